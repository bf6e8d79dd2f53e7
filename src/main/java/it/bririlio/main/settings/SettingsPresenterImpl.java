/*
 * Each public method follows the same path: read the user token, call the repository, and in the
 * callback branch on the HTTP code. A 200 reply carries the result to the view; any other code is
 * parsed by the inherited getErrorResponse, and only error code 1 sends the view to onLogout. A
 * network failure prints the throwable and shows the network error toast. view and repository are
 * fixed at construction, and the repository is always a SettingsRepositoryImpl.
 */
package it.bririlio.main.settings;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.LoginResponse;
import it.bririlio.models.SettingsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns repository callbacks into view calls. The user token is read from Prefs on every request,
 * since a password change replaces it.
 */
class SettingsPresenterImpl extends PresenterImpl implements SettingsPresenter {

    private SettingsView view;
    private SettingsRepository repository;

    SettingsPresenterImpl(SettingsView view) {
        this.view = view;
        repository = new SettingsRepositoryImpl();
    }

    @Override
    public void getSettings(String appToken) {
        String userToken = Prefs.getInstance().getUserToken(view.getContext());
        repository.getSettings(appToken, userToken, new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                // Only exactly 200 counts as success; any other code, 2xx included, takes the
                // error branch.
                if (response.code() == 200) {
                    view.onSuccess(response.body().getSettings());
                } else {
                    // getErrorResponse may return null, and then this branch does nothing further.
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    // Unlike a successful logout, this path calls onLogout without clearing Prefs
                    // first.
                    if (errorResponse != null && errorResponse.getErrorData().getErrorCode() == 1) {
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                t.printStackTrace();
                // SettingsFragment.showToast skips the toast when the fragment has no context.
                view.showToast(R.string.network_error);
            }
        });
    }

    @Override
    public void changePassword(String appToken, String newPassword) {
        // Read when the call starts, so a request already in flight keeps whatever token Prefs
        // held at that moment.
        String userToken = Prefs.getInstance().getUserToken(view.getContext());
        repository.changePassword(appToken, userToken, newPassword, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.code() == 200) {
                    // The server answers with a new user token; the old one no longer works.
                    Prefs.getInstance().setUserToken(response.body().getLoginData().getUserToken(), view.getContext());
                    // Saved before notifying, so any request the view makes next already carries
                    // the new token.
                    view.onPasswordChanged();
                } else {
                    // Other errors only show their toast, and the dialog stays open.
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    if (errorResponse != null && errorResponse.getErrorData().getErrorCode() == 1) {
                        view.onLogout();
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

    @Override
    public void logout(String appToken) {
        String userToken = Prefs.getInstance().getUserToken(view.getContext());
        repository.logout(appToken, userToken, new Callback<ApiStatusResponse>() {
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                if (response.code() == 200) {
                    // Clears token and names, so the login page does not log in again by itself.
                    Prefs.getInstance().logout(view.getContext());
                    view.onLogout();
                } else {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    if (errorResponse != null && errorResponse.getErrorData().getErrorCode() == 1) {
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }
}
