package it.bririlio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.bririlio.AppTestBase;
import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.main.MainActivity;

import org.junit.Test;

public class LoginFlowTest extends AppTestBase {

    @Test
    public void firstLaunchShowsStartPageThenLogin() {
        LoginActivity activity = launch().get();
        assertEquals(0, activity.viewPager.getCurrentItem());
        tap(activity, R.id.start_button);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, launch().get().viewPager.getCurrentItem());
    }

    @Test
    public void logInStoresTheUser() {
        MainActivity main = logIn("mario.rossi", "mario123");
        assertEquals("Mario", Prefs.getInstance().getUserName(app()));
        assertTrue(text(main, R.id.header_title).contains("Mario"));
    }
}
