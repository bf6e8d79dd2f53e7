/*
 * Gson model for a reply whose "data" object holds six strings: an address, two phone numbers, and
 * the "azienda", "sede" and "reparto" values.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class SettingsResponse extends ApiStatusResponse {
    @SerializedName("data")
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }

    public class Settings {
        @SerializedName("indirizzo")
        private String address;
        @SerializedName("azienda")
        private String azienda;
        /**
         * "telefono_1" and "telefono_2" map to firstPhone and secondPhone; either is null if its
         * key is missing.
         */
        @SerializedName("telefono_1")
        private String firstPhone;
        @SerializedName("reparto")
        private String reparto;
        @SerializedName("telefono_2")
        private String secondPhone;
        @SerializedName("sede")
        private String sede;

        public String getAddress() {
            return address;
        }

        public String getFirstPhone() {
            return firstPhone;
        }

        public String getSecondPhone() {
            return secondPhone;
        }

        public String getAzienda() {
            return azienda;
        }

        public String getSede() {
            return sede;
        }

        public String getReparto() {
            return reparto;
        }
    }
}
