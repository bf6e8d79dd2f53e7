/*
 * A dialog with two buttons. Each one forwards the choice to the target fragment, cast to
 * RefundsView, and then closes the dialog. The target must be set to a RefundsView before showing.
 * Otherwise the cast fails, or a null target fails on the first click.
 */
package it.bririlio.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.main.home.refunds.RefundsView;

/**
 * Lets the user choose a km refund or another refund; the target fragment opens the chosen form.
 */
public class RefundTypeDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.km_refund_button)
    Button kmRefundButton;
    @BindView(R.id.other_refund_button)
    Button otherRefundButton;
    private RefundsView fragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_refund_type, null);
        ButterKnife.bind(this, view);

        fragment = (RefundsView) getTargetFragment();
        kmRefundButton.setOnClickListener(this);
        otherRefundButton.setOnClickListener(this);

        // This one stays cancelable, unlike the clock dialogs: back or a tap outside closes it
        // with no form opened.
        return builder.setView(view).create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.km_refund_button:
                fragment.showKmRefundDialog();
                break;
            case R.id.other_refund_button:
                fragment.showOtherRefundDialog();
                break;
        }
        // Runs after either branch, once the target has been asked to open its form.
        dismiss();
    }
}
