/*
 * Gson model for a reply whose "data" object is parsed as a single Message.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class MessageResponse extends ApiStatusResponse {
    @SerializedName("data")
    private Message message;

    public Message getMessage() {
        return message;
    }
}
