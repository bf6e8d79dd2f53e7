/*
 * Gson model for a list reply: "data" becomes a list of Illness entries and "eof" an int; they are
 * null and 0 when their keys are absent.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IllnessListResponse extends ApiStatusResponse {
    @SerializedName("eof")
    private int eof;
    @SerializedName("data")
    private List<Illness> illnessList;

    public List<Illness> getIllnessList() {
        return illnessList;
    }

    public int getEof() {
        return eof;
    }
}
