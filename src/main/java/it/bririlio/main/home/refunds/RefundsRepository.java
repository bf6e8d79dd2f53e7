package it.bririlio.main.home.refunds;

import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.RefundsResponse;

import java.io.File;

import retrofit2.Callback;

/**
 * The user token is the one the presenter reads from Prefs.
 */
interface RefundsRepository {
    void getRefunds(String appToken, String userToken, String month, Callback<RefundsResponse> callback);
    void createRefund(String appToken, String userToken, String date, String km, String description,
                      String amount, File photo, int type, Callback<ApiStatusResponse> callback);
}
