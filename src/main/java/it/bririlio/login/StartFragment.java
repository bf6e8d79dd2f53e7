package it.bririlio.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.Prefs;
import it.bririlio.R;

/**
 * Page shown on the first launch only: its button stores that the app has been launched and moves
 * to the login page.
 */
public class StartFragment extends Fragment implements View.OnClickListener
{
    @BindView(R.id.start_button)
    Button startButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Not attached here; the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.fragment_start, container, false);

        ButterKnife.bind(this, view);

        startButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is stored before leaving, so this page is not shown again. The cast below
        // requires a LoginActivity host.
        Prefs.getInstance().setFirstLaunch(false, getContext());
        ((LoginActivity) getActivity()).goToLogin();
    }
}
