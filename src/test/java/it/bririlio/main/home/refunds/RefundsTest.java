/*
 * Checks the refunds screen reached from the home tile. It checks the month title with the Italian
 * month name, the rows shown newest first as date, description and amount, and the footer total,
 * then moves one month back and forth. Two tests build a kilometre refund and an other-expense
 * refund through the dialog, meeting each validation toast in turn. One of them attaches a photo
 * through the chooser and reads the photo size that the stored refund records. Another test spoils
 * this month's data, so its load fails while the screen stays usable.
 */
package it.bririlio.main.home.refunds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import it.bririlio.AppTestBase;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

public class RefundsTest extends AppTestBase {

    private final LocalDate today = LocalDate.now();
    private MainActivity main;

    private void openRefunds() {
        main = logIn("mario.rossi", "mario123");
        waitFor(() -> onScreen(main, R.id.refunds_layout).isSelected());
        press(main, R.id.refunds_layout);
        loaded();
    }

    private void loaded() {
        // The progress layout sits next to the fab under the same parent; it turning GONE marks
        // the end of a load.
        View progress = ((View) onScreen(main, R.id.fab).getParent()).findViewById(R.id.progress_bar_layout);
        waitFor(() -> progress.getVisibility() == View.GONE);
        settle();
    }

    private static String format(LocalDate day, String pattern) {
        // Uses the Italian locale, so MMMM gives month names such as marzo, as the screen shows
        // them.
        return day.format(DateTimeFormatter.ofPattern(pattern, Locale.ITALIAN));
    }

    private List<String> rows() {
        return rows(main, R.id.refund_container, R.id.time, R.id.description_text, R.id.value_text);
    }

    /**
     * The day is capped at today's day for the current month and at the month's length for any
     * other month: on the 2nd, row(today, 3, …) shows day 2, while day 20 of a 30-day month stays
     * 20.
     */
    private String row(LocalDate month, int day, String rest) {
        return format(month.withDayOfMonth(Math.min(day, month.equals(today) ? today.getDayOfMonth() : month.lengthOfMonth())), "dd MMMM yyyy") + " " + rest;
    }

    private void tapAndLoad(int id) {
        tap(main, id);
        loaded();
    }

    private void newRefund(int type) {
        press(main, R.id.fab);
        inDialog(type).performClick();
        settle();
    }

    private static void accept(int toast) {
        inDialog(R.id.accept_view).performClick();
        waitForToast(toast);
    }

    @Test
    public void refundsShowTheMonthWithItsAcceptedTotalAndMoveByMonth() {
        openRefunds();
        assertEquals(format(today, "MMMM yyyy"), text(main, R.id.title));
        LocalDate last = today.minusMonths(1);
        // This month's three refunds, newest first; the footer below shows €12.5, the lunch alone,
        // so the taxi and meeting amounts are not in it.
        assertEquals(List.of(row(today, 3, "Riunione in sede €0"), row(today, 2, "Taxi €8.9"), row(today, 1, "Pranzo con cliente €12.5")), rows());
        assertEquals("€12.5", text(main, R.id.footer_value));
        tapAndLoad(R.id.image_previous);
        assertEquals(format(last, "MMMM yyyy"), text(main, R.id.title));
        assertEquals(List.of(row(last, 20, "Visita fornitore €6.4"), row(last, 8, "Hotel trasferta Torino €45.5")), rows());
        assertEquals("€45.5", text(main, R.id.footer_value));
        tapAndLoad(R.id.image_next);
        // Two steps forward from last month reach next month, which has no refunds and a €0 total.
        tapAndLoad(R.id.image_next);
        assertEquals(format(today.plusMonths(1), "MMMM yyyy"), text(main, R.id.title));
        assertEquals(List.of(), rows());
        assertEquals("€0", text(main, R.id.footer_value));
    }

