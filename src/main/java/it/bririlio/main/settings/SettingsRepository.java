/*
 * Puts the three settings calls behind callbacks so the presenter never touches the network
 * service directly; each takes both tokens and reports asynchronously.
 */
package it.bririlio.main.settings;

import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.LoginResponse;
import it.bririlio.models.SettingsResponse;

import retrofit2.Callback;

interface SettingsRepository {
    void getSettings(String appToken, String userToken, Callback<SettingsResponse> callback);
    void changePassword(String appToken, String userToken, String newPassword, Callback<LoginResponse> callback);
    void logout(String appToken, String userToken, Callback<ApiStatusResponse> callback);
}
