/*
 * Forwards each query to the matching call on the EthanApi service and enqueues it, so both
 * methods return at once and the response or error reaches the callback asynchronously.
 */
package it.bririlio.main.home.history;

import it.bririlio.api.EthanApi;
import it.bririlio.models.HistoryResponse;

import retrofit2.Callback;

class WorkShiftRepositoryImpl implements WorkShiftRepository{


    @Override
    public void getHistory(String appToken, String userToken, int page, Callback<HistoryResponse> callback) {
        EthanApi.getService().getHistory(appToken, userToken, page).enqueue(callback);
    }

    @Override
    public void getWorkHours(String appToken, String userToken, int page, Callback<HistoryResponse> callback) {
        EthanApi.getService().getWorkHours(appToken, userToken, page).enqueue(callback);
    }

}
