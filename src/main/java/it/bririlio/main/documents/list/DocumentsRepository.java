/*
 * Contract for the two remote calls; each one reports its outcome to a Retrofit callback instead
 * of returning a value.
 */
package it.bririlio.main.documents.list;

import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.DocumentsResponse;

import retrofit2.Callback;

public interface DocumentsRepository {
    void getDocuments(String appToken, String userToken, int type, int page, Callback<DocumentsResponse> callback);
    void setRead(String appToken, String userToken, int documentId, Callback<ApiStatusResponse> callback);
}
