/*
 * Checks the settings tab for the seeded user: the company data it shows, the change-password
 * dialog and logout. The password test first shows that a mismatch keeps the dialog open. It then
 * shows that a matching change keeps the session working on other tabs and that the old password
 * no longer logs in. The logout test checks that the stored token is cleared and that the old
 * token now gets 401 from the settings call.
 */
package it.bririlio.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import it.bririlio.AppTestBase;
import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.api.EthanApi;
import it.bririlio.login.LoginActivity;
import it.bririlio.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

    @Test
    public void settingsTabShowsTheCompanyData() {
        MainActivity main = openSettings();
        assertEquals("Mario Rossi", text(main, R.id.name_text));
        assertEquals("Bririlio S.r.l.", text(main, R.id.azienda_text));
        assertEquals("Milano", text(main, R.id.sede_text));
        assertEquals("Amministrazione", text(main, R.id.reparto_text));
        assertEquals("Via Roma 10, 20121 Milano", text(main, R.id.address_text));
        assertEquals("02 1234567", text(main, R.id.first_phone_text));
        assertEquals("333 7654321", text(main, R.id.second_phone_text));
    }

    @Test
    public void changePasswordNeedsTwoEqualEntriesAndReplacesTheOldOne() {
        MainActivity main = openSettings();
        press(main, R.id.change_password_button);
        ((TextView) inDialog(R.id.password_input)).setText("nuova456");
        ((TextView) inDialog(R.id.repeat_password_input)).setText("nuova457");
        inDialog(R.id.accept_view).performClick();
        // Entries that differ only in their last character are refused with a toast, and the
        // dialog stays open for a retry.
        waitForToast(R.string.password_missmatch);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((TextView) inDialog(R.id.repeat_password_input)).setText("nuova456");
        inDialog(R.id.accept_view).performClick();
        waitForToast(R.string.password_changed);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the session goes on in the other tabs with the token the change gave back
        press(main, R.id.messages_tab);
        press(main, R.id.home_tab);
        assertFalse(main.isFinishing());
        assertEquals("3", text(main, R.id.messages_badge));

        // The new password logs in; a fresh login screen given the old one shows the
        // wrong-credentials message and starts no activity.
        logIn("mario.rossi", "nuova456");
        LoginActivity login = launch().get();
        type(login, R.id.user_name_input, "mario.rossi");
        type(login, R.id.password_input, "mario123");
        tap(login, R.id.login_button);
        waitFor(() -> shows(login, R.id.action_description, app().getString(R.string.wrong_username_password)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logOutReturnsToLoginAndEndsTheToken() throws Exception {
        MainActivity main = openSettings();
        String token = Prefs.getInstance().getUserToken(app());
        tap(main, R.id.logout_button);
        waitFor(main::isFinishing);
        assertEquals("", Prefs.getInstance().getUserToken(app()));
        // The old token, sent together with the app token to getSettings, is now refused with HTTP
        // 401.
        assertEquals(401, EthanApi.getService().getSettings(app().getString(R.string.app_token), token).execute().code());
    }

    private static MainActivity openSettings() {
        MainActivity main = logIn("mario.rossi", "mario123");
        press(main, R.id.settings_tab);
        return main;
    }
}
