/*
 * Declares the two login calls, by saved user token or by username and password, each reporting
 * its result to a Retrofit callback.
 */
package it.bririlio.login.user_login;

import it.bririlio.models.LoginResponse;

import retrofit2.Callback;

interface LoginRepository {

    void login(String appToken, String userToken, String notificationToken, int appVersion, Callback<LoginResponse> callback);

    void login(String appToken, String notificationToken, String userName, String password, int appVersion, Callback<LoginResponse> callback);
}
