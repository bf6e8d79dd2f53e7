/*
 * Turns the illness view's requests into repository calls and the replies into view callbacks.
 * Each method reads the stored user token through the view's context, passes it with the app token
 * to the repository, and handles the result in an anonymous Retrofit callback. Status 200 counts
 * as success; any other status is parsed as an API error, and error code 1 logs the user out.
 * Transport failures show a network-error toast.
 */
package it.bririlio.main.home.illness;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.IllnessListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IllnessPresenterImpl extends PresenterImpl implements IllnessPresenter {

    private IllnessRepository repository;
    private IllnessView view;

    IllnessPresenterImpl(IllnessView view) {
        this.view = view;
        repository = new IllnessRepositoryImpl();
    }

    @Override
    public void getIllnessNotes(String appToken, int page) {
        String userToken = Prefs.getInstance().getUserToken(view.getContext());

        // Retrofit runs these callbacks on Android's main thread, so they can touch the fragment's
        // views directly.
        repository.getIllnessNotes(appToken, userToken, page, new Callback<IllnessListResponse>() {
            @Override
            public void onResponse(Call<IllnessListResponse> call, Response<IllnessListResponse> response) {
                switch (response.code()) {
                    case 200:
                        // The body's eof field is 1 on the last page; any other value leaves the
                        // show-more button visible.
                        view.onSuccessList(response.body().getIllnessList(),
                                response.body().getEof() == 1);
                        break;
                    default:
                        ApiErrorResponse errorResponse =
                                getErrorResponse(response, view);
                        // The page rollback runs on every non-200 reply and before the logout
                        // check, so it happens even when the error body cannot be read and
                        // errorResponse is null.
                        view.onFailureList();
                        if (errorResponse != null)
                            if (errorResponse.getErrorData().getErrorCode() == 1)
                                view.onLogout();
                        break;
                }
            }

            @Override
            public void onFailure(Call<IllnessListResponse> call, Throwable t) {
                t.printStackTrace();
                // Transport failures show a toast, and the view takes its page counter back.
                view.showToast(R.string.network_error);
                view.onFailureList();
            }
        });
    }

    @Override
    public void createIllness(String appToken, String beginDate, String endDate,
                              String note, int hasCertificate) {
        String userToken = Prefs.getInstance().getUserToken(view.getContext());

        repository.createIllness(appToken,
                userToken,
                beginDate,
                endDate,
                note,
                hasCertificate,
                new Callback<ApiStatusResponse>() {
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                switch (response.code()) {
                    case 200:
                        view.onSuccessIllness();
                        break;
                    default:
                        ApiErrorResponse errorResponse =
                                getErrorResponse(response, view);
                        // Creating has no page counter to restore, so a non-200 reply only logs
                        // out on error code 1 and otherwise tells the view nothing.
                        if (errorResponse != null)
                            if (errorResponse.getErrorData().getErrorCode() == 1)
                                view.onLogout();
                        break;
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
