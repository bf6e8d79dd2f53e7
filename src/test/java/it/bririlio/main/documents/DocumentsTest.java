/*
 * Checks the documents tab: the unread count of each document type, the badge with their sum, the
 * paged list of one type and opening a document. Opening an unread document starts a VIEW intent
 * and lowers both the counts and the badge. Every test starts from a login followed by the
 * documents tab.
 */
package it.bririlio.main.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bririlio.AppTestBase;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;

public class DocumentsTest extends AppTestBase {

    @Test
    public void documentsTabShowsUnreadCountPerTypeAndTheirSum() {
        MainActivity main = openDocuments();
        // The badge is the sum of the counts by type: 2 + 1 + 1 gives 4.
        assertEquals("2", text(main, R.id.checkout_number));
        assertEquals("1", text(main, R.id.cud_number));
        assertEquals("1", text(main, R.id.other_number));
        assertEquals("4", text(main, R.id.documents_badge));
    }

    @Test
    public void typeListShowsMoreUntilTheLastPage() {
        MainActivity main = openDocuments();
        tap(main, R.id.checkout_layout);
        // The first page of this type holds 3 documents, newest first, with the period as the
        // previous month written as MMMM yyyy in Italian.
        waitFor(() -> main.findViewById(R.id.show_more_button).isShown());
        RecyclerView list = onScreen(main, R.id.documents_container);
        assertEquals(3, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("Busta paga", ((TextView) newest.findViewById(R.id.title_text)).getText().toString());
        assertEquals(LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ITALIAN)),
                ((TextView) newest.findViewById(R.id.period_text)).getText().toString());

        // Show more loads the fourth and last document, after which the button is hidden.
        tap(main, R.id.show_more_button);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        settle();
        assertFalse(main.findViewById(R.id.show_more_button).isShown());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void openingAnUnreadDocumentOpensItMarksItReadAndLowersTheBadge() {
        MainActivity main = openDocuments();
        tap(main, R.id.cud_layout);
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.documents_container)).getChildCount() == 1);
        View row = ((RecyclerView) onScreen(main, R.id.documents_container)).getChildAt(0);
        assertTrue(row.findViewById(R.id.unread_text).isShown());
        // Clicking an unread document starts a VIEW intent for its file, lowers the badge from 4
        // to 3 and hides the row's unread marker.
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://hr-service.example/documenti/cu.pdf", opened.getDataString());
        settle();
        assertEquals("3", text(main, R.id.documents_badge));
        assertFalse(((RecyclerView) onScreen(main, R.id.documents_container)).getChildAt(0).findViewById(R.id.unread_text).isShown());

        // a document already read opens without lowering the badge again
        ((RecyclerView) onScreen(main, R.id.documents_container)).getChildAt(0).performClick();
        assertEquals("https://hr-service.example/documenti/cu.pdf", shadowOf(main).getNextStartedActivity().getDataString());
        settle();
        assertEquals("3", text(main, R.id.documents_badge));

        // Back on the overview, the count of the type now at zero is hidden, the other count stays
        // 2 and the badge stays 3.
        press(main, R.id.back_image);
        assertFalse(main.findViewById(R.id.cud_number).isShown());
        assertEquals("2", text(main, R.id.checkout_number));
        assertEquals("3", text(main, R.id.documents_badge));
    }

    private static MainActivity openDocuments() {
        MainActivity main = logIn("mario.rossi", "mario123");
        press(main, R.id.documents_tab);
        return main;
    }
}
