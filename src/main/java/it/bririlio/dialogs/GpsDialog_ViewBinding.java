/*
 * Binds the decline and accept text views of a GpsDialog and nulls them on unbind, which throws
 * IllegalStateException if called a second time.
 */
package it.bririlio.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class GpsDialog_ViewBinding implements Unbinder {
  private GpsDialog target;

  @UiThread
  public GpsDialog_ViewBinding(GpsDialog target, View source) {
    this.target = target;

    // Both lookups require a view with that id in source that is a TextView.
    target.declineView = Utils.findRequiredViewAsType(source, R.id.decline_view, "field 'declineView'", TextView.class);
    target.acceptView = Utils.findRequiredViewAsType(source, R.id.accept_view, "field 'acceptView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.declineView = null;
    target.acceptView = null;
  }
}
