/*
 * Gets home data and sends clock times through HomeRepositoryImpl, then reports each result to the
 * HomeView. Each call reads the user token afresh and hands the repository a Retrofit callback.
 * Success is checked by exact status code: 200 for loading and 201 for sending. Any other response
 * is parsed into an error code, and only the codes handled below reach the view. Network failures
 * show a toast only.
 */
package it.bririlio.main.home.home;

import androidx.annotation.NonNull;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.HomeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns API results into HomeView calls. It reads the user token through the view's context.
 */
class HomePresenterImpl extends PresenterImpl implements HomePresenter {
    /**
     * The fragment that receives every result; Retrofit on Android delivers these callbacks on the
     * main thread, so the view may change its widgets directly.
     */
    private HomeView view;
    private HomeRepository repository;

    HomePresenterImpl(HomeView view) {
        this.view = view;
        repository = new HomeRepositoryImpl();
    }

    @Override
    public void getHomeData(String appToken) {
        // Read on every call: a password change replaces the stored token.
        userToken = Prefs.getInstance().getUserToken(view.getContext());
        repository.getHomeData(appToken, userToken, new Callback<HomeResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeResponse> call, @NonNull Response<HomeResponse> response) {
                // Only 200 counts as success; any other status goes through the error parsing.
                if(response.code() == 200) {
                    view.onSuccess(response.body().getHomeData());
                } else {
                    // A null parse result, or an error code other than 1, leaves the screen
                    // unchanged.
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    if(errorResponse != null) {
                        switch (errorResponse.getErrorData().getErrorCode()) {
                            case 1:
                                view.onLogout();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }

    @Override
    public void sendWorkTime(String appToken, final int isEntering, final long enterTime, double latitude, double longitude) {
        userToken = Prefs.getInstance().getUserToken(view.getContext());
        // Milliseconds become whole seconds for the request, e.g. 90,500 ms is sent as 90. The
        // view still receives the full milliseconds.
        repository.sendWorkTime(appToken, userToken, isEntering, enterTime/1000, latitude, longitude, new Callback<ApiStatusResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiStatusResponse> call, @NonNull Response<ApiStatusResponse> response) {
                // Only 201 counts as a recorded time: the new time is added to the list and the
                // dialog closes as a success.
                if(response.code() == 201) {
                    view.updateWorkHours(enterTime, isEntering);
                    view.closeDialog(true, isEntering);
                } else {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    if(errorResponse != null) {
                        switch (errorResponse.getErrorData().getErrorCode()) {
                            case 1:
                                view.onLogout();
                                break;
                            // Codes 2 and 3 close the dialog without marking success, so
                            // closeDialog reloads the data and leaves the buttons as the server
                            // reports them.
                            case 2:
                                view.showToast(R.string.already_entered);
                                view.closeDialog(false, isEntering);
                                break;
                            case 3:
                                view.showToast(R.string.already_exited);
                                view.closeDialog(false, isEntering);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiStatusResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }
}
