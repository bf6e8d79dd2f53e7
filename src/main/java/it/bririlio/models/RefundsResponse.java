/*
 * Gson model for a reply whose "data" array becomes a list of Refund entries; unlike the other
 * list replies here, it has no "eof" field.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundsResponse extends ApiStatusResponse {
    @SerializedName("data")
    private List<Refund> refundList;

    public List<Refund> getRefundList() {
        return refundList;
    }
}
