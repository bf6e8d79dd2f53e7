/*
 * Gson model for one message: an int id and read flag, plus title, text, date, link and button
 * text strings. It is the element type of MessageListResponse and the payload of MessageResponse.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("testo_pulsante")
    private String buttonText;
    @SerializedName("data_invio")
    private String date;
    @SerializedName("testo")
    private String description;
    @SerializedName("id_comunicazione")
    private int id;
    /**
     * The read flag is kept as an int. Unlike DocumentsResponse.Document, this class has no
     * setter, so the flag stays as parsed.
     */
    @SerializedName("letto")
    private int isReaden;
    @SerializedName("link")
    private String link;
    @SerializedName("titolo")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDate() {
        return date;
    }

    public int getIsReaden() {
        return isReaden;
    }
}
