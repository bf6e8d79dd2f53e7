package it.bririlio.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.bririlio.R;

/**
 * A tab of MainActivity: shows the tab's screens in its child fragment manager, starting with its
 * first screen, and keeps their back stack.
 */
public abstract class ContainerFragment extends Fragment {

    private Fragment current;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the child manager brings the first screen back by itself, so adding it
        // again would show two.
        if (savedInstanceState == null)
            getChildFragmentManager().beginTransaction().add(R.id.container, createFirstScreen()).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    /**
     * The tag names both the fragment and its back stack entry. Each call therefore adds one step
     * that popBackStack undoes.
     */
    public void openFragment(Fragment fragment, String tag, int enter, int exit, int popEnter, int popExit) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * reload casts this to the first screen's type. While the back stack is empty it must hold the
     * first screen.
     */
    public void setCurrent(Fragment fragment) {
        current = fragment;
    }

    public Fragment getCurrent() {
        return current;
    }

    /**
     * Pops the tab's own back stack; false when there is nothing to pop.
     */
    boolean popBackStack() {
        if (getChildFragmentManager().getBackStackEntryCount() == 0) return false;
        getChildFragmentManager().popBackStack();
        return true;
    }

    /**
     * Reloads the first screen when it is the one shown.
     */
    void onTabSelected() {
        // A screen opened on top is left as it is; only the first screen is refreshed.
        if (current != null && getChildFragmentManager().getBackStackEntryCount() == 0)
            reload(current);
    }

    protected abstract Fragment createFirstScreen();

    protected abstract void reload(Fragment firstScreen);
}
