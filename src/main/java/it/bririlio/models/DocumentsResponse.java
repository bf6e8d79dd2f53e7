/*
 * Gson model for a list reply: "data" becomes a list of Document entries and "eof" an int, next to
 * the inherited status.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentsResponse extends ApiStatusResponse {
    /**
     * Null when the reply has no "data" key; Gson leaves the field untouched in that case.
     */
    @SerializedName("data")
    List<Document> data;

    @SerializedName("eof")
    private int eof;

    public List<Document> getData() {
        return data;
    }

    public int getEof() {
        return eof;
    }

    public class Document {
        @SerializedName("id_documento")
        private int id;
        /**
         * The read flag is parsed as an int, not a boolean.
         */
        @SerializedName("letto")
        private int isReaden;
        @SerializedName("periodo")
        private String period;
        @SerializedName("titolo")
        private String title;
        @SerializedName("tipo")
        private int type;
        @SerializedName("url")
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPeriod() {
            return period;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getIsReaden() {
            return isReaden;
        }

        /**
         * The only setter in the class, so a caller can mark a parsed Document locally; it changes
         * only this object and sends nothing anywhere.
         */
        public void setIsReaden(int isReaden) {
            this.isReaden = isReaden;
        }
    }
}
