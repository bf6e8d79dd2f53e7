/*
 * Fetches one page of history or of work hours for the view and sends the outcome back to it. Each
 * method passes the app token, the stored user token and the page to the repository along with a
 * callback. A 200 response hands the history data to showData. An error body chooses logout, the
 * empty state or failure by its code. A transport failure shows a network error toast and then
 * calls onFailure. The two methods differ only in which repository call they make.
 */
package it.bririlio.main.home.history;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.HistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WorkShiftPresenterImpl extends PresenterImpl implements WorkShiftPresenter {

    private WorkShiftView view;
    private WorkShiftRepository repository;

    WorkShiftPresenterImpl(WorkShiftView view) {
        this.view = view;
        repository = new WorkShiftRepositoryImpl();

        // userToken is inherited from PresenterImpl and read once here, so a token saved after
        // construction is not used by this presenter.
        userToken = Prefs.getInstance().getUserToken(view.getContext());
    }

    @Override
    public void getHistory(String appToken, int page) {
        repository.getHistory(appToken, userToken, page, new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                // Only exactly 200 counts as success; any other code takes the error path. The
                // body is assumed to be non-null on 200.
                if (response.code() == 200) {
                    view.showData(response.body().getHistoryData());
                } else {
                    // When this returns null, the view gets no callback at all.
                    ApiErrorResponse apiErrorResponse = getErrorResponse(response, view);

                    if (apiErrorResponse != null) {
                        // Error code 1 logs the user out and 2 shows the empty state. Any other
                        // code gives the page up; an error body that comes back null is ignored
                        // here with no UI feedback.
                        switch (apiErrorResponse.getErrorData().getErrorCode()) {
                            case 1:
                                view.onLogout();
                                break;
                            case 2:
                                view.noData();
                                break;
                            default:
                                view.onFailure();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                // Transport failure is reported in two steps: a toast for the user, then onFailure
                // so the view can leave its loading state.
                t.printStackTrace();
                view.showToast(R.string.network_error);
                view.onFailure();
            }
        });
    }

    @Override
    public void getWorkHours(String appToken, int page) {
        // Works the same way as getHistory but asks the repository for work hours; the user token
        // and the response handling are the same.
        repository.getWorkHours(appToken, userToken, page, new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                if (response.code() == 200) {
                    view.showData(response.body().getHistoryData());
                } else {
                    ApiErrorResponse apiErrorResponse = getErrorResponse(response, view);

                    if (apiErrorResponse != null) {
                        // The error codes map to the same view calls as in getHistory: 1 logs out,
                        // 2 shows no data, and any other code fails.
                        switch (apiErrorResponse.getErrorData().getErrorCode()) {
                            case 1:
                                view.onLogout();
                                break;
                            case 2:
                                view.noData();
                                break;
                            default:
                                view.onFailure();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                // As in getHistory, a toast is shown first and then onFailure is called on the
                // view.
                t.printStackTrace();
                view.showToast(R.string.network_error);
                view.onFailure();
            }
        });
    }
}
