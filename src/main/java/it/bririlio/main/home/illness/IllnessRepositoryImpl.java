package it.bririlio.main.home.illness;

import it.bririlio.api.EthanApi;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.IllnessListResponse;

import retrofit2.Callback;

class IllnessRepositoryImpl implements IllnessRepository {

    @Override
    public void getIllnessNotes(String appToken, String userToken, int page, Callback<IllnessListResponse> callback) {
        EthanApi.getService().getIllnessNotes(appToken, userToken, page).enqueue(callback);
    }

    @Override
    public void createIllness(String appToken,
                              String userToken,
                              String beginDate,
                              String endDate,
                              String note,
                              int hasCertificate,
                              Callback<ApiStatusResponse> callback) {
        // Here hasCertificate comes before note, which is the reverse of this method's own parameter
        // order. Swapping them to match would break the call, since an int and a String are not
        // interchangeable.
        EthanApi.getService().createIllness(appToken,
                userToken,
                beginDate,
                endDate,
                hasCertificate,
                note).enqueue(callback);

    }
}
