/*
 * Forwards each vacation request to the shared EthanApi service and enqueues it, so the call runs
 * asynchronously and its outcome reaches the caller's Retrofit callback instead of a return value.
 * Nothing is cached or checked here; tokens, page and form values pass through unchanged.
 */
package it.bririlio.main.home.vacation;

import it.bririlio.api.EthanApi;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.VacationListResponse;

import retrofit2.Callback;

class VacationRepositoryImpl implements VacationRepository {

    @Override
    public void getVacationNotes(String appToken, String userToken, int page, Callback<VacationListResponse> callback) {
        EthanApi.getService().getVacationNotes(appToken, userToken, page).enqueue(callback);
    }

    @Override
    public void setVacationNotesRead(String appToken, String userToken, Callback<ApiStatusResponse> callback) {
        EthanApi.getService().setVacationNotesRead(appToken, userToken).enqueue(callback);
    }

    @Override
    public void createVacation(String appToken, String userToken, int type, String beginDate, String endDate,
                               String beginTime, String endTime, String note, Callback<ApiStatusResponse> callback) {
        EthanApi.getService().createVacation(appToken, userToken, type, beginDate, endDate, beginTime, endTime, note).enqueue(callback);
    }
}
