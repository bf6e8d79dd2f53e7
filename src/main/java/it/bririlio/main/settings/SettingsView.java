package it.bririlio.main.settings;

import it.bririlio.BaseView;
import it.bririlio.models.SettingsResponse;

/**
 * The settings screen as seen by its presenter and by ChangePasswordDialog, which hands it the new
 * password.
 */
public interface SettingsView extends BaseView {
    /**
     * Only sends the request. The dialog is closed later, in onPasswordChanged, and only on
     * success.
     */
    void changePassword(String newPassword);
    void onSuccess(SettingsResponse.Settings settings);
    void onPasswordChanged();
    void onLogout();
}
