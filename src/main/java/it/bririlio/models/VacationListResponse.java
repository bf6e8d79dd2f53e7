/*
 * Gson model for a list reply: "data" becomes a list of Vacation entries and "eof" an int, which
 * default to null and 0 when absent.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VacationListResponse extends ApiStatusResponse {
    @SerializedName("eof")
    private int eof;
    @SerializedName("data")
    private List<Vacation> vacationList;

    public List<Vacation> getVacationList() {
        return vacationList;
    }

    public int getEof() {
        return eof;
    }
}
