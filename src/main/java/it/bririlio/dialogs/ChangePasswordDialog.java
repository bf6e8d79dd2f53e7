/*
 * Shows a dialog with two password fields and hands a confirmed new password to the target
 * fragment, which has to implement SettingsView. onCreateDialog inflates the layout, binds the
 * views, caches the target fragment and sends both buttons' clicks to onClick. onClick then either
 * closes the dialog or compares the two entries and calls the fragment.
 */
package it.bririlio.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.main.settings.SettingsView;

public class ChangePasswordDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.password_input)
    EditText passwordInput;
    @BindView(R.id.repeat_password_input)
    EditText repeatPassword;
    @BindView(R.id.decline_view)
    TextView declineView;
    @BindView(R.id.accept_view)
    TextView acceptView;
    private SettingsView fragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        ButterKnife.bind(this, view);

        // The cast throws ClassCastException if the target fragment is not a SettingsView; if no
        // target was set, fragment stays null until accept uses it.
        fragment = (SettingsView) getTargetFragment();
        declineView.setOnClickListener(this);
        acceptView.setOnClickListener(this);

        Dialog dialog = builder
                .setView(view)
                .setCancelable(false)
                .create();
        // With setCancelable(false), neither back nor an outside touch closes the dialog, so the
        // user must press one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.decline_view:
                getDialog().dismiss();
                break;
            case R.id.accept_view:
                // The comparison is exact text, so "abc" and "abc " differ and give the mismatch
                // toast; two empty fields are equal and pass an empty string to changePassword.
                // Accept does not dismiss the dialog here.
                if (passwordInput.getText().toString().equals(repeatPassword.getText().toString())){
                    fragment.changePassword(passwordInput.getText().toString());
                }
                else fragment.showToast(R.string.password_missmatch);
                break;
        }
    }
}
