/*
 * Queues the counts request asynchronously on the shared API service, so the callback later gets
 * either the response or the failure.
 */
package it.bririlio.main.documents.home;

import it.bririlio.api.EthanApi;
import it.bririlio.models.DocumentsDataResponse;

import retrofit2.Callback;

class DocumentsHomeRepositoryImpl implements DocumentsHomeRepository {

    @Override
    public void getMainDocumentsData(String token, String userToken, Callback<DocumentsDataResponse> callback) {
        EthanApi.getService().getMainDocumentsData(token, userToken).enqueue(callback);
    }
}
