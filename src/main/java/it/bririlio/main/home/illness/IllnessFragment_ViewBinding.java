/*
 * Connects an IllnessFragment to its layout: the constructor looks up the floating action button,
 * back image, show-more button and illness list and stores them in the fragment's fields, and
 * unbind sets those four fields back to null. A missing id makes the constructor throw, and a
 * second unbind throws because target is already null.
 */
package it.bririlio.main.home.illness;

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

public class IllnessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private IllnessFragment target;

  @UiThread
  public IllnessFragment_ViewBinding(IllnessFragment target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back'", ImageView.class);
    target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.show_more_button, "field 'showMoreButton'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.illness_container, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllnessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.back = null;
    target.showMoreButton = null;
    target.recyclerView = null;
  }
}
