/*
 * Network calls behind the vacation screen; each takes the app and user tokens and reports its
 * reply only through the Retrofit callback it is given.
 */
package it.bririlio.main.home.vacation;

import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.VacationListResponse;

import retrofit2.Callback;

interface VacationRepository {
    void getVacationNotes(String appToken, String userToken, int page,
                          Callback<VacationListResponse> callback);
    void setVacationNotesRead(String appToken, String userToken, Callback<ApiStatusResponse> callback);
    void createVacation(String appToken, String userToken, int type, String beginDate, String endDate,
                        String beginTime, String endTime, String note, Callback<ApiStatusResponse> callback);

}
