/*
 * Shows the settings screen and routes its actions through a SettingsPresenterImpl created once
 * per fragment in onCreate. The name is read from Prefs when the view is built, while the company
 * fields are requested on every onResume and filled in by onSuccess when the reply arrives. The
 * change-password button opens ChangePasswordDialog, which reports back through changePassword;
 * onPasswordChanged then closes it. A logout, or an error reply with code 1, ends in onLogout.
 */
package it.bririlio.main.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.dialogs.ChangePasswordDialog;
import it.bririlio.models.SettingsResponse;

/**
 * Settings tab: the user's name and company data, a password change through ChangePasswordDialog
 * and the logout.
 */
public class SettingsFragment extends Fragment implements SettingsView, View.OnClickListener {

    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.azienda_text)
    TextView aziendaText;
    @BindView(R.id.sede_text)
    TextView sedeText;
    @BindView(R.id.reparto_text)
    TextView repartoText;
    @BindView(R.id.address_text)
    TextView addressText;
    @BindView(R.id.first_phone_text)
    TextView firstPhoneText;
    @BindView(R.id.second_phone_text)
    TextView secondPhoneText;
    @BindView(R.id.change_password_button)
    Button changePasswordButton;
    @BindView(R.id.logout_button)
    Button logoutButton;

    /**
     * Built in onCreate rather than onCreateView, so it outlives a rebuilt view.
     */
    private SettingsPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SettingsPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        // Taken from Prefs, so it shows without waiting for the network; the other texts keep
        // their layout values until onSuccess.
        nameText.setText(Prefs.getInstance().getUserName(getContext()) + " "
                + Prefs.getInstance().getUserSurname(getContext()));

        changePasswordButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the company data are fetched again whenever the screen returns.
        presenter.getSettings(getString(R.string.app_token));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_password_button:
                ChangePasswordDialog dialog = new ChangePasswordDialog();
                dialog.setTargetFragment(this, 0);
                // Shown in this fragment's own manager, where onPasswordChanged finds it again by
                // the same tag.
                dialog.show(getParentFragmentManager(), "changePasswordDialog");
                break;
            case R.id.logout_button:
                presenter.logout(getString(R.string.app_token));
                break;
        }
    }

    @Override
    public void changePassword(String newPassword) {
        // The app token comes from a string resource; the presenter adds the user token from Prefs
        // itself.
        presenter.changePassword(getString(R.string.app_token), newPassword);
    }

    @Override
    public void onSuccess(SettingsResponse.Settings settings) {
        aziendaText.setText(settings.getAzienda());
        sedeText.setText(settings.getSede());
        repartoText.setText(settings.getReparto());
        addressText.setText(settings.getAddress());
        firstPhoneText.setText(settings.getFirstPhone());
        secondPhoneText.setText(settings.getSecondPhone());
    }

    @Override
    public void onPasswordChanged() {
        showToast(R.string.password_changed);
        // Null when the dialog is already gone, and then nothing is dismissed.
        DialogFragment dialog = (DialogFragment) getParentFragmentManager().findFragmentByTag("changePasswordDialog");
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void showToast(int message) {
        // A reply can arrive after the fragment is detached, when getContext returns null and no
        // toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MainActivity leaves on back when the current tab has nothing to pop, which brings back the
     * login screen.
     */
    @Override
    public void onLogout() {
        // Same guard: a late reply may find the fragment without an activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
