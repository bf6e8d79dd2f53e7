/*
 * Fills the four view fields of a ChangePasswordDialog from its inflated layout and nulls them
 * again on unbind. The constructor looks up each view by id with a required type. unbind clears
 * target first, so a second call throws IllegalStateException instead of running twice.
 */
package it.bririlio.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
  private ChangePasswordDialog target;

  @UiThread
  public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target, View source) {
    this.target = target;

    // The lookup fails if source has no view with this id or the view is not an EditText; the
    // quoted text names the field in that error.
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.repeat_password_input, "field 'repeatPassword'", EditText.class);
    target.declineView = Utils.findRequiredViewAsType(source, R.id.decline_view, "field 'declineView'", TextView.class);
    target.acceptView = Utils.findRequiredViewAsType(source, R.id.accept_view, "field 'acceptView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.repeatPassword = null;
    target.declineView = null;
    target.acceptView = null;
  }
}
