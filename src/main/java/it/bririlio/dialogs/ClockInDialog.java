/*
 * Confirmation dialog that shows the current time as HH:mm. Decline dismisses it and accept calls
 * accept(). The target fragment must be a HomeView. Subclasses such as ClockOutDialog reuse the
 * whole flow and swap only getLayout and accept.
 */
package it.bririlio.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.main.home.home.HomeView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Asks to confirm a clock-in at the current time. Accepting hands the punch to the target
 * HomeView, which dismisses the dialog once the server has answered.
 */
public class ClockInDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.decline_view)
    TextView declineView;
    @BindView(R.id.accept_view)
    RelativeLayout acceptView;
    HomeView fragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // getLayout lets a subclass pick the layout. Whatever it picks must hold time_text,
        // decline_view and accept_view, or ButterKnife.bind fails on the missing view.
        View view = getActivity().getLayoutInflater().inflate(getLayout(), null);
        ButterKnife.bind(this, view);

        // The target fragment must implement HomeView, or this cast fails.
        fragment = (HomeView) getTargetFragment();
        Calendar calendar = Calendar.getInstance();
        // The time is read once, when the dialog is built; for example 9:05 in the morning shows
        // as 09:05 and stays so while the dialog is open.
        timeText.setText(String.format(Locale.ITALIAN, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        declineView.setOnClickListener(this);
        acceptView.setOnClickListener(this);

        // Back and taps outside are both disabled, so the dialog closes only through decline or
        // the target's handling of the punch.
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
                accept();
                break;
        }
    }

    /**
     * Overridden together with accept, so each subclass's layout and action stay paired.
     */
    int getLayout() {
        return R.layout.dialog_clock_in;
    }

    /**
     * The dialog stays open here; closing it is left to the HomeView.
     */
    void accept() {
        fragment.onEnter();
    }
}
