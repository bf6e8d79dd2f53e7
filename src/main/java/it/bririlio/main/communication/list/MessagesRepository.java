/*
 * Fetches one page of messages and reports the outcome through the given callback.
 */
package it.bririlio.main.communication.list;

import it.bririlio.models.MessageListResponse;

import retrofit2.Callback;

interface MessagesRepository {
    void getMessageList(String token, String userToken, int page, Callback<MessageListResponse> callback);
}
