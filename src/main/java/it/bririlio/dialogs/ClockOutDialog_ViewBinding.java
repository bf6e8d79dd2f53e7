/*
 * Assigns the time label, decline text view and accept RelativeLayout of a ClockOutDialog from its
 * layout, and unbind sets all three back to null. unbind may run only once per binding, because a
 * second call finds target already null and throws IllegalStateException.
 */
package it.bririlio.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class ClockOutDialog_ViewBinding implements Unbinder {
  private ClockOutDialog target;

  @UiThread
  public ClockOutDialog_ViewBinding(ClockOutDialog target, View source) {
    this.target = target;

    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.declineView = Utils.findRequiredViewAsType(source, R.id.decline_view, "field 'declineView'", TextView.class);
    // A layout that uses another widget class for accept_view fails here, since RelativeLayout is
    // required.
    target.acceptView = Utils.findRequiredViewAsType(source, R.id.accept_view, "field 'acceptView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeText = null;
    target.declineView = null;
    target.acceptView = null;
  }
}
