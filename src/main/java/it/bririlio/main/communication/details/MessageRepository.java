package it.bririlio.main.communication.details;

import it.bririlio.models.MessageListResponse;

import retrofit2.Callback;

/**
 * Gives access to the message details endpoint.
 */
interface MessageRepository {
    /**
     * Both tokens go to the server as given. The result arrives through the callback.
     */
    void getMessageDetails(String appToken, String userToken, int messageId, Callback<MessageListResponse> callback);
}
