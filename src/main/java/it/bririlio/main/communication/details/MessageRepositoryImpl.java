/*
 * Passes the tokens and id to EthanApi's service and enqueues the call. The request runs
 * asynchronously, and the callback fires after this method has returned.
 */
package it.bririlio.main.communication.details;

import it.bririlio.api.EthanApi;
import it.bririlio.models.MessageListResponse;

import retrofit2.Callback;

class MessageRepositoryImpl implements MessageRepository {

    @Override
    public void getMessageDetails(String appToken, String userToken, int messageId, Callback<MessageListResponse> callback) {
        EthanApi.getService().getMessageDetails(appToken, userToken, messageId).enqueue(callback);
    }
}
