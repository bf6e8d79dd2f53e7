/*
 * Connects NewVacationDialog's view fields to the views of an inflated layout, and clears them
 * again later. The constructor looks up each of the seventeen fields by its resource id in source
 * and assigns it straight onto the target's package-private fields; unbind reverses this. One
 * instance is tied to one target and can be unbound once.
 */
package it.bririlio.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class NewVacationDialog_ViewBinding implements Unbinder {
  private NewVacationDialog target;

  /**
   * Each lookup goes through ButterKnife's Utils, which throws an exception carrying the field
   * text given here when an id is absent from source or the view is not of the stated class. The
   * two content layouts are taken as plain View, with no class check.
   */
  @UiThread
  public NewVacationDialog_ViewBinding(NewVacationDialog target, View source) {
    this.target = target;

    target.vacationLayout = Utils.findRequiredViewAsType(source, R.id.vacation_layout, "field 'vacationLayout'", LinearLayout.class);
    target.breakLayout = Utils.findRequiredViewAsType(source, R.id.break_layout, "field 'breakLayout'", LinearLayout.class);
    target.vacationContentLayout = Utils.findRequiredView(source, R.id.vacation_content_layout, "field 'vacationContentLayout'");
    target.breakContentLayout = Utils.findRequiredView(source, R.id.break_content_layout, "field 'breakContentLayout'");
    target.beginDateLayout = Utils.findRequiredViewAsType(source, R.id.begin_date_layout, "field 'beginDateLayout'", RelativeLayout.class);
    target.beginDateText = Utils.findRequiredViewAsType(source, R.id.begin_date_text, "field 'beginDateText'", TextView.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.end_date_layout, "field 'endDateLayout'", RelativeLayout.class);
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDateText'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.beginTimeLayout = Utils.findRequiredViewAsType(source, R.id.begin_time_layout, "field 'beginTimeLayout'", RelativeLayout.class);
    target.beginTimeText = Utils.findRequiredViewAsType(source, R.id.begin_time_text, "field 'beginTimeText'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", RelativeLayout.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    target.noteInput = Utils.findRequiredViewAsType(source, R.id.note_input, "field 'noteInput'", EditText.class);
    target.declineView = Utils.findRequiredViewAsType(source, R.id.decline_view, "field 'declineView'", TextView.class);
    target.acceptView = Utils.findRequiredViewAsType(source, R.id.accept_view, "field 'acceptView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVacationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vacationLayout = null;
    target.breakLayout = null;
    target.vacationContentLayout = null;
    target.breakContentLayout = null;
    target.beginDateLayout = null;
    target.beginDateText = null;
    target.endDateLayout = null;
    target.endDateText = null;
    target.dateLayout = null;
    target.dateText = null;
    target.beginTimeLayout = null;
    target.beginTimeText = null;
    target.endTimeLayout = null;
    target.endTimeText = null;
    target.noteInput = null;
    target.declineView = null;
    target.acceptView = null;
  }
}
