/*
 * Forwards both login variants to the EthanApi service and enqueues them. Retrofit runs the
 * request asynchronously and reports to the given callback.
 */
package it.bririlio.login.user_login;

import it.bririlio.api.EthanApi;
import it.bririlio.models.LoginResponse;

import retrofit2.Callback;

class LoginRepositoryImpl implements LoginRepository {

    @Override
    public void login(String appToken, String userToken, String notificationToken, int appVersion, Callback<LoginResponse> callback) {
        EthanApi
                .getService()
                .login(appToken, userToken, notificationToken, appVersion, "A")
                .enqueue(callback);
    }

    @Override
    public void login(String appToken, String notificationToken, String userName, String password, int appVersion, Callback<LoginResponse> callback) {
        // The service takes the notification token after the credentials, unlike this method's
        // parameter order.
        EthanApi
                .getService()
                .login(appToken, userName, password, notificationToken, appVersion, "A")
                .enqueue(callback);
    }
}
