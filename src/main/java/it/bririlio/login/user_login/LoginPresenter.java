/*
 * Two login entry points: by saved user token or by credentials.
 */
package it.bririlio.login.user_login;

interface LoginPresenter {

    void login(String appToken, int appVersion);

    void login(String appToken, String userName, String userPassword, int appVersion, boolean rememberLogin);
}
