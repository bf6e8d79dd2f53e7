/*
 * Maps each settings request onto the matching EthanApi service method and enqueues it, returning
 * at once; the outcome arrives later in the passed Retrofit callback. No request is retried,
 * cached or checked here, and tokens pass through unchanged.
 */
package it.bririlio.main.settings;

import it.bririlio.api.EthanApi;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.LoginResponse;
import it.bririlio.models.SettingsResponse;

import retrofit2.Callback;

class SettingsRepositoryImpl implements SettingsRepository {

    @Override
    public void getSettings(String appToken, String userToken, Callback<SettingsResponse> callback) {
        EthanApi.getService().getSettings(appToken, userToken).enqueue(callback);
    }

    @Override
    public void changePassword(String appToken, String userToken, String newPassword, Callback<LoginResponse> callback) {
        EthanApi.getService().changePassword(appToken, userToken, newPassword).enqueue(callback);
    }

    @Override
    public void logout(String appToken, String userToken, Callback<ApiStatusResponse> callback) {
        EthanApi.getService().logout(appToken, userToken).enqueue(callback);
    }
}
