/*
 * Forwards both calls to the service from EthanApi.getService() and enqueues them, so they run off
 * the calling thread and report only through the callback. No retry or caching is done here.
 */
package it.bririlio.main.home.home;

import it.bririlio.api.EthanApi;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.HomeResponse;

import retrofit2.Callback;

class HomeRepositoryImpl implements HomeRepository {

    @Override
    public void getHomeData(String appToken, String userToken, Callback<HomeResponse> callback) {
        EthanApi.getService().getHomeData(appToken, userToken).enqueue(callback);
    }

    @Override
    public void sendWorkTime(String appToken, String userToken, int isEntering, long enterTime, double latitude, double longitude, Callback<ApiStatusResponse> callback) {
        // enterTime arrives already in seconds, because the presenter divides it before this call.
        EthanApi.getService().sendWorkTime(appToken, userToken, isEntering, enterTime, latitude, longitude).enqueue(callback);
    }
}
