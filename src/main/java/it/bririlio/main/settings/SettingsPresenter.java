package it.bririlio.main.settings;

/**
 * Loads the company data, changes the password and logs out; the app token is passed in by the
 * view.
 */
interface SettingsPresenter {
    void getSettings(String appToken);
    void changePassword(String appToken, String newPassword);
    /**
     * On success logout also clears the stored login.
     */
    void logout(String appToken);
}
