package it.bririlio.main.communication.details;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.Message;
import it.bririlio.models.MessageListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one message and hands it to the view. Error code 1 makes the view log out.
 */
class MessagePresenterImpl extends PresenterImpl implements MessagePresenter {

    private MessageView view;
    private MessageRepository repository;

    MessagePresenterImpl(MessageView view) {
        this.view = view;
        repository = new MessageRepositoryImpl();
    }

    @Override
    public void getMessageDetails(String appToken, int messageId) {
        // The user token is read on every request, so a token changed elsewhere is picked up.
        String userToken = Prefs.getInstance().getUserToken(view.getContext());
        repository.getMessageDetails(appToken, userToken, messageId, new Callback<MessageListResponse>() {
            @Override
            public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                // Only 200 counts as success; any other code takes the error branch.
                if (response.code() == 200) {
                    // The details come as a list page holding the one message.
                    List<Message> list = response.body().getMessageList();
                    // A missing or empty list leaves the view unchanged.
                    if (list != null && !list.isEmpty()) {
                        view.onSuccess(list.get(0));
                    }
                } else {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    // Only error code 1 reacts. Other codes and unreadable errors are silently
                    // ignored.
                    if (errorResponse != null && errorResponse.getErrorData().getErrorCode() == 1) {
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageListResponse> call, Throwable t) {
                // No response at all, for example no network: the user gets a toast.
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }
}
