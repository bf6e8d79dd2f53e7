/*
 * Butterknife binding for LoginFragment. It is created with the inflated root, and its constructor
 * fills each annotated field by finding that id in the root and checking the view's type. unbind
 * clears the same fields so the fragment stops holding the views.
 */
package it.bririlio.login.user_login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so both
    // login layouts need all seven ids.
    target.firstAccessText = Utils.findRequiredViewAsType(source, R.id.first_access_text, "field 'firstAccessText'", TextView.class);
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.user_name_input, "field 'userNameInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.remember_me_checkbox, "field 'rememberMe'", CheckBox.class);
    target.restorePassword = Utils.findRequiredViewAsType(source, R.id.restore_password, "field 'restorePassword'", TextView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstAccessText = null;
    target.userNameInput = null;
    target.passwordInput = null;
    target.loginButton = null;
    target.rememberMe = null;
    target.restorePassword = null;
    target.progressBarLayout = null;
  }
}
