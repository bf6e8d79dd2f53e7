/*
 * Supplies HomeFragment as this tab's first screen and refreshes it through getHomeData when
 * ContainerFragment asks for a reload.
 */
package it.bririlio.main.home;

import androidx.fragment.app.Fragment;

import it.bririlio.main.ContainerFragment;
import it.bririlio.main.home.home.HomeFragment;

public class MainContainerFragment extends ContainerFragment {

    @Override
    protected Fragment createFirstScreen() {
        return new HomeFragment();
    }

    @Override
    protected void reload(Fragment firstScreen) {
        ((HomeFragment) firstScreen).getHomeData();
    }
}
