package it.bririlio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import it.bririlio.login.LoginActivity;
import it.bririlio.main.MainActivity;
import it.bririlio.stubs.HrServer;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the HR server stand-in, one per JVM, reset before each
 * test to the seed of stubs/hr-data.json; permissions are granted as a user who accepts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /**
     * Shared by every test in the JVM. The first test starts it and later tests only reset it.
     */
    protected static HrServer server;

    static {
        // Retrofit hands its answers to the main looper only on a VM that calls itself Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void setUpDevice() {
        // Started here, not in a static block, because app() needs Robolectric's application,
        // which exists only once a test runs.
        if (server == null) {
            server = HrServer.start(0, "stubs/hr-data.json", app().getString(R.string.app_token));
            // Published before any activity is built, so the app's first request can already see
            // it.
            System.setProperty("hr.server.url", server.url());
        }
        // Each test starts from the seed data, whatever earlier tests changed.
        server.reset();
        // Registered before every test so screens that load images can reach Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "it.bririlio.com.squareup.picasso");
        // Granted up front so no screen stops at a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, letting the network answer, until the condition holds (10 s at most).
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, while each pass also moves the looper's own clock on by
        // 50 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked after each looper run, so it sees callbacks delivered in that pass.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not reached");
            try {
                // The short real sleep gives network threads time to post their replies to the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets pending calls and animations end: runs the looper for about half a second.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        // This condition only turns true after 500 ms of real time, so settle never fails with the
        // 10 s timeout.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void waitForToast(int message) {
        // Only the latest toast is compared, so an older matching toast does not count.
        waitFor(() -> app().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The view with this id that is on screen (a pager keeps its other pages laid out beside it).
     */
    protected static <T extends View> T onScreen(Activity activity, int id) {
        T view = find(activity.getWindow().getDecorView(), id);
        assertNotNull("no view on screen with id " + app().getResources().getResourceEntryName(id), view);
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        // A hidden or fully clipped view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        // Depth-first: the first match in child order wins.
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Each row shown by the list, as the texts of those of these views that it has.
     */
    protected static List<String> rows(Activity activity, int listId, int... textIds) {
        // Found with findViewById, not onScreen, so the list itself may be off screen. Only rows
        // currently laid out are read, so rows not scrolled into view are missing.
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringJoiner row = new StringJoiner(" ");
            for (int id : textIds) {
                TextView text = list.getChildAt(i).findViewById(id);
                // Ids a row lacks are skipped. Texts "A" and "B" give the row "A B".
                if (text != null) row.add(text.getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * The view with this id in the topmost dialog on screen that has one.
     */
    protected static <T extends View> T inDialog(int id) {
        T view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the newest dialog back, so a dialog opened over another one wins.
        for (int i = dialogs.size() - 1; view == null && i >= 0; i--)
            if (dialogs.get(i).isShowing()) view = find(dialogs.get(i).getWindow().getDecorView(), id);
        assertNotNull("no view in the dialog with id " + app().getResources().getResourceEntryName(id), view);
        return view;
    }

    /**
     * Taps the dialog's date field, sets the date picker it opens and presses its OK button.
     */
    protected static void pickDate(int field, LocalDate day) {
        inDialog(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so March, month 3 in LocalDate, is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles so the picked value reaches the field before the next step.
        settle();
    }

    protected static void pickTime(int field, int hour, int minute) {
        inDialog(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // hour is the hour of day, 0 to 23.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static void tap(Activity activity, int id) {
        onScreen(activity, id).performClick();
    }

    /**
     * Taps and lets the screens and dialogs it opens come up.
     */
    protected static void press(Activity activity, int id) {
        tap(activity, id);
        settle();
    }

    /**
     * Whether a view on screen with this id shows the text (false while there is none).
     */
    protected static boolean shows(Activity activity, int id, String value) {
        View view = find(activity.getWindow().getDecorView(), id);
        // Throws ClassCastException if the view with this id is not a TextView.
        return view != null && value.equals(((TextView) view).getText().toString());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) onScreen(activity, id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) onScreen(activity, id)).getText().toString();
    }

    protected static ActivityController<LoginActivity> launch() {
        // setup runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /**
     * Logs in through the login page and starts the MainActivity the app asks for.
     */
    protected static MainActivity logIn(String username, String password) {
        // Set before the login activity is built, so it reads this as not the first launch.
        Prefs.getInstance().setFirstLaunch(false, app());
        LoginActivity login = launch().get();
        type(login, R.id.user_name_input, username);
        type(login, R.id.password_input, password);
        tap(login, R.id.login_button);
        // Robolectric does not start activities by itself, so MainActivity is built from the
        // intent the login recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(login)).setup().get();
        settle();
        return main;
    }

    /**
     * The intent of the next activity the app starts from this one.
     */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // An array because the lambda cannot assign a local. getNextStartedActivity removes the
        // intent it returns, so it is kept as soon as it appears.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A list of mario.rossi's on the server, e.g. his "punches".
     */
    protected static JsonArray stored(String list) {
        // The tests take the first entry of users in the server data as the logged-in user.
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray(list);
    }

    /**
     * A clock-in now, as if sent from another phone.
     */
    protected static void clockInOnServer() {
        JsonObject punch = new JsonObject();
        punch.addProperty("entrata", 1);
        // The timestamp is in epoch seconds, not milliseconds.
        punch.addProperty("timestamp", Instant.now().getEpochSecond());
        // Added to the server's data directly, with no request from the app.
        stored("punches").add(punch);
    }
}
