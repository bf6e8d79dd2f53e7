/*
 * The messages tab. Its first screen is a MessagesFragment, and selecting the tab again while that
 * screen shows refreshes it through update.
 */
package it.bririlio.main.communication;

import androidx.fragment.app.Fragment;

import it.bririlio.main.ContainerFragment;
import it.bririlio.main.communication.list.MessagesFragment;

public class CommunicationContainerFragment extends ContainerFragment {

    @Override
    protected Fragment createFirstScreen() {
        return new MessagesFragment();
    }

    @Override
    protected void reload(Fragment firstScreen) {
        ((MessagesFragment) firstScreen).update();
    }
}
