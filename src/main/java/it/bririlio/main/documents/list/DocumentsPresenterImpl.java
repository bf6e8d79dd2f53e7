/*
 * Links DocumentsView to DocumentsRepository. Each call adds the user token read from Prefs to the
 * app token and hands the repository a callback that turns the reply into view calls. For the
 * list, an HTTP 200 reply goes to onSuccess, and any other reply or a network error goes to
 * onFailure. A parsed error whose code is 1 also triggers onLogout. When marking a document read,
 * only failures reach the view.
 */
package it.bririlio.main.documents.list;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.DocumentsResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DocumentsPresenterImpl extends PresenterImpl implements DocumentsPresenter {
    private DocumentsView view;
    private DocumentsRepository repository;

    DocumentsPresenterImpl(DocumentsView view) {
        this.view = view;
        repository=new DocumentsRepositoryImpl();
    }

    @Override
    public void getDocuments(String appToken,int type, int page) {
        repository.getDocuments(appToken,Prefs.getInstance().getUserToken(view.getContext()), type, page, new Callback<DocumentsResponse>() {
            @Override
            public void onResponse(Call<DocumentsResponse> call, Response<DocumentsResponse> response) {
                if(response.code()==HttpURLConnection.HTTP_OK){
                    // Only an exact 200 counts as success. An eof field equal to 1 marks the last
                    // page, and any other value means more pages exist.
                    view.onSuccess(response.body().getData(),response.body().getEof()==1);
                }else{
                    ApiErrorResponse errorResponse= getErrorResponse(response,view);
                    // onFailure runs before onLogout, so the page counter is rolled back even when
                    // the user is sent away.
                    view.onFailure();
                    // If getErrorResponse returns null, the failure stays silent and no logout
                    // happens.
                    if(errorResponse!=null &&errorResponse.getErrorData().getErrorCode()==1){
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentsResponse> call, Throwable t) {
                t.printStackTrace();
                // A network failure shows a toast, and the list keeps whatever it showed before.
                view.showToast(R.string.network_error);
                view.onFailure();
            }
        });
    }

    @Override
    public void setRead(String appToken, int documentId) {
        repository.setRead(appToken, Prefs.getInstance().getUserToken(view.getContext()), documentId, new Callback<ApiStatusResponse>() {
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                // A 200 reply needs no handling here. Other replies are only checked for the error
                // code 1 that forces a logout.
                if(response.code()!=HttpURLConnection.HTTP_OK){
                    ApiErrorResponse errorResponse= getErrorResponse(response,view);
                    if(errorResponse!=null &&errorResponse.getErrorData().getErrorCode()==1){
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
