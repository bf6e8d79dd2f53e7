/*
 * Exercises the vacation list opened from the home tile: three requests on the first page, five
 * after show more, and answered requests marked as seen once listed. The add dialog is driven for
 * a vacation and then for a break, through the date-order and time-order errors, with a pause and
 * resume of the activity to check that the break form stays picked. Other tests make show more
 * fail and retry the same page, and leave the list while a save is still unanswered, once after
 * ending the session.
 */
package it.bririlio.main.home.vacation;

import static org.junit.Assert.assertEquals;



import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.bririlio.AppTestBase;
import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VacationTest extends AppTestBase {

    private final LocalDate today = LocalDate.now();
    private MainActivity main;

    /**
     * Dates are formatted as dd/MM/yyyy and counted from today, so day(-30) is thirty days back.
     */
    private String day(int fromToday) {
        return today.plusDays(fromToday).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private List<String> rows() {
        // Each row joins whichever of these texts it shows: a vacation reads as two dates, a break
        // as one date and two times.
        return rows(main, R.id.vacation_container, R.id.begin_date_text, R.id.end_date_text, R.id.date_text,
                R.id.begin_time_text, R.id.end_time_text);
    }

    private void openVacations() {
        main = logIn("mario.rossi", "mario123");
        showVacations();
    }

    private void showVacations() {
        waitFor(() -> onScreen(main, R.id.vacation_layout).isSelected());
        press(main, R.id.vacation_layout);
        waitFor(() -> rows().size() == 3);
        settle();
    }

    private static void accept() {
        inDialog(R.id.accept_view).performClick();
        settle();
    }

    @Test
    public void vacationsListThenTheAnswersCountAsSeen() {
        openVacations();
        // The first page, newest first: a vacation from day 30 to day 36, a 15:00–17:00 break on
        // day 7, and a past two-day vacation.
        assertEquals(List.of(day(30) + " " + day(36), day(7) + " 15:00 17:00", day(-30) + " " + day(-29)), rows());
        // After listing, each request with stato 1 still has visto 0, and every other one has
        // visto 1.
        for (JsonElement v : stored("vacations"))
            assertEquals(v.getAsJsonObject().get("stato").getAsInt() == 1 ? 0 : 1, v.getAsJsonObject().get("visto").getAsInt());
    }

    @Test
    public void newVacationAndNewBreakShowFirstOnceReloaded() {
        logIn("mario.rossi", "mario123");
        // a MainActivity with the stored login, whose pause and resume the test drives
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        showVacations();
        tap(main, R.id.show_more_button);
        waitFor(() -> rows().size() == 5);
        press(main, R.id.fab);
        pickDate(R.id.begin_date_layout, today.plusDays(100));
        pickDate(R.id.end_date_layout, today.plusDays(99));
        accept();
        waitForToast(R.string.error_date);
        pickDate(R.id.end_date_layout, today.plusDays(102));
        accept();
        // After the save the list reloads to a first page of three, with the new vacation on top.
        waitFor(() -> rows().size() == 3 && rows().get(0).equals(day(100) + " " + day(102)));

        press(main, R.id.fab);
        inDialog(R.id.break_layout).performClick();
        // the break form stays picked over a pause
        controller.pause().resume();
        settle();
        pickDate(R.id.date_layout, today.plusDays(101));
        pickTime(R.id.begin_time_layout, 9, 0);
        accept();
        // A break needs both times, and the end must come after the begin: 08:30 against a 09:00
        // begin is refused, while 11:30 is accepted.
        waitForToast(R.string.time_is_not_selected);
        pickTime(R.id.end_time_layout, 8, 30);
        accept();
        waitForToast(R.string.error_time);
        pickTime(R.id.end_time_layout, 11, 30);
        accept();
        waitFor(() -> rows().size() == 3 && rows().get(0).equals(day(101) + " 09:00 11:30"));
        // The break on day 101 sorts above the vacation that begins on day 100.
        assertEquals(day(100) + " " + day(102), rows().get(1));
    }

    @Test
    public void showMoreThatFailsAsksForTheSamePageAgain() {
        openVacations();
        // the oldest request, on the second page, in a form the app can't read, as a lost reply
        JsonObject oldest = stored("vacations").get(0).getAsJsonObject();
        JsonElement state = oldest.get("stato");
        oldest.addProperty("stato", "?");
        tap(main, R.id.show_more_button);
        waitForToast(R.string.network_error);
        // Restores the original state, so the retry asks for the same page and now gets all five
        // rows.
        oldest.add("stato", state);
        tap(main, R.id.show_more_button);
        waitFor(() -> rows().size() == 5);
    }

    @Test
    public void repliesComingAfterTheVacationsAreLeftAreLetGo() {
        openVacations();
        requestVacationAndLeave(false);
        waitFor(() -> stored("vacations").size() == 6);
        settle();
        showVacations();
        requestVacationAndLeave(true);
        // With the session ended before the reply came, the run ends with the stored token empty.
        waitFor(() -> Prefs.getInstance().getUserToken(app()).isEmpty());
        settle();
    }

    /**
     * Asks for a vacation and leaves the list before the server answers, having ended the
     * session meanwhile if told so.
     */
    private void requestVacationAndLeave(boolean endSession) {
        press(main, R.id.fab);
        pickDate(R.id.begin_date_layout, today.plusDays(100));
        pickDate(R.id.end_date_layout, today.plusDays(102));
        synchronized (server) {
            accept();
            if (endSession) server.reset();
            press(main, R.id.back_image);
        }
    }
}
