package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

/**
 * One expense refund request. The date is yyyy-MM-dd; the state is 0 in progress, 1 accepted,
 * 2 rejected.
 */
public class Refund {
    @SerializedName("data_spese")
    private String date;

    @SerializedName("descrizione_spese")
    private String description;

    /**
     * The amount as a string; null when the request has none.
     */
    @SerializedName("importo_spese")
    private String value;

    /**
     * stato is a primitive int, so a reply that omits it reads as 0, which here means in progress.
     */
    @SerializedName("stato")
    private int state;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public int getState() {
        return state;
    }
}
