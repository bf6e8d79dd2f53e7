/*
 * Drives the login activity's pager through its pages against the test server. The pages are the
 * start page (0), the login form (1), the email form for first access or password restore (2), the
 * result page (3) and the update page (4). Most tests type into fields, tap buttons, then wait
 * until the pager or the started activity changes before asserting. Stored login state lives in
 * Prefs, so tests set the first-launch flag to skip the start page.
 */
package it.bririlio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import it.bririlio.AppTestBase;
import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Callback;
import retrofit2.Response;

public class LoginFlowTest extends AppTestBase {

    @Test
    public void firstLaunchShowsStartPageThenLogin() {
        // A first launch opens on page 0 and the start button moves to page 1; a second launch
        // opens on page 1, so the flag is stored.
        LoginActivity activity = launch().get();
        assertEquals(0, activity.viewPager.getCurrentItem());
        tap(activity, R.id.start_button);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, launch().get().viewPager.getCurrentItem());
    }

    @Test
    public void logInStartsMainAndStoresTheUser() {
        LoginActivity login = loginPage();
        // Remember me is ticked before submitting so that the stored remember flag can be asserted
        // afterwards.
        tap(login, R.id.remember_me_checkbox);
        submit(login, "mario.rossi", "mario123");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertFalse(Prefs.getInstance().getUserToken(app()).isEmpty());
        assertEquals("Mario", Prefs.getInstance().getUserName(app()));
        assertEquals("Rossi", Prefs.getInstance().getUserSurname(app()));
        assertTrue(Prefs.getInstance().isRememberLogin(app()));
    }

    @Test
    public void wrongPasswordAndUserNotAllowedShowTheFailurePage() {
        LoginActivity login = loginPage();
        submit(login, "mario.rossi", "mario124");
        assertResult(login, R.string.ops, R.string.wrong_username_password);
        // After a failed login the apply button reads try again and returns to the login form; a
        // user who is not allowed gets its own message and no activity is started.
        assertEquals(app().getString(R.string.try_again), text(login, R.id.apply_button));
        tap(login, R.id.apply_button);
        assertEquals(1, login.viewPager.getCurrentItem());
        submit(login, "giulia.bianchi", "giulia123");
        assertResult(login, R.string.ops, R.string.not_allowed);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedTokenLogsInByItselfUntilTheServerForgetsIt() {
        // Skips the start page while keeping the controller so the same activity can be cycled
        // through its lifecycle.
        Prefs.getInstance().setFirstLaunch(false, app());
        ActivityController<LoginActivity> page = launch();
        LoginActivity login = page.get();
        tap(login, R.id.remember_me_checkbox);
        submit(login, "mario.rossi", "mario123");
        started(login);
        String token = Prefs.getInstance().getUserToken(app());
        // Back from the main screen shows the login page again, which logs in by itself.
        page.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(token, Prefs.getInstance().getUserToken(app()));
        // A fresh launch also logs in by itself with the remembered token.
        assertEquals(MainActivity.class.getName(), started(launch().get()).getComponent().getClassName());
        // After server.reset() the stored token is rejected: the launch shows the wrong user token
        // toast, clears the token, stays on the login form with its progress hidden and starts
        // nothing.
        server.reset();
        LoginActivity expired = launch().get();
        waitForToast(R.string.wrong_user_token);
        assertEquals("", Prefs.getInstance().getUserToken(app()));
        assertEquals(1, expired.viewPager.getCurrentItem());
        assertFalse(FragmentManager.findFragment(onScreen(expired, R.id.login_button)).requireView()
                .findViewById(R.id.progress_bar_layout).isShown());
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    @Test
    public void firstAccessByEmail() {
        LoginActivity login = loginPage();
        press(login, R.id.first_access_text);
        assertEquals(app().getString(R.string.first_access), text(login, R.id.page_description_text));
        sendEmail(login, "luca.verdi@bririlio.example");
        assertResult(login, R.string.success, R.string.first_login_success_message);
        // On success the apply button returns to the login form; after already_first_logged it
        // returns to the email form on page 2 instead.
        tap(login, R.id.apply_button);
        assertEquals(1, login.viewPager.getCurrentItem());
        tap(login, R.id.first_access_text);
        sendEmail(login, "luca.verdi@bririlio.example");
        assertResult(login, R.string.ops, R.string.already_first_logged);
        tap(login, R.id.apply_button);
        assertEquals(2, login.viewPager.getCurrentItem());
        sendEmail(login, "nobody@bririlio.example");
        assertResult(login, R.string.ops, R.string.wrong_username_password);
        tap(login, R.id.back_image);
        sendEmail(login, "luca.verdi@other.example");
        // An email outside the accepted domain is refused with its own message rather than as an
        // unknown user.
        assertResult(login, R.string.ops, R.string.not_allowed_email);
    }

    @Test
    public void passwordRestorationByEmail() {
        LoginActivity login = loginPage();
        press(login, R.id.restore_password);
        assertEquals(app().getString(R.string.restore_password), text(login, R.id.page_description_text));
        sendEmail(login, "mario.rossi@bririlio.example");
        assertResult(login, R.string.success, R.string.restore_password_success_message);
        // System back on the success page also returns to the login form.
        login.onBackPressed();
        assertEquals(1, login.viewPager.getCurrentItem());
        tap(login, R.id.restore_password);
        sendEmail(login, "nobody@bririlio.example");
        assertResult(login, R.string.ops, R.string.wrong_username_password);
        tap(login, R.id.apply_button);
        sendEmail(login, "mario.rossi@other.example");
        assertResult(login, R.string.ops, R.string.not_allowed_email);
    }

    // The result page returns to the page of its latest request, whatever came before.
    @Test
    public void resultPageBackAndApplyFollowTheLatestRequest() {
        LoginActivity login = loginPage();
        tap(login, R.id.first_access_text);
        sendEmail(login, "x@other.example");
        login.onBackPressed();
        // Back after a failed first-access email returns to the form (page 2), and that form's
        // back image goes to page 1.
        assertEquals(2, login.viewPager.getCurrentItem());
        tap(login, R.id.back_image);
        assertEquals(1, login.viewPager.getCurrentItem());
        submit(login, "mario.rossi", "mario124");
        // After a failed login, the result page's back image returns to the login form, not to the
        // email form visited earlier.
        tap(login, R.id.back_image);
        assertEquals(1, login.viewPager.getCurrentItem());
        tap(login, R.id.restore_password);
        sendEmail(login, "x@other.example");
        tap(login, R.id.apply_button);
        assertEquals(2, login.viewPager.getCurrentItem());
        sendEmail(login, "mario.rossi@bririlio.example");
        assertResult(login, R.string.success, R.string.restore_password_success_message);
        // A successful restore labels the apply button go to login, and its back image leads to
        // page 1.
        assertEquals(app().getString(R.string.go_to_login), text(login, R.id.apply_button));
        tap(login, R.id.back_image);
        assertEquals(1, login.viewPager.getCurrentItem());
    }

    @Test
    public void outOfDateAppShowsTheUpdatePageWithTheLink() {
        // With minVersion set to 6 in the server data, a correct login lands on page 4 instead of
        // starting the main screen; the update button opens the server's updateLink in a VIEW
        // intent.
        server.data().addProperty("minVersion", 6);
        LoginActivity login = loginPage();
        submit(login, "mario.rossi", "mario123");
        assertEquals(4, login.viewPager.getCurrentItem());
        tap(login, R.id.update_button);
        Intent update = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(server.data().get("updateLink").getAsString(), update.getDataString());
    }

    @Test
    public void refusedLocationPermissionShowsTheErrorAndLeaves() {
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = loginPage();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Denied location permissions make the login page ask for fine location; reporting both as
        // denied shows the permission error toast and finishes the activity.
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void errorCodesWithNoCaseGiveTheFormsBack() throws Exception {
        LoginActivity login = loginPage();
        // Each form is given an error reply with code 5 (login, first access) or 4 (restore) and
        // must hide its progress bar again afterwards.
        answerWithErrorCode(login, R.id.login_button, 5);
        tap(login, R.id.login_button);
        assertFalse(progressShown(login, R.id.login_button));
        tap(login, R.id.first_access_text);
        answerWithErrorCode(login, R.id.apply_button, 5);
        type(login, R.id.email_input, "luca.verdi@bririlio.example");
        tap(login, R.id.apply_button);
        assertFalse(progressShown(login, R.id.apply_button));
        tap(login, R.id.back_image);
        tap(login, R.id.restore_password);
        answerWithErrorCode(login, R.id.apply_button, 4);
        tap(login, R.id.apply_button);
        assertFalse(progressShown(login, R.id.apply_button));
    }

    /**
     * The page's presenter gets, for any request, an error reply with this code at once.
     */
    @SuppressWarnings("unchecked")
    private static void answerWithErrorCode(LoginActivity login, int viewId, int code) throws Exception {
        // Finds the fragment holding the view, reads its private presenter field, then swaps the
        // presenter's repository for a dynamic proxy of the field's declared type. Every call on
        // the proxy takes its last argument as a Retrofit Callback and calls onResponse at once
        // with a 400 reply carrying the code, passing null as the call. The fields must keep the
        // names presenter and repository, or getDeclaredField throws NoSuchFieldException.
        Fragment page = FragmentManager.findFragment(onScreen(login, viewId));
        Field field = page.getClass().getDeclaredField("presenter");
        field.setAccessible(true);
        Object presenter = field.get(page);
        Field repository = presenter.getClass().getDeclaredField("repository");
        repository.setAccessible(true);
        String body = "{\"status\":\"error\",\"data\":{\"error_code\":" + code + "}}";
        repository.set(presenter, Proxy.newProxyInstance(presenter.getClass().getClassLoader(), new Class<?>[]{repository.getType()},
                (proxy, method, args) -> {
                    ((Callback<Object>) args[args.length - 1]).onResponse(null,
                            Response.error(400, ResponseBody.create(MediaType.get("application/json"), body)));
                    // The proxy answers every method with null.
                    return null;
                }));
    }

    private static boolean progressShown(LoginActivity login, int viewId) {
        // isShown is true only when the view and all its ancestors are visible.
        return FragmentManager.findFragment(onScreen(login, viewId)).requireView().findViewById(R.id.progress_bar_layout).isShown();
    }

    private static LoginActivity loginPage() {
        // Clearing the first-launch flag makes the launch open straight on the login form.
        Prefs.getInstance().setFirstLaunch(false, app());
        return launch().get();
    }

    private static void submit(LoginActivity login, String username, String password) {
        type(login, R.id.user_name_input, username);
        type(login, R.id.password_input, password);
        tap(login, R.id.login_button);
        // Waits until the pager leaves the login form or an activity is started, which covers both
        // a refused and an accepted login.
        waitFor(() -> login.viewPager.getCurrentItem() != 1 || shadowOf(login).peekNextStartedActivity() != null);
    }

    private static void sendEmail(LoginActivity login, String email) {
        type(login, R.id.email_input, email);
        tap(login, R.id.apply_button);
        // Both requests end on the result page, so waiting for page 3 covers success and failure
        // alike.
        waitFor(() -> login.viewPager.getCurrentItem() == 3);
    }

    /**
     * Checks the pager is on the result page and that its title and message show the given
     * strings.
     */
    private static void assertResult(LoginActivity login, int title, int message) {
        assertEquals(3, login.viewPager.getCurrentItem());
        assertEquals(app().getString(title), text(login, R.id.page_description_text));
        assertEquals(app().getString(message), text(login, R.id.action_description));
    }
}
