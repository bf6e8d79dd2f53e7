package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

/**
 * One vacation (type 1, a range of days) or break (type 2, hours of one day). The state is 1
 * waiting, 2 accepted, 3 refused; dates are yyyy-MM-dd.
 */
public class Vacation {
    /**
     * tipo and stato are primitive ints, so when the JSON omits them they read as 0, which matches
     * no type or state above.
     */
    @SerializedName("tipo")
    private int type;

    @SerializedName("stato")
    private int state;

    @SerializedName("data_1")
    private String beginDate;

    @SerializedName("data_2")
    private String endDate;

    @SerializedName("ora_1")
    private String beginTime;

    @SerializedName("ora_2")
    private String endTime;

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
