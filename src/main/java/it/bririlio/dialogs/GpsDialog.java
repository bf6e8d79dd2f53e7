/*
 * Asks the user to turn on GPS and, once it is on, starts GPS location updates for the target
 * fragment. onCreateDialog binds the views, keeps the system LocationManager and wires both
 * buttons; accept opens the system location settings screen. When the user returns, onResume
 * checks the GPS provider and, if it is enabled, registers the target fragment as listener and
 * closes the dialog. The code does not check location permission itself, and the target fragment
 * must implement LocationListener.
 */
package it.bririlio.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;

public class GpsDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.decline_view)
    TextView declineView;
    @BindView(R.id.accept_view)
    TextView acceptView;
    private LocationManager locationManager;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_gps_alert, null);
        ButterKnife.bind(this, view);

        // Kept in a field because onResume needs it on every return from the settings screen.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        declineView.setOnClickListener(this);
        acceptView.setOnClickListener(this);

        Dialog dialog = builder
                .setView(view)
                .setCancelable(false)
                .create();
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
                // The dialog stays open behind the settings screen; onResume decides whether to
                // close it.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        // This also runs when the dialog first appears, so if GPS is already on it registers
        // updates and dismisses itself at once.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Asks for updates at most every 1000 ms with a minimum distance of 0 metres; the cast
            // throws if the target fragment is not a LocationListener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, (LocationListener) getTargetFragment());
            getDialog().dismiss();
        }
    }
}
