/*
 * Gson model for one list entry with two date strings: "data_1" is read as beginDate and "data_2"
 * as endDate.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class Illness {
    @SerializedName("data_1")
    private String beginDate;
    @SerializedName("data_2")
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
