package it.bririlio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import it.bririlio.models.ApiErrorResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * Base for presenters; T is the body type of the Retrofit response being checked.
 */
public class PresenterImpl<T> {
    protected String userToken;

    /**
     * Turns a failed response into an ApiErrorResponse and shows the matching toast. Returns null
     * for HTTP 429 or when the error body cannot be read.
     */
    protected ApiErrorResponse getErrorResponse(Response<T> response, BaseView fragment) {
        // A 429 is answered before the body is parsed, so its body is never read.
        if (response.code() == 429) {
            fragment.showToast(R.string.too_many_requests);
            return null;
        }

        ApiErrorResponse apiErrorResponse = null;
        Gson gson = new GsonBuilder().create();
        try {
            // errorBody().string() consumes the body, so it can be read only once per response.
            apiErrorResponse = gson.fromJson(response.errorBody().string(), ApiErrorResponse.class);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            // A body that is not a JSON object falls back to an empty error object instead of
            // null.
            apiErrorResponse = new ApiErrorResponse();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (apiErrorResponse != null) {
            // Any code outside 999, 0, -1 and 1 shows no toast and is still returned to the
            // caller.
            switch (apiErrorResponse.getErrorData().getErrorCode()) {
                case 999:
                    fragment.showToast(R.string.unexpected_error);
                    break;
                case 0:
                    // codice 0 errato
                    fragment.showToast(R.string.wrong_app_token);
                    break;
                case -1:
                    // codice -1 errato
                    fragment.showToast(R.string.server_error);
                    break;
                case 1:
                    // il token che ho salvato nel telefono ha un errore
                    fragment.showToast(R.string.wrong_user_token);
                    // The stored token is rejected, so local login data is cleared and the next
                    // call has no user token. A screen already left has no context to clear it
                    // with; the next screen's call does it.
                    if (fragment.getContext() != null)
                        Prefs.getInstance().logout(fragment.getContext());
                    break;
            }
        }
        return apiErrorResponse;
    }
}
