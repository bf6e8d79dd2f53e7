/*
 * Sends both kinds of login request through LoginRepositoryImpl and turns each Retrofit result
 * into LoginView calls. A 200 response with an empty update link is a success, and a 200 with a
 * link means the app must update. Any other status is decoded by the inherited getErrorResponse
 * and mapped to a message. A transport failure shows a network error toast. Only the credential
 * login stores the remember flag and the user token, while both logins store the name and surname.
 */
package it.bririlio.login.user_login;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.RandomString;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginPresenterImpl extends PresenterImpl implements LoginPresenter {

    private LoginView view;
    private LoginRepository repository;

    LoginPresenterImpl(LoginView view) {
        this.view = view;
        repository = new LoginRepositoryImpl();
    }

    @Override
    public void login(String appToken, String userName, String userPassword, int appVersion, final boolean rememberLogin) {
        // The password is sent between 11 and 7 characters from RandomString, so a 5-character
        // password goes out as a 23-character string.
        String generatedToken = new RandomString(11).nextString() + userPassword + new RandomString(7).nextString();
        String notificationToken = Prefs.getInstance().getNotificationToken(view.getContext());
        repository.login(appToken, notificationToken, userName, generatedToken, appVersion, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.code() == 200) {
                    // Any non-empty update link goes to appOutOfDate, which leaves the progress
                    // overlay showing.
                    if (response.body().getLoginData().getUpdateLink().isEmpty()) {
                        LoginResponse.LoginData loginData = response.body().getLoginData();
                        view.onSuccess(loginData);

                        // These preferences are written only after a successful credential login.
                        // They are what the fragment's onResume checks for the next automatic
                        // login.
                        Prefs.getInstance().setRememberLogin(rememberLogin, view.getContext());
                        Prefs.getInstance().setUserToken(loginData.getUserToken(), view.getContext());
                        Prefs.getInstance().setUserName(loginData.getName(), view.getContext());
                        Prefs.getInstance().setUserSurname(loginData.getSurname(), view.getContext());
                    } else {
                        view.appOutOfDate(response.body().getLoginData().getUpdateLink());
                    }
                } else {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    // The overlay is hidden before mapping, so an error code other than 2 or 3, or
                    // a null decoded error, ends with no message shown.
                    view.hideProgressBar();
                    if (errorResponse != null) {
                        switch (errorResponse.getErrorData().getErrorCode()) {
                            case 2:
                                view.onFailure(R.string.wrong_username_password, null);
                                break;
                            case 3:
                                view.onFailure(R.string.not_allowed, null);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                // showToast also hides the overlay, which makes the login button clickable again.
                view.showToast(R.string.network_error);
            }
        });
    }

    @Override
    public void login(String appToken, int appVersion) {
        // Stored in the userToken field inherited from PresenterImpl. It is sent in place of a
        // username and password.
        userToken = Prefs.getInstance().getUserToken(view.getContext());
        String notificationToken = Prefs.getInstance().getNotificationToken(view.getContext());
        repository.login(appToken, userToken, notificationToken, appVersion, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getLoginData().getUpdateLink().isEmpty()) {
                        LoginResponse.LoginData loginData = response.body().getLoginData();
                        view.onSuccess(loginData);
                        // The saved token is not rewritten here; only the name and surname are
                        // refreshed.
                        Prefs.getInstance().setUserName(loginData.getName(), view.getContext());
                        Prefs.getInstance().setUserSurname(loginData.getSurname(), view.getContext());
                    } else {
                        view.appOutOfDate(response.body().getLoginData().getUpdateLink());
                    }
                } else {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    view.hideProgressBar();
                    if (errorResponse != null) {
                        switch (errorResponse.getErrorData().getErrorCode()) {
                            case 2:
                                view.onFailure(R.string.wrong_username_password, null);
                                break;
                            case 3:
                                view.onFailure(R.string.not_allowed, null);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }
}
