/*
 * Binds the eight view fields of a NewIllnessDialog (two date rows with their labels, the note
 * input, the switch and the two buttons) from its inflated layout, and unbind sets them all back
 * to null. Each lookup requires the id to exist with the stated widget class. A second unbind
 * throws IllegalStateException because target is cleared on the first.
 */
package it.bririlio.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class NewIllnessDialog_ViewBinding implements Unbinder {
  private NewIllnessDialog target;

  @UiThread
  public NewIllnessDialog_ViewBinding(NewIllnessDialog target, View source) {
    this.target = target;

    target.beginDateLayout = Utils.findRequiredViewAsType(source, R.id.begin_date_layout, "field 'beginDateLayout'", RelativeLayout.class);
    target.beginDateText = Utils.findRequiredViewAsType(source, R.id.begin_date_text, "field 'beginDateText'", TextView.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.end_date_layout, "field 'endDateLayout'", RelativeLayout.class);
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDateText'", TextView.class);
    target.noteInput = Utils.findRequiredViewAsType(source, R.id.note_input, "field 'noteInput'", EditText.class);
    // The switch must be an android.widget.Switch, the class the dialog reads isChecked from.
    target.switchWidget = Utils.findRequiredViewAsType(source, R.id.switch_widget, "field 'switchWidget'", Switch.class);
    target.declineView = Utils.findRequiredViewAsType(source, R.id.decline_view, "field 'declineView'", TextView.class);
    target.acceptView = Utils.findRequiredViewAsType(source, R.id.accept_view, "field 'acceptView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIllnessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.beginDateLayout = null;
    target.beginDateText = null;
    target.endDateLayout = null;
    target.endDateText = null;
    target.noteInput = null;
    target.switchWidget = null;
    target.declineView = null;
    target.acceptView = null;
  }
}
