/*
 * Connects the views of a WorkShiftFragment layout to the fragment's fields and later clears them.
 * The constructor looks up each view by id and assigns it with the expected type; ButterKnife's
 * findRequiredViewAsType throws if a view is missing. unbind sets every field back to null and
 * forgets the target, so a second unbind throws IllegalStateException.
 */
package it.bririlio.main.home.history;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class WorkShiftFragment_ViewBinding implements Unbinder {
  private WorkShiftFragment target;

  @UiThread
  public WorkShiftFragment_ViewBinding(WorkShiftFragment target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.timbratureText = Utils.findRequiredViewAsType(source, R.id.timbrature_text, "field 'timbratureText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dayContainer = Utils.findRequiredViewAsType(source, R.id.day_container, "field 'dayContainer'", RecyclerView.class);
    target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.show_more_button, "field 'showMoreButton'", Button.class);
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.return_button, "field 'returnButton'", Button.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkShiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.backImage = null;
    target.timbratureText = null;
    target.title = null;
    target.dayContainer = null;
    target.showMoreButton = null;
    target.returnButton = null;
    target.progressBarLayout = null;
  }
}
