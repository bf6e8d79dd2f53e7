/*
 * Fetches the per-category document counts for the home screen and sends each outcome of the reply
 * back to the view.
 */
package it.bririlio.main.documents.home;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.DocumentsDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DocumentsHomePresenterImpl extends PresenterImpl implements DocumentsHomePresenter {

    private DocumentsHomeView view;
    private DocumentsHomeRepository repository;

    DocumentsHomePresenterImpl(DocumentsHomeView view) {
        this.view = view;
        repository = new DocumentsHomeRepositoryImpl();
    }

    @Override
    public void getMainDocumentsData(String token) {
        // The user token is read on every request.
        String userToken = Prefs.getInstance().getUserToken(view.getContext());
        repository.getMainDocumentsData(token, userToken, new Callback<DocumentsDataResponse>() {
            @Override
            public void onResponse(Call<DocumentsDataResponse> call, Response<DocumentsDataResponse> response) {
                // Only status 200 counts as success, and the documents data in its body goes
                // straight to the view.
                if (response.code() == 200) {
                    view.onSuccess(response.body().getDocumentsData());
                } else {
                    // Any other status has its error body parsed by the shared base class. Only
                    // error code 1 logs out; any other error leaves the screen as it was and shows
                    // no message.
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    if(errorResponse != null && errorResponse.getErrorData().getErrorCode() == 1){
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentsDataResponse> call, Throwable t) {
                // A transport failure, such as no connection, shows the network error toast and
                // leaves the displayed counts unchanged.
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }
}
