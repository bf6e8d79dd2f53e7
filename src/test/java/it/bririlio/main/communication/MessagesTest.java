/*
 * Checks the messages tab against the test server's stored messages: the unread badge, unread
 * markers, dates, paging while scrolling and the detail screen. A short screen configuration makes
 * the first page of 5 overflow so that scrolling can reach the bottom. Rows are looked up by title
 * among the list's attached children.
 */
package it.bririlio.main.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import it.bririlio.AppTestBase;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MessagesTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi") // a screen the first page overflows
    public void messagesTabShowsFirstPageWithUnreadCountAndScrollingLoadsTheRest() {
        MainActivity main = logIn("mario.rossi", "mario123");
        press(main, R.id.messages_tab);
        // The badge counts the 3 unread messages, and the first page holds 5 items.
        assertEquals("3", text(main, R.id.messages_badge));
        RecyclerView list = onScreen(main, R.id.message_container);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(unread(row(list, "Buoni pasto")));
        // The date shows as LocalDate's yyyy-MM-dd followed by the time, here six days ago at
        // 10:05.
        assertEquals(LocalDate.now().minusDays(6) + " 10:05", ((TextView) row(list, "Buoni pasto").findViewById(R.id.date_text)).getText().toString());
        assertFalse(unread(row(list, "Corso sicurezza")));

        // Reaching the last row of the first page loads the next page; all 7 stored messages are
        // there after scrolling to the end.
        list.scrollToPosition(4);
        waitFor(() -> list.getAdapter().getItemCount() > 5);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(7, list.getAdapter().getItemCount());
        row(list, "Benvenuto");
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void scrollingAtTheBottomAsksForOnePageAtATime() {
        JsonArray messages = stored("messages");
        // Adds 8 copies to the 7 stored messages, giving 15, or three pages of 5; a single extra
        // page means 10 items, and two requests at once would give 15.
        for (int i = 0; i < 8; i++) messages.add(messages.get(i % 7).deepCopy());
        MainActivity main = logIn("mario.rossi", "mario123");
        press(main, R.id.messages_tab);
        RecyclerView list = onScreen(main, R.id.message_container);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // the bottom is reached again and again before the next page has come
        for (int i = 0; i < 3; i++) {
            // Scrolling far down reaches the bottom and 10 back leaves it, so each pass reaches
            // the bottom again.
            list.scrollBy(0, 5000);
            list.scrollBy(0, -10);
        }
        list.scrollBy(0, 5000);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void openingAMessageShowsItMarksItReadAndLowersTheCount() {
        MainActivity main = logIn("mario.rossi", "mario123");
        press(main, R.id.messages_tab);
        row(onScreen(main, R.id.message_container), "Questionario").performClick();
        waitFor(() -> shows(main, R.id.title, "Questionario"));
        assertEquals("Compila il questionario sul benessere in ufficio.", text(main, R.id.description_text));
        assertEquals("Compila", text(main, R.id.link_button));
        // The link button opens the message's link in a VIEW intent; back then lowers the badge
        // from 3 to 2 and clears the row's unread marker.
        tap(main, R.id.link_button);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://hr-service.example/questionario", opened.getDataString());

        tap(main, R.id.back_image);
        waitFor(() -> "2".equals(text(main, R.id.messages_badge)));
        assertFalse(unread(row(onScreen(main, R.id.message_container), "Questionario")));

        // a message without a link has no button
        row(onScreen(main, R.id.message_container), "Manutenzione").performClick();
        waitFor(() -> shows(main, R.id.title, "Manutenzione"));
        assertEquals(View.GONE, main.findViewById(R.id.link_button).getVisibility());
    }

    private static View row(RecyclerView list, String title) {
        // Only attached children are searched, so the row must be on screen; otherwise an
        // AssertionError names the missing title.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title_text)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean unread(View row) {
        // A message counts as unread while its unread marker is visible.
        return row.findViewById(R.id.unread_text).getVisibility() == View.VISIBLE;
    }
}
