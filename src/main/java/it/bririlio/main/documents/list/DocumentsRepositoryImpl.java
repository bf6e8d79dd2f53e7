/*
 * Sends each request through the service from EthanApi.getService(). enqueue makes the call
 * asynchronous, so these methods return at once, and the given callback later receives either the
 * response or the network error.
 */
package it.bririlio.main.documents.list;

import it.bririlio.api.EthanApi;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.DocumentsResponse;

import retrofit2.Callback;

public class DocumentsRepositoryImpl implements DocumentsRepository {
    @Override
    public void getDocuments(String appToken, String userToken, int type, int page, Callback<DocumentsResponse> callback) {
        EthanApi.getService().getDocuments(appToken,userToken,type,page).enqueue(callback);
    }

    @Override
    public void setRead(String appToken, String userToken, int documentId, Callback<ApiStatusResponse> callback) {
        EthanApi.getService().setRead(appToken,userToken,documentId).enqueue(callback);
    }
}
