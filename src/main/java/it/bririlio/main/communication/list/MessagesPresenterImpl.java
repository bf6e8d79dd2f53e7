package it.bririlio.main.communication.list;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.Message;
import it.bririlio.models.MessageListResponse;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches message pages, sorts each page by date and hands it to the view. Error code 1 makes the
 * view log out.
 */
class MessagesPresenterImpl extends PresenterImpl implements MessagesPresenter{

    private MessagesView view;
    private MessagesRepository repository;

    MessagesPresenterImpl(MessagesView view) {
        this.view = view;
        repository = new MessagesRepositoryImpl();
    }

    @Override
    public void getMessageList(String token, int page) {
        // Read on every call: a password change replaces the stored token.
        userToken = Prefs.getInstance().getUserToken(view.getContext());
        repository.getMessageList(token, userToken, page, new Callback<MessageListResponse>() {
            @Override
            public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                if (response.code() == 200) {
                    List<Message> list = response.body().getMessageList();
                    // Dates are compared as strings ignoring case, so ordering only follows time
                    // if the server sends a format that sorts lexically. A null entry or date
                    // sorts first. Sorting applies within one page only, not across pages.
                    Collections.sort(list, (o1, o2) -> {
                        if(o1 != null && o1.getDate() != null && o2!= null && o2.getDate() != null)
                            return o1.getDate().compareToIgnoreCase(o2.getDate());
                        return Boolean.compare(o1 != null && o1.getDate() != null, o2 != null && o2.getDate() != null);
                    });
                    view.onSuccess(list, response.body().getUnreaded(), response.body().getEof());
                } else {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    view.onFailure();
                    // Any other error code gets no action here beyond what getErrorResponse does.
                    if(errorResponse != null && errorResponse.getErrorData().getErrorCode() == 1){
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageListResponse> call, Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
                view.onFailure();
            }
        });
    }
}
