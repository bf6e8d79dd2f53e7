/*
 * Checks the weekly punch history and shifts screens reached from the home tab. Helpers open a
 * screen, tap and wait until the week title changes, and compare it with the expected
 * Monday-to-Sunday range. Show more steps one week back, the return button comes back to this
 * week, and going past the stored data shows a toast. The activity field is set by each test
 * before the helpers run.
 */
package it.bririlio.main.home.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.bririlio.AppTestBase;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;

public class WorkShiftTest extends AppTestBase {

    /**
     * Today's row position: Monday is 0 and Sunday 6, so the list has one row per day starting on
     * Monday.
     */
    private final int today = LocalDate.now().getDayOfWeek().getValue() - 1;
    private MainActivity main;

    private static String week(int weeksAgo) {
        // The week weeksAgo weeks before this one, from its Monday to the Sunday six days later,
        // with Italian abbreviated months; weeksAgo 0 is the current week.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(weeksAgo);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ITALIAN);
        return "dal " + monday.format(format) + " al " + monday.plusDays(6).format(format) + ":";
    }

    private void open(int id) {
        press(main, id);
        // The title is empty until the week has loaded, and it must then show the current week.
        waitFor(() -> !text(main, R.id.title).isEmpty());
        assertEquals(week(0), text(main, R.id.title));
        settle();
    }

    private View row(int position) {
        RecyclerView days = onScreen(main, R.id.day_container);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view first.
        days.scrollToPosition(position);
        settle();
        return days.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapAndWait(int button, int weeksAgo) {
        // Waits for the title to differ from its value before the tap, so the tap must change the
        // week or the wait can't end.
        String before = text(main, R.id.title);
        tap(main, button);
        waitFor(() -> !text(main, R.id.title).equals(before));
        assertEquals(week(weeksAgo), text(main, R.id.title));
        settle();
    }

    /** Show more goes back week by week, return comes back to this week, past the data a toast. */
    private void browseWeeks(int weeksOfData) {
        // The return button is found among the siblings of show more; it is hidden on the current
        // week and shown once an earlier week is on screen.
        View returnButton = ((View) onScreen(main, R.id.show_more_button).getParent()).findViewById(R.id.return_button);
        assertFalse(returnButton.isShown());
        tapAndWait(R.id.show_more_button, 1);
        assertTrue(returnButton.isShown());
        tapAndWait(R.id.return_button, 0);
        assertFalse(returnButton.isShown());
        // Steps back through each week with data; one more tap only shows the no-data toast and
        // leaves the title on the oldest week.
        for (int weeksAgo = 1; weeksAgo <= weeksOfData; weeksAgo++) tapAndWait(R.id.show_more_button, weeksAgo);
        tap(main, R.id.show_more_button);
        waitForToast(R.string.no_data_message);
        assertEquals(week(weeksOfData), text(main, R.id.title));
    }

    @Test
    public void punchHistoryByWeekWithTodayInBold() {
        main = logIn("mario.rossi", "mario123");
        open(R.id.dots_image);
        Typeface bold = ResourcesCompat.getFont(app(), R.font.karla_bold);
        assertEquals(bold, ((TextView) row(today).findViewById(R.id.begin_time_text_one)).getTypeface());
        // Compares with another day's row: position 1 when today is Monday, else 0.
        assertNotEquals(bold, ((TextView) row(today == 0 ? 1 : 0).findViewById(R.id.begin_time_text_one)).getTypeface());
        browseWeeks(2);
    }

    @Test
    public void aWeekThatFailsIsAskedForAgain() {
        main = logIn("mario.rossi", "mario123");
        open(R.id.dots_image);
        // a punch the server can't read fails the next week's reply
        JsonObject punch = stored("punches").get(0).getAsJsonObject();
        JsonElement timestamp = punch.get("timestamp");
        // The original timestamp is kept so the punch can be restored after the failed request.
        punch.addProperty("timestamp", "?");
        tap(main, R.id.show_more_button);
        waitForToast(R.string.unexpected_error);
        // After the failure the progress bar is hidden again, and once the punch is restored the
        // same tap loads the week before.
        assertFalse(FragmentManager.findFragment(onScreen(main, R.id.title)).requireView().findViewById(R.id.progress_bar_layout).isShown());
        punch.add("timestamp", timestamp);
        tapAndWait(R.id.show_more_button, 1);
    }

    @Test
    public void shiftsByWeekWithTodaySelected() {
        main = logIn("mario.rossi", "mario123");
        open(R.id.dots_image);
        open(R.id.turni_text);
        // In the shifts view today's row is selected, and the shift data reaches three weeks back.
        assertTrue(row(today).isSelected());
        assertFalse(row(today == 0 ? 1 : 0).isSelected());
        browseWeeks(3);
    }
}
