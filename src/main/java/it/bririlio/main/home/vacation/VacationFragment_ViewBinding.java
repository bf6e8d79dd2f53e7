/*
 * Connects a VacationFragment to its layout: the constructor stores the back image, vacation list,
 * show-more button and floating action button in the fragment's fields, and unbind sets all four
 * back to null. A missing id makes the constructor throw, and a second unbind throws because
 * target is already null.
 */
package it.bririlio.main.home.vacation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bririlio.R;

public class VacationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private VacationFragment target;

  @UiThread
  public VacationFragment_ViewBinding(VacationFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vacation_container, "field 'recyclerView'", RecyclerView.class);
    target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.show_more_button, "field 'showMoreButton'", Button.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.showMoreButton = null;
    target.fab = null;
  }
}
