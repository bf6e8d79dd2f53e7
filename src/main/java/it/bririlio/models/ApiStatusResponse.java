/*
 * Base Gson model holding the "status" string that each *Response class here extends.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class ApiStatusResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