    @Test
    public void aMonthThatFailsToLoadLeavesTheScreenUsable() {
        main = logIn("mario.rossi", "mario123");
        waitFor(() -> onScreen(main, R.id.refunds_layout).isSelected());
        // a refund of this month in a form the app can't read, as a lost reply
        for (JsonElement refund : stored("refunds"))
            if (refund.getAsJsonObject().get("data_spese").getAsString().startsWith(format(today, "yyyy-MM")))
                refund.getAsJsonObject().addProperty("stato", "?");
        press(main, R.id.refunds_layout);
        // The unreadable value makes this month's load end with a network_error toast, yet the
        // progress clears and the previous month still loads and lists its rows.
        waitForToast(R.string.network_error);
        loaded();
        tapAndLoad(R.id.image_previous);
        assertEquals(List.of(row(today.minusMonths(1), 20, "Visita fornitore €6.4"), row(today.minusMonths(1), 8, "Hotel trasferta Torino €45.5")), rows());
    }

    @Test
    public void kmRefundNeedsKmAndDateThenShowsInProgress() {
        openRefunds();
        newRefund(R.id.km_refund_button);
        ((TextView) inDialog(R.id.description_input)).setText("Cliente Bergamo");
        ((TextView) inDialog(R.id.amount_input)).setText("9,6");
        // The amount is typed with a comma and later shown as €9.6; the form checks the km first
        // and then the date, each missing field giving its own toast.
        accept(R.string.km_not_completed);
        ((TextView) inDialog(R.id.km_input)).setText("120");
        accept(R.string.date_is_not_selected);
        pickDate(R.id.date_layout, today);
        inDialog(R.id.accept_view).performClick();
        loaded();
        assertEquals(row(today, today.getDayOfMonth(), "Cliente Bergamo €9.6"), rows().get(0));
        ImageView status = onScreen(main, R.id.refund_container).findViewById(R.id.status_image);
        waitFor(() -> status.getDrawable() != null);
        // A new refund shows the in_progress image once Picasso has set it.
        assertEquals(R.drawable.in_progress, shadowOf(((BitmapDrawable) status.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void otherRefundNeedsAnAmountWithoutPhotoAndSendsThePhoto() throws Exception {
        openRefunds();
        newRefund(R.id.other_refund_button);
        pickDate(R.id.date_layout, today);
        ((TextView) inDialog(R.id.description_input)).setText("Parcheggio");
        // Without a photo the amount is required; with a photo attached, the same form is saved
        // with €0.
        accept(R.string.amount_not_completed);
        attachPhoto(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        inDialog(R.id.accept_view).performClick();
        loaded();
        assertEquals(row(today, today.getDayOfMonth(), "Parcheggio €0"), rows().get(0));
        assertEquals(12, sentPhotoBytes());
    }

    @Test
    public void aPhotoOf8MbThatCannotBeReadIsSentAsItIs() throws Exception {
        openRefunds();
        newRefund(R.id.other_refund_button);
        pickDate(R.id.date_layout, today);
        // as on a phone, bytes that are no image decode to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // With invalid data disallowed, these 8 << 20 = 8,388,608 zero bytes decode to no bitmap,
        // and the stored size shows that the file was sent unchanged.
        attachPhoto(new byte[8 << 20]);
        inDialog(R.id.accept_view).performClick();
        loaded();
        assertEquals(8 << 20, sentPhotoBytes());
    }

    /**
     * Taps the dialog's photo field and picks a photo with these bytes in the chooser it opens.
     */
    private void attachPhoto(byte[] bytes) throws Exception {
        inDialog(R.id.photo_layout).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The bytes go into a file in the app's files directory, and the chooser is answered with
        // RESULT_OK and that file's URI, as a picked photo would be.
        File image = new File(app().getFilesDir(), "scontrino.png");
        Files.write(image.toPath(), bytes);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
    }

    private static int sentPhotoBytes() {
        // Reads foto_spese_bytes of the newest stored refund, the size of the photo that the save
        // carried.
        JsonArray refunds = stored("refunds");
        return refunds.get(refunds.size() - 1).getAsJsonObject().get("foto_spese_bytes").getAsInt();
    }
}
