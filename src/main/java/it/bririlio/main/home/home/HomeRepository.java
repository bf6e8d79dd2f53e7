/*
 * Asynchronous access to the home endpoints; each method reports through the Retrofit callback it
 * is given instead of returning a value.
 */
package it.bririlio.main.home.home;

import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.HomeResponse;

import retrofit2.Callback;

interface HomeRepository {
    void getHomeData(String appToken, String userToken, Callback<HomeResponse> callback);
    void sendWorkTime(String appToken, String userToken, int isEntering, long enterTime, double latitude, double longitude, Callback<ApiStatusResponse> callback);
}
