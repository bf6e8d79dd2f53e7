/*
 * Makes DocumentsHomeFragment the first screen of this ContainerFragment, and on reload asks that
 * same screen to fetch its documents data again.
 */
package it.bririlio.main.documents;

import androidx.fragment.app.Fragment;

import it.bririlio.main.ContainerFragment;
import it.bririlio.main.documents.home.DocumentsHomeFragment;

public class DocumentsContainerFragment extends ContainerFragment {

    @Override
    protected Fragment createFirstScreen() {
        return new DocumentsHomeFragment();
    }

    @Override
    protected void reload(Fragment firstScreen) {
        ((DocumentsHomeFragment) firstScreen).getMainDocumentsData();
    }
}
