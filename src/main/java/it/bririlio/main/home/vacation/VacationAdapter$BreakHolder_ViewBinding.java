/*
 * Finds the status image, the date text and two time texts by id inside one row view and stores
 * them in a BreakHolder's fields, then clears them on unbind.
 */
package it.bririlio.main.home.vacation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class VacationAdapter$BreakHolder_ViewBinding implements Unbinder {
  private VacationAdapter.BreakHolder target;

  @UiThread
  public VacationAdapter$BreakHolder_ViewBinding(VacationAdapter.BreakHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops the binding with an error that names the
    // field.
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.begin_time_text, "field 'beginTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationAdapter.BreakHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusImage = null;
    target.dateText = null;
    target.beginTime = null;
    target.endTime = null;
  }
}
