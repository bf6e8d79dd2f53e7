/*
 * Gson model for a reply whose "data" object mixes int values with strings. It holds four
 * "entrataN"/"uscitaN" string pairs, several int counts, a refunds amount kept as text, and the
 * "stato" and "turni" ints, each with its "_testo" string. Each field takes its annotated key; an
 * absent int reads as 0 and an absent string as null.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class HomeResponse extends ApiStatusResponse {
    @SerializedName("data")
    private HomeData homeData;

    public HomeData getHomeData() {
        return homeData;
    }

    /**
     * The getters follow a different order than the fields; none derives anything, and each
     * returns its field as parsed.
     */
    public class HomeData {
        @SerializedName("documenti_numero")
        private int documentNumber;
        /**
         * Key "entra" is an int, separate from the "entrataN" strings below; likewise "esci" is
         * separate from the "uscitaN" strings.
         */
        @SerializedName("entra")
        private int enter;
        /**
         * The four entered/exited pairs line up by index with the enterN/exitN parameters of the
         * DayHours constructor.
         */
        @SerializedName("entrata1")
        private String entered1;
        @SerializedName("entrata2")
        private String entered2;
        @SerializedName("entrata3")
        private String entered3;
        @SerializedName("entrata4")
        private String entered4;
        @SerializedName("esci")
        private int exit;
        @SerializedName("uscita1")
        private String exited1;
        @SerializedName("uscita2")
        private String exited2;
        @SerializedName("uscita3")
        private String exited3;
        @SerializedName("uscita4")
        private String exited4;
        /**
         * "malattia", "rimborsi" and "ferie" each have an int field plus a separate "_numero"
         * count; the two are read independently, and nothing here checks that they agree.
         */
        @SerializedName("malattia")
        private int illness;
        @SerializedName("malattia_numero")
        private int illnessNumber;
        @SerializedName("comunicazioni_numero")
        private int messageNumber;
        @SerializedName("rimborsi")
        private int refunds;
        @SerializedName("rimborsi_numero")
        private int refundsNumber;
        /**
         * The amount is kept as the string the reply sends, so no rounding or number parsing
         * happens here.
         */
        @SerializedName("importo_rimborsi")
        private String refundsValue;
        @SerializedName("stato")
        private int state;
        /**
         * The field names statoTesto, turni and turniTesto follow the keys as they stand.
         */
        @SerializedName("stato_testo")
        private String statoTesto;
        @SerializedName("turni")
        private int turni;
        @SerializedName("turni_testo")
        private String turniTesto;
        @SerializedName("ferie")
        private int vacation;
        @SerializedName("ferie_numero")
        private int vacationNumber;

        public int getTurni() {
            return turni;
        }

        public String getTurniTesto() {
            return turniTesto;
        }

        public int getState() {
            return state;
        }

        public String getStatoTesto() {
            return statoTesto;
        }

        public int getEnter() {
            return enter;
        }

        public int getExit() {
            return exit;
        }

        public int getRefunds() {
            return refunds;
        }

        public int getIllness() {
            return illness;
        }

        public int getVacation() {
            return vacation;
        }

        public String getEntered1() {
            return entered1;
        }

        public String getExited1() {
            return exited1;
        }

        public String getEntered2() {
            return entered2;
        }

        public String getExited2() {
            return exited2;
        }

        public String getEntered3() {
            return entered3;
        }

        public String getExited3() {
            return exited3;
        }

        public String getEntered4() {
            return entered4;
        }

        public String getExited4() {
            return exited4;
        }

        public String getRefundsValue() {
            return refundsValue;
        }

        public int getRefundsNumber() {
            return refundsNumber;
        }

        public int getIllnessNumber() {
            return illnessNumber;
        }

        public int getVacationNumber() {
            return vacationNumber;
        }

        public int getMessageNumber() {
            return messageNumber;
        }

        public int getDocumentNumber() {
            return documentNumber;
        }
    }
}
