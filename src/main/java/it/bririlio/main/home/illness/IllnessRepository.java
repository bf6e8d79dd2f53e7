/*
 * Hides how the illness requests are sent. Each method returns at once and delivers the reply or
 * the failure later through the Retrofit callback it is given.
 */
package it.bririlio.main.home.illness;

import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.IllnessListResponse;

import retrofit2.Callback;

interface IllnessRepository {
    void getIllnessNotes(String appToken, String userToken, int page, Callback<IllnessListResponse> callback);
    void createIllness(
                        String appToken,
                        String userToken,
                        String beginDate,
                        String endDate,
                        String note,
                        int hasCertificate,
                        Callback<ApiStatusResponse> callback);

}
