/*
 * Checks the main activity's bottom tabs after a real login. Each tab keeps its own sub-screen,
 * and back steps through only the tab on screen before closing the activity. Selecting the home
 * tab again fetches its state anew.
 */
package it.bririlio.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import it.bririlio.AppTestBase;
import it.bririlio.R;


import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsShowTheirScreensAndBackStepsThroughTheShownTabOnly() {
        MainActivity main = logIn("mario.rossi", "mario123");
        press(main, R.id.documents_tab);
        assertTrue(main.findViewById(R.id.documents_tab).isSelected());
        assertFalse(main.findViewById(R.id.home_tab).isSelected());
        press(main, R.id.cud_layout);
        onScreen(main, R.id.documents_container);
        press(main, R.id.messages_tab);
        onScreen(main, R.id.message_container);
        press(main, R.id.settings_tab);
        onScreen(main, R.id.change_password_button);
        press(main, R.id.home_tab);
        press(main, R.id.dots_image);
        onScreen(main, R.id.day_container);

        // Back from the punch history returns to home; the documents tab reopens on the list left
        // open earlier, and back goes to the documents overview, then one more back finishes the
        // activity.
        main.onBackPressed();
        settle();
        onScreen(main, R.id.enter_layout);
        press(main, R.id.documents_tab);
        onScreen(main, R.id.documents_container);
        main.onBackPressed();
        settle();
        onScreen(main, R.id.checkout_layout);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void selectingTheHomeTabReloadsIt() {
        MainActivity main = logIn("mario.rossi", "mario123");
        // A clock-in recorded on the server only after home loaded shows up once the home tab is
        // tapped again.
        clockInOnServer();
        tap(main, R.id.home_tab);
        waitFor(() -> text(main, R.id.status_text).startsWith("Al lavoro"));
    }
}
