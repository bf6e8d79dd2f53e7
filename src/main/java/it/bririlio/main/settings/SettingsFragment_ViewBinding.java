/*
 * Runs when SettingsFragment calls ButterKnife.bind in onCreateView, writing seven text views and
 * two buttons into its fields before the fragment sets the name and click listeners on them.
 * Unbind reverses this once; afterwards target is null and another call throws.
 */
package it.bririlio.main.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

/**
 * Binds the nine views of a SettingsFragment layout to its fields and clears them again on unbind.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Only non-null between construction and the first unbind.
   */
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the error thrown when the layout lacks the id; a failure here
    // leaves the later fields unset and onCreateView stops with it.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.aziendaText = Utils.findRequiredViewAsType(source, R.id.azienda_text, "field 'aziendaText'", TextView.class);
    target.sedeText = Utils.findRequiredViewAsType(source, R.id.sede_text, "field 'sedeText'", TextView.class);
    target.repartoText = Utils.findRequiredViewAsType(source, R.id.reparto_text, "field 'repartoText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.firstPhoneText = Utils.findRequiredViewAsType(source, R.id.first_phone_text, "field 'firstPhoneText'", TextView.class);
    target.secondPhoneText = Utils.findRequiredViewAsType(source, R.id.second_phone_text, "field 'secondPhoneText'", TextView.class);
    target.changePasswordButton = Utils.findRequiredViewAsType(source, R.id.change_password_button, "field 'changePasswordButton'", Button.class);
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logoutButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.nameText = null;
    target.aziendaText = null;
    target.sedeText = null;
    target.repartoText = null;
    target.addressText = null;
    target.firstPhoneText = null;
    target.secondPhoneText = null;
    target.changePasswordButton = null;
    target.logoutButton = null;
  }
}
