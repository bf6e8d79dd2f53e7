/*
 * Gson model for a message list reply, with "data" as a list of Message entries and "eof" as an
 * int.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListResponse extends ApiStatusResponse {
    @SerializedName("eof")
    private int eof;
    @SerializedName("data")
    private List<Message> messageList;
    /**
     * The count comes from the JSON key "int", not from a key named after the field.
     */
    @SerializedName("int")
    private int unreaded;

    public List<Message> getMessageList() {
        return messageList;
    }

    public int getUnreaded() {
        return unreaded;
    }

    public int getEof() {
        return eof;
    }
}
