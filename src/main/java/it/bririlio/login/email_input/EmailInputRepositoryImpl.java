/*
 * Sends the first-login and password-restoration requests through the shared API service, queuing
 * each call with enqueue so that the caller's callback later gets either the response or the
 * failure.
 */
package it.bririlio.login.email_input;

import it.bririlio.api.EthanApi;
import it.bririlio.models.ApiStatusResponse;

import retrofit2.Callback;

class EmailInputRepositoryImpl implements EmailInputRepository
{
    @Override
    public void firstLogin(String appToken, String username, Callback<ApiStatusResponse> callback)
    {
        EthanApi.getService().firstLogin(appToken, username).enqueue(callback);
    }

    @Override
    public void restorePassword(String appToken, String username, Callback<ApiStatusResponse> callback)
    {
        EthanApi.getService().restorePassword(appToken, username).enqueue(callback);
    }
}
