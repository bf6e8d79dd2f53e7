/*
 * Opens the illness list from the home tile as the seeded user and checks its paging: three leaves
 * at first, five after show more, with the newest begin date first. The second test fills in the
 * new-leave dialog. An end date before the begin date is refused; a leave with a certificate is
 * then saved and appears at the top of the reloaded first page.
 */
package it.bririlio.main.home.illness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonArray;

import it.bririlio.AppTestBase;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

public class IllnessTest extends AppTestBase {

    private final LocalDate today = LocalDate.now();
    private MainActivity main;

    private List<String> beginDates() {
        return rows(main, R.id.illness_container, R.id.begin_date_text);
    }

    /**
     * Dates are in ISO form, counted in days before today; a negative count lies ahead, so
     * ago(-100) is 100 days from now.
     */
    private String ago(int days) {
        return today.minusDays(days).toString();
    }

    private void openIllness() {
        main = logIn("mario.rossi", "mario123");
        waitFor(() -> onScreen(main, R.id.illness_layout).isSelected());
        press(main, R.id.illness_layout);
        // The first page holds three leaves.
        waitFor(() -> beginDates().size() == 3);
    }

    private void showMore() {
        tap(main, R.id.show_more_button);
        waitFor(() -> beginDates().size() == 5);
        // Once all five leaves are shown, the show-more button, which sits beside the list under
        // the same parent, is no longer shown.
        assertFalse(((View) onScreen(main, R.id.illness_container).getParent()).findViewById(R.id.show_more_button).isShown());
    }

    @Test
    public void sickLeavesListThenShowMore() {
        openIllness();
        assertEquals(List.of(ago(10), ago(40), ago(90)), beginDates());
        showMore();
        assertEquals(List.of(ago(10), ago(40), ago(90), ago(150), ago(200)), beginDates());
    }

    @Test
    public void newSickLeaveWithCertificateShowsFirstOnceReloaded() {
        openIllness();
        showMore();
        press(main, R.id.fab);
        pickDate(R.id.begin_date_layout, today.plusDays(100));
        pickDate(R.id.end_date_layout, today.plusDays(99));
        inDialog(R.id.switch_widget).performClick();
        inDialog(R.id.accept_view).performClick();
        waitForToast(R.string.error_date);
        pickDate(R.id.end_date_layout, today.plusDays(101));
        inDialog(R.id.accept_view).performClick();
        // After the save the list reloads to a first page of three, newest first, so the two older
        // rows that show more had added are gone.
        waitFor(() -> beginDates().size() == 3);
        settle();
        assertEquals(List.of(ago(-100), ago(10), ago(40)), beginDates());
        assertEquals(ago(-101), ((TextView) onScreen(main, R.id.end_date_text)).getText().toString());
        JsonArray stored = stored("illnesses");
        // certificato 1 records that the switch was turned on before saving.
        assertEquals(1, stored.get(stored.size() - 1).getAsJsonObject().get("certificato").getAsInt());
    }
}
