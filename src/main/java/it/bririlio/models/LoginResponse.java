/*
 * Gson model for a login reply whose "data" object carries five strings: name, surname, an update
 * link, a user id and a user token.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends ApiStatusResponse {
    @SerializedName("data")
    private LoginData loginData;

    public LoginData getLoginData() {
        return loginData;
    }

    public class LoginData {
        @SerializedName("nome")
        private String name;
        @SerializedName("cognome")
        private String surname;
        @SerializedName("update_link")
        private String updateLink;
        /**
         * Key "id_personale" is parsed as a String, while the ids of Document and Message are
         * ints.
         */
        @SerializedName("id_personale")
        private String userId;
        /**
         * The key "userToken" is camel-case, unlike the snake-case keys around it; Gson matches it
         * exactly, case included.
         */
        @SerializedName("userToken")
        private String userToken;

        public String getUserToken() {
            return userToken;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getUpdateLink() {
            return updateLink;
        }
    }
}
