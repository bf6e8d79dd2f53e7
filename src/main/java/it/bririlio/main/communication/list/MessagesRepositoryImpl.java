/*
 * Queues the message list request asynchronously on the shared API service, so the callback later
 * gets either the response or the network failure.
 */
package it.bririlio.main.communication.list;

import it.bririlio.api.EthanApi;
import it.bririlio.models.MessageListResponse;

import retrofit2.Callback;

class MessagesRepositoryImpl implements MessagesRepository{

    @Override
    public void getMessageList(String token, String userToken, int page, Callback<MessageListResponse> callback) {
        EthanApi.getService().getMessageList(token, userToken, page).enqueue(callback);
    }
}
