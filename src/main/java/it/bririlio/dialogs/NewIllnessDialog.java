/*
 * Collects an illness period (begin and end date, a note and a switch) and hands it to the target
 * fragment, which must implement IllnessView. The dates live only as dd/MM/yyyy text in the two
 * labels. openDateDialog reads a label to set the picker's start date and writes the chosen date
 * back. On accept, onClick reads both labels, reorders them into yyyy-MM-dd, checks their order
 * and calls createIllness before closing.
 */
package it.bririlio.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.main.home.illness.IllnessView;

import java.util.Calendar;

public class NewIllnessDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.begin_date_layout)
    RelativeLayout beginDateLayout;
    @BindView(R.id.begin_date_text)
    TextView beginDateText;
    @BindView(R.id.end_date_layout)
    RelativeLayout endDateLayout;
    @BindView(R.id.end_date_text)
    TextView endDateText;
    @BindView(R.id.note_input)
    EditText noteInput;
    @BindView(R.id.switch_widget)
    Switch switchWidget;
    @BindView(R.id.decline_view)
    TextView declineView;
    @BindView(R.id.accept_view)
    TextView acceptView;
    private IllnessView fragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_illness, null);
        ButterKnife.bind(this, view);

        fragment = (IllnessView) getTargetFragment();
        beginDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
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
            case R.id.begin_date_layout:
                openDateDialog(beginDateText);
                break;
            case R.id.end_date_layout:
                openDateDialog(endDateText);
                break;
            case R.id.decline_view:
                getDialog().dismiss();
                break;
            case R.id.accept_view:
                // Both labels must differ from the literal texts "Data inizio" and "Data fine",
                // which openDateDialog also treats as no date chosen; otherwise a toast asks for
                // the dates.
                if (!beginDateText.getText().equals("Data inizio") && !endDateText.getText().equals("Data fine")) {
                    String[] temp = beginDateText.getText().toString().split("/");
                    // Rearranges dd/MM/yyyy into yyyy-MM-dd: "05/03/" plus a year splits into day,
                    // month and year and becomes the year followed by "-03-05".
                    String beginDate = temp[2] + "-" + temp[1] + "-" + temp[0];
                    temp = endDateText.getText().toString().split("/");
                    String endDate = temp[2] + "-" + temp[1] + "-" + temp[0];
                    // yyyy-MM-dd strings sort chronologically
                    if (beginDate.compareToIgnoreCase(endDate) > 0) {
                        // A begin date later than the end date is rejected; equal dates pass.
                        Toast.makeText(getContext(), R.string.error_date, Toast.LENGTH_SHORT).show();
                    } else {
                        // The switch goes to createIllness as 1 when checked and 0 otherwise, and
                        // the dialog closes only after this call.
                        fragment.createIllness(beginDate, endDate, noteInput.getText().toString(), getSwitchState());
                        getDialog().dismiss();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.date_is_not_selected, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void openDateDialog(final TextView textToSet) {
        Calendar calendar = Calendar.getInstance();
        // A label that already holds a date opens the picker on that date; otherwise the picker
        // opens on the current date.
        if (!textToSet.getText().toString().equals("Data inizio") && !textToSet.getText().toString().equals("Data fine")) {
            String[] temp = textToSet.getText().toString().split("/");
            // Calendar months are 0-based, so the text month 03 becomes index 2.
            calendar.set(Integer.parseInt(temp[2]), Integer.parseInt(temp[1]) - 1, Integer.parseInt(temp[0]));
        }
        new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
            String date = "";
            // Writes the same zero-padded dd/MM/yyyy that the parsing above and in onClick splits
            // on "/".
            if (day < 10) date += "0" + day;
            else date += "" + day;
            if ((month + 1) < 10) date += "/0" + (month + 1);
            else date += "/" + (month + 1);
            date += "/" + year;
            textToSet.setText(date);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private int getSwitchState() {
        if (switchWidget.isChecked()) return 1;
        else return 0;
    }
}
