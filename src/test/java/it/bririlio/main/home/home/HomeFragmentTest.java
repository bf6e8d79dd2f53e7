/*
 * Drives the home tab of MainActivity under Robolectric after logging in as seeded users. It
 * checks the greeting, today's shift line, the clock-in status and image, today's punch grid, the
 * counters and badges, and which of the entry and exit tiles is selected. The punch tests turn GPS
 * on through the shadow LocationManager and feed a fixed position with locate(). They accept the
 * time dialog, then read the last stored punch and compare its flag, coordinates and timestamp
 * with what the screen shows. Other tests cover a missing position, an entry already made
 * elsewhere, location switched off, the listener's lifetime and a refused camera permission.
 */
package it.bririlio.main.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import com.google.gson.JsonObject;

import it.bririlio.AppTestBase;
import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Hours and minutes on a 24-hour clock, the form in which the dialog, the status line and the
     * grid show times; hm() applies it to a stored punch.
     */
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    // The seed's shift plan, Monday to Sunday, as the home reply words it.
    private static final String[] SHIFTS = {"08:30-12:30, 14:00-18:00", "08:30-12:30, 14:00-18:00", "08:30-12:30, 14:00-18:00",
            "08:30-12:30, 14:00-18:00", "08:30-12:30, 14:00-17:00", "09:00-13:00", ""};

    @Test
    public void homeShowsGreetingShiftStatusPunchesCountersAndBadges() {
        MainActivity main = logIn("mario.rossi", "mario123");
        // getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes SHIFTS: on a
        // Friday 5 - 1 = 4 picks "08:30-12:30, 14:00-17:00", while on a Sunday the entry is empty
        // and the subtitle expects the not-yet-available text.
        String shift = SHIFTS[LocalDate.now().getDayOfWeek().getValue() - 1];
        assertEquals("Ciao Mario", text(main, R.id.header_title));
        assertEquals(shift.isEmpty() ? "Il turno di oggi non è ancora disponibile" : "Il tuo turno oggi è: " + shift,
                text(main, R.id.header_subtitle));
        assertEquals("Non hai ancora timbrato oggi", text(main, R.id.status_text));
        ImageView status = onScreen(main, R.id.status_image);
        // The image is not set at once, so the test waits for a bitmap before asking Robolectric
        // which drawable resource it was decoded from.
        waitFor(() -> status.getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.status_image_1, shadowOf(((BitmapDrawable) status.getDrawable()).getBitmap()).getCreatedFromResId());
        // No punch has been made yet today, so the grid is empty and only the entry tile is
        // selected.
        assertEquals(List.of(), grid(main));
        assertTrue(main.findViewById(R.id.enter_layout).isSelected());
        assertFalse(main.findViewById(R.id.exit_layout).isSelected());
        // The same €12.5 that the refunds screen in RefundsTest gives as this month's footer
        // total.
        assertEquals("€12.5 questo mese", text(main, R.id.refunds_value_text));
        // The texts are read in the order of the ids given: the refunds, illness and vacation
        // counters, then the home, messages and documents badges.
        assertEquals(List.of("1", "1", "1", "3", "3", "4"), texts(main, R.id.refunds_number, R.id.illness_number, R.id.vacation_number,
                R.id.home_badge, R.id.messages_badge, R.id.documents_badge));
    }

    @Test
    public void zeroCountsHideTheirBadgesAndDisabledTilesDoNotOpen() {
        // A user whose counts are all zero: each counter and badge is GONE instead of showing 0.
        MainActivity main = logIn("luca.verdi", "luca123");
        for (int id : new int[]{R.id.refunds_number, R.id.illness_number, R.id.vacation_number, R.id.home_badge,
                R.id.messages_badge, R.id.documents_badge})
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        // Neither disabled tile may open anything; the last step looks up the header title, which
        // only the home shows.
        tap(main, R.id.illness_layout);
        press(main, R.id.vacation_layout);
        onScreen(main, R.id.header_title);
    }

    @Test
    public void clockInThenClockOutSendPunchesWithTheLocation() {
        // The provider is switched on before login, so the home starts with GPS available.
        gpsOn();
        MainActivity main = logIn("mario.rossi", "mario123");
        // Feeds the position 45.4642, 9.19 to the home's listener, so the punch below can carry
        // coordinates.
        locate();

        // The time is read both before the press and after the dialog opens, so a minute that
        // turns over in between still passes: at 08:59:59.9 the dialog may already show 09:00.
        String before = LocalTime.now().format(HM);
        press(main, R.id.enter_layout);
        String shown = ((TextView) inDialog(R.id.time_text)).getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(LocalTime.now().format(HM)));
        inDialog(R.id.accept_view).performClick();
        waitFor(() -> text(main, R.id.status_text).startsWith("Al lavoro"));
        JsonObject in = lastPunch();
        // entrata 1 marks an entry, and the coordinates must be exactly those that locate() fed
        // in.
        assertEquals(List.of(1.0, 45.4642, 9.19), List.of(in.get("entrata").getAsDouble(), in.get("lat").getAsDouble(), in.get("long").getAsDouble()));
        // Both the status line and the grid are checked against the stored timestamp through hm(),
        // so the check holds whatever second the punch was stamped.
        assertEquals("Al lavoro dalle " + hm(in), text(main, R.id.status_text));
        assertEquals(List.of("Entrata " + hm(in)), grid(main));
        // A successful punch closes the dialog and swaps the selected tile, so the next press
        // sends the exit.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.findViewById(R.id.enter_layout).isSelected());
        assertTrue(main.findViewById(R.id.exit_layout).isSelected());

        press(main, R.id.exit_layout);
        inDialog(R.id.accept_view).performClick();
        // The exit punch ends the "Al lavoro" status, and it is stored with entrata 0; the grid
        // then lists the entry row first and the exit row second.
        waitFor(() -> !text(main, R.id.status_text).startsWith("Al lavoro"));
        JsonObject out = lastPunch();
        assertEquals(0, out.get("entrata").getAsInt());
        assertEquals(List.of("Entrata " + hm(in), "Uscita " + hm(out)), grid(main));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.findViewById(R.id.enter_layout).isSelected());
        assertFalse(main.findViewById(R.id.exit_layout).isSelected());
    }

    @Test
    public void clockInWithoutLocationOrWhenAlreadyInIsRefusedAndTheDialogCloses() {
        gpsOn();
        MainActivity main = logIn("mario.rossi", "mario123");
        // No position has been simulated yet, so accepting fails with the cant_obtain_location
        // toast but still closes the dialog.
        press(main, R.id.enter_layout);
        inDialog(R.id.accept_view).performClick();
        waitForToast(R.string.cant_obtain_location);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Lets the closing dialog and any pending work finish before the next press.
        settle();

        locate();
        // clocked in elsewhere meanwhile: the home on screen still offers the entry
        clockInOnServer();
        press(main, R.id.enter_layout);
        inDialog(R.id.accept_view).performClick();
        // The punch is refused with already_entered, and the home then shows the entry made
        // elsewhere: the working status, one grid row and the exit tile selected.
        waitForToast(R.string.already_entered);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> text(main, R.id.status_text).startsWith("Al lavoro"));
        assertEquals(1, grid(main).size());
        assertTrue(main.findViewById(R.id.exit_layout).isSelected());
    }

    @Test
    public void locationOffAsksForTheSettingsAndTheDialogClosesOnceItIsOn() {
        // Location is disabled as a whole, not only GPS, so accepting sends the user to the
        // location settings instead of punching.
        locationManager().setLocationEnabled(false);
        logIn("mario.rossi", "mario123");
        // a MainActivity with the stored login, whose pause and resume the test drives
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        press(main, R.id.enter_layout);
        inDialog(R.id.accept_view).performClick();
        // Robolectric records the settings intent instead of opening the settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Returning with location still off leaves the dialog open for another try.
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        locationManager().setLocationEnabled(true);
        // Once location is on, the next resume closes the dialog, and after a position arrives the
        // entry goes through as usual.
        controller.pause().resume();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        locate();
        press(main, R.id.enter_layout);
        inDialog(R.id.accept_view).performClick();
        waitFor(() -> text(main, R.id.status_text).startsWith("Al lavoro"));
    }

    @Test
    public void theHomeFollowsTheLocationAsLongAsItLives() {
        gpsOn();
        logIn("mario.rossi", "mario123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // findFragment climbs from one of the home's views to the fragment that owns it; that
        // fragment is what gets registered as the location listener.
        Fragment home = FragmentManager.findFragment(controller.get().findViewById(R.id.enter_layout));
        // The fragment stays among the shadow LocationManager's update listeners while the
        // activity lives, and is gone after destroy.
        assertTrue(locationManager().getLocationUpdateListeners().contains(home));
        controller.pause().stop().destroy();
        assertFalse(locationManager().getLocationUpdateListeners().contains(home));
    }

    @Test
    public void refusingTheCameraLogsOut() {
        // CAMERA is denied before login, so the app asks for it once MainActivity starts; the
        // result below reports the first requested permission, CAMERA, as denied and the next two
        // as granted, three results in all.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = logIn("mario.rossi", "mario123");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForToast(R.string.permission_error);
        // Refusing logs the user out: the stored token becomes empty and the activity finishes.
        assertEquals("", Prefs.getInstance().getUserToken(app()));
        assertTrue(main.isFinishing());
    }

    /**
     * Robolectric's shadow of the app's LocationManager, through which the tests switch providers
     * and feed positions.
     */
    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
    }

    private static void gpsOn() {
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static void locate() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(45.4642);
        location.setLongitude(9.19);
        locationManager().simulateLocation(location);
    }

    /**
     * Returns the last element of the array stored("punches") returns, which is index 1 when the
     * array holds 2 punches.
     */
    private static JsonObject lastPunch() {
        return stored("punches").get(stored("punches").size() - 1).getAsJsonObject();
    }

    /**
     * The timestamp is read as seconds since the epoch and shown in the JVM's default zone; in a
     * UTC zone, 3600 becomes 01:00.
     */
    private static String hm(JsonObject punch) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(punch.get("timestamp").getAsLong()), ZoneId.systemDefault()).format(HM);
    }

    /** Today's punches as shown, e.g. "Entrata 08:30". */
    private static List<String> grid(MainActivity main) {
        return rows(main, R.id.work_hours_container, R.id.type_text, R.id.time_text);
    }

    /**
     * Reads each id's text in the order given, so the expected list must follow that same order.
     */
    private static List<String> texts(MainActivity main, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(text(main, id));
        return texts;
    }
}
