/*
 * Paged shift-history queries that deliver a HistoryResponse through a Retrofit callback instead
 * of returning it.
 */
package it.bririlio.main.home.history;

import it.bririlio.models.HistoryResponse;

import retrofit2.Callback;

interface WorkShiftRepository {

    void getHistory(String appToken, String userToken, int page, Callback<HistoryResponse> callback);

    void getWorkHours(String appToken, String userToken, int page, Callback<HistoryResponse> callback);

}
