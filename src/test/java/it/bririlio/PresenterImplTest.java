/*
 * Checks how the presenter turns an HTTP error reply into an ApiErrorResponse and which toast it
 * shows. Each test feeds replies built with Retrofit's Response.error and a JSON media type, and a
 * stub view records every toast resource id in a list. JUnit makes a new instance for each test,
 * so each test starts with an empty list.
 */
package it.bririlio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import it.bririlio.models.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

public class PresenterImplTest extends AppTestBase {

    /**
     * Toast ids in the order shown; comparing against a whole list checks both which toasts
     * appeared and that no others did.
     */
    private final List<Integer> toasts = new ArrayList<>();

    private final BaseView view = new BaseView() {
        @Override
        public Context getContext() {
            return app();
        }

        @Override
        public void showToast(int message) {
            toasts.add(message);
        }
    };

    @Test
    public void errorCodesShowTheirToasts() {
        // 401 with code 0, 404 with code -1 and 400 with code 999 each add one toast, while code 2
        // on a 400 adds none yet its parsed body is still returned, so three toasts come from four
        // replies.
        answer(401, error(0));
        answer(404, error(-1));
        answer(400, error(999));
        assertEquals(2, answer(400, error(2)).getErrorData().getErrorCode());
        assertEquals(List.of(R.string.wrong_app_token, R.string.server_error, R.string.unexpected_error), toasts);
    }

    @Test
    public void unreadableBodyIsAServerError() {
        // A body that is not JSON still yields an ApiErrorResponse, with error code -1 and the
        // server error toast.
        assertEquals(-1, answer(502, "<html>Bad Gateway</html>").getErrorData().getErrorCode());
        assertEquals(List.of(R.string.server_error), toasts);
    }

    @Test
    public void rejectedUserTokenClearsTheStoredLogin() {
        Prefs.getInstance().setUserToken("gone", app());
        Prefs.getInstance().setUserName("Mario", app());
        Prefs.getInstance().setUserSurname("Rossi", app());
        answer(401, error(1));
        assertEquals(List.of(R.string.wrong_user_token), toasts);
        assertEquals("", Prefs.getInstance().getUserToken(app()));
        assertEquals("", Prefs.getInstance().getUserName(app()) + Prefs.getInstance().getUserSurname(app()));
    }

    @Test
    public void tooManyRequestsIsToldWithoutReadingTheBody() {
        // A 429 reply gives null whatever the body holds.
        assertNull(answer(429, error(999)));
        assertEquals(List.of(R.string.too_many_requests), toasts);
    }

    /**
     * A fresh presenter for each call, given the stub view so its toasts land in this test's list.
     */
    private ApiErrorResponse answer(int status, String body) {
        return new PresenterImpl<Object>().getErrorResponse(
                Response.error(status, ResponseBody.create(MediaType.get("application/json"), body)), view);
    }

    private static String error(int code) {
        return "{\"status\":\"error\",\"data\":{\"error_code\":" + code + "}}";
    }
}
