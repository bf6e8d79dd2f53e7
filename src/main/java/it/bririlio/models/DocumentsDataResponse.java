/*
 * Gson model for a reply whose "data" object holds three int counts, keyed "buste_paga_numero",
 * "cud_numero" and "altro_numero".
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class DocumentsDataResponse extends ApiStatusResponse {
    @SerializedName("data")
    private DocumentsData documentsData;

    public DocumentsData getDocumentsData() {
        return documentsData;
    }

    /**
     * A count missing from the JSON reads as 0, since these fields have no initializers.
     */
    public class DocumentsData {
        @SerializedName("buste_paga_numero")
        private int checkoutNumber;
        @SerializedName("cud_numero")
        private int cudNumber;
        @SerializedName("altro_numero")
        private int otherNumber;

        public int getCheckoutNumber() {
            return checkoutNumber;
        }

        public int getCudNumber() {
            return cudNumber;
        }

        public int getOtherNumber() {
            return otherNumber;
        }
    }
}
