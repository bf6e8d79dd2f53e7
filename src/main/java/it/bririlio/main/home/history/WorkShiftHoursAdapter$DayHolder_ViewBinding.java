/*
 * Binds each view field of a DayHolder to its widget in an inflated row, and later clears those
 * fields again. The constructor looks up every id under the given source view as the expected
 * widget type and writes it straight into the holder's package-visible fields. unbind nulls the
 * same fields and drops the holder. Construction must come first, and unbind may run only once,
 * because a second call finds no target and throws.
 */
package it.bririlio.main.home.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class WorkShiftHoursAdapter$DayHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WorkShiftHoursAdapter.DayHolder target;

  @UiThread
  public WorkShiftHoursAdapter$DayHolder_ViewBinding(WorkShiftHoursAdapter.DayHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The message names the field given in the third argument, so a layout that lacks
    // any of these ids fails here at bind time and never yields a partly bound holder.
    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
    // The four slot containers, followed by the widgets for each slot, use matching one to four
    // suffixes in both the ids and the field names.
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", RelativeLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", RelativeLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", RelativeLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", RelativeLayout.class);
    target.clockOne = Utils.findRequiredViewAsType(source, R.id.clock_one, "field 'clockOne'", ImageView.class);
    target.beginTimeOne = Utils.findRequiredViewAsType(source, R.id.begin_time_text_one, "field 'beginTimeOne'", TextView.class);
    target.endTimeOne = Utils.findRequiredViewAsType(source, R.id.end_time_text_one, "field 'endTimeOne'", TextView.class);
    target.centerOne = Utils.findRequiredViewAsType(source, R.id.center_one, "field 'centerOne'", TextView.class);
    target.clockTwo = Utils.findRequiredViewAsType(source, R.id.clock_two, "field 'clockTwo'", ImageView.class);
    target.beginTimeTwo = Utils.findRequiredViewAsType(source, R.id.begin_time_text_two, "field 'beginTimeTwo'", TextView.class);
    target.endTimeTwo = Utils.findRequiredViewAsType(source, R.id.end_time_text_two, "field 'endTimeTwo'", TextView.class);
    target.centerTwo = Utils.findRequiredViewAsType(source, R.id.center_two, "field 'centerTwo'", TextView.class);
    target.clockThree = Utils.findRequiredViewAsType(source, R.id.clock_three, "field 'clockThree'", ImageView.class);
    target.beginTimeThree = Utils.findRequiredViewAsType(source, R.id.begin_time_text_three, "field 'beginTimeThree'", TextView.class);
    target.endTimeThree = Utils.findRequiredViewAsType(source, R.id.end_time_text_three, "field 'endTimeThree'", TextView.class);
    target.centerThree = Utils.findRequiredViewAsType(source, R.id.center_three, "field 'centerThree'", TextView.class);
    target.clockFour = Utils.findRequiredViewAsType(source, R.id.clock_four, "field 'clockFour'", ImageView.class);
    target.beginTimeFour = Utils.findRequiredViewAsType(source, R.id.begin_time_text_four, "field 'beginTimeFour'", TextView.class);
    target.endTimeFour = Utils.findRequiredViewAsType(source, R.id.end_time_text_four, "field 'endTimeFour'", TextView.class);
    target.centerFour = Utils.findRequiredViewAsType(source, R.id.center_four, "field 'centerFour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkShiftHoursAdapter.DayHolder target = this.target;
    // The guard makes a second unbind fail loudly instead of silently nulling fields on a holder
    // that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the instance is marked unbound even though the
    // holder itself stays alive.
    this.target = null;

    // Nulling each reference stops the holder from keeping the inflated view tree reachable after
    // unbind.
    target.dayText = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.clockOne = null;
    target.beginTimeOne = null;
    target.endTimeOne = null;
    target.centerOne = null;
    target.clockTwo = null;
    target.beginTimeTwo = null;
    target.endTimeTwo = null;
    target.centerTwo = null;
    target.clockThree = null;
    target.beginTimeThree = null;
    target.endTimeThree = null;
    target.centerThree = null;
    target.clockFour = null;
    target.beginTimeFour = null;
    target.endTimeFour = null;
    target.centerFour = null;
  }
}
