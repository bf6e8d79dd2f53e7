/*
 * Callbacks the presenter uses to drive the login screen; the getContext it calls comes from
 * BaseView.
 */
package it.bririlio.login.user_login;

import it.bririlio.BaseView;
import it.bririlio.models.LoginResponse;

interface LoginView extends BaseView{
    void onSuccess(LoginResponse.LoginData loginData);
    void appOutOfDate(String updateLink);
    void onFailure(int code, String message);
    void hideProgressBar();
}
