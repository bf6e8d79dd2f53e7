/*
 * Gson model for an error reply, adding a "data" object with an int "error_code" to the inherited
 * status.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class ApiErrorResponse extends ApiStatusResponse {
    /**
     * Preset so that a reply without "data" still yields an ErrorData, whose code then stays -1.
     */
    @SerializedName("data")
    private ErrorData errorData = new ErrorData();

    public ErrorData getErrorData() {
        return errorData;
    }


    public class ErrorData {
        @SerializedName("error_code")
        private int errorCode = -1;

        ErrorData() {
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
