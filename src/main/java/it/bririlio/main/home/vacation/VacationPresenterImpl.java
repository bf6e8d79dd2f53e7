/*
 * Runs the vacation screen's requests through a VacationRepository and reports each result to a
 * VacationView. A list request that succeeds hands the page and its end flag to the view, then
 * fires a second request that marks the notes as read. A list request that fails, by error code or
 * network, tells the view so it can take back its page counter. A non-200 reply with error code 1
 * logs the user out, and network failures show a toast.
 */
package it.bririlio.main.home.vacation;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.VacationListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VacationPresenterImpl extends PresenterImpl implements VacationPresenter {

    private VacationView view;
    private VacationRepository repository;
    private String userToken;

    VacationPresenterImpl(VacationView view) {
        this.view = view;
        this.repository = new VacationRepositoryImpl();
        // The token is read once here; a token stored later is not seen by this presenter.
        this.userToken = Prefs.getInstance().getUserToken(view.getContext());
    }

    @Override
    public void getVacationNotes(final String appToken, int page) {
        repository.getVacationNotes(appToken, userToken, page, new Callback<VacationListResponse>() {
            @Override
            public void onResponse(Call<VacationListResponse> call, Response<VacationListResponse> response) {
                if(response.code() == 200) {
                    // eof is true only when the body's flag equals 1.
                    view.onSuccessList(response.body().getVacationList(), response.body().getEof() == 1);
                    // mark the vacation notes as read
                    repository.setVacationNotesRead(appToken, userToken, new Callback<ApiStatusResponse>() {
                        @Override
                        public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                            // A 200 reply needs no action; only failures reach the view.
                            if (response.code() != 200) {
                                ApiErrorResponse apiErrorResponse = getErrorResponse(response, view);
                                if (apiErrorResponse != null && apiErrorResponse.getErrorData().getErrorCode() == 1) {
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
                } else {
                    ApiErrorResponse apiErrorResponse = getErrorResponse(response, view);
                    // onFailureList runs before any logout, so the page counter is restored in
                    // either case.
                    view.onFailureList();
                    if(apiErrorResponse != null && apiErrorResponse.getErrorData().getErrorCode() == 1) {
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<VacationListResponse> call, Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
                view.onFailureList();
            }
        });
    }

    @Override
    public void createVacation(String appToken, int type, String beginDate, String endDate,
                               String beginTime, String endTime, String note) {
        repository.createVacation(appToken, userToken, type, beginDate, endDate, beginTime,
                endTime, note, new Callback<ApiStatusResponse>() {
                    @Override
                    public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                        if(response.code() == 200) {
                            // The fragment answers by reloading its list from page 0.
                            view.onSuccessVacation();
                        } else {
                            ApiErrorResponse apiErrorResponse = getErrorResponse(response, view);
                            if(apiErrorResponse != null && apiErrorResponse.getErrorData().getErrorCode() == 1) {
                                view.onLogout();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                        t.printStackTrace();
                        view.showToast(R.string.network_error);
                    }
                }
        );
    }
}
