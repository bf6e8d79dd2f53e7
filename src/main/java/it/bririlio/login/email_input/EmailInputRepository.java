package it.bririlio.login.email_input;

import it.bririlio.models.ApiStatusResponse;

import retrofit2.Callback;

//This repository handles the api functions to first login and restore password
interface EmailInputRepository
{
    /**
     * Calls are asynchronous; the callback receives both HTTP responses and transport failures.
     */
    void firstLogin(String appToken, String username, Callback<ApiStatusResponse> callback);
    void restorePassword(String appToken, String username, Callback<ApiStatusResponse> callback);
}
