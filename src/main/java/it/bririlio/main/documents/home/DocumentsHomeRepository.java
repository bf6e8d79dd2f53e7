/*
 * Fetches the document counts and reports the outcome through the given callback.
 */
package it.bririlio.main.documents.home;

import it.bririlio.models.DocumentsDataResponse;

import retrofit2.Callback;

interface DocumentsHomeRepository {
    void getMainDocumentsData(String token, String userToken, Callback<DocumentsDataResponse> callback);
}
