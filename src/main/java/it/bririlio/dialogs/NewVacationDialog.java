/*
 * Shows a form for requesting either a multi-day vacation or a same-day break, and hands the
 * checked values to the VacationView that is the target fragment. onCreateDialog inflates and
 * binds the layout, then routes all nine clickable views to onClick. onClick switches between the
 * two forms, opens the date and time pickers, and on accept checks the input and calls
 * createVacation. The pickers write their choice as text into the TextViews, and those texts are
 * the only form state: accept parses them back, and a text still equal to its placeholder counts
 * as not chosen. Whether the vacation tab is selected decides which fields are checked, and
 * onClick and onResume keep that selection in step with the visible form.
 */
package it.bririlio.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.main.home.vacation.VacationView;

import java.util.Calendar;

public class NewVacationDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.vacation_layout)
    LinearLayout vacationLayout;
    @BindView(R.id.break_layout)
    LinearLayout breakLayout;
    @BindView(R.id.vacation_content_layout)
    View vacationContentLayout;
    @BindView(R.id.break_content_layout)
    View breakContentLayout;
    @BindView(R.id.begin_date_layout)
    RelativeLayout beginDateLayout;
    @BindView(R.id.begin_date_text)
    TextView beginDateText;
    @BindView(R.id.end_date_layout)
    RelativeLayout endDateLayout;
    @BindView(R.id.end_date_text)
    TextView endDateText;
    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.begin_time_layout)
    RelativeLayout beginTimeLayout;
    @BindView(R.id.begin_time_text)
    TextView beginTimeText;
    @BindView(R.id.end_time_layout)
    RelativeLayout endTimeLayout;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.note_input)
    EditText noteInput;
    @BindView(R.id.decline_view)
    TextView declineView;
    @BindView(R.id.accept_view)
    TextView acceptView;

    /**
     * Receives the finished request. It is set from the target fragment in onCreateDialog, so the
     * caller must set a target that implements VacationView, or the cast throws
     * ClassCastException.
     */
    private VacationView fragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

        // The view is inflated without a parent because the AlertDialog hosts it. ButterKnife.bind
        // fills every @BindView field, so it must run before the listener calls below touch them.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_vacation, null);
        ButterKnife.bind(this, view);

        fragment = (VacationView) getTargetFragment();

        // This one handler serves all nine views, and onClick tells them apart by id.
        vacationLayout.setOnClickListener(this);
        breakLayout.setOnClickListener(this);
        beginDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        beginTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        declineView.setOnClickListener(this);
        acceptView.setOnClickListener(this);

        // The builder is marked not cancelable and outside touches are ignored, so the dialog is
        // meant to close through the decline or accept views, which call dismiss.
        Dialog dialog = alertDialogBuilder.setView(view)
                .setCancelable(false)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The selection follows the form on show, so a resume keeps the mode the user picked; the
        // layout shows the vacation form first.
        vacationLayout.setSelected(vacationContentLayout.getVisibility() == View.VISIBLE);
        breakLayout.setSelected(breakContentLayout.getVisibility() == View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Selection and visibility change together, so accept, which reads
            // vacationLayout.isSelected(), checks the form the user can see.
            case R.id.vacation_layout:
                vacationLayout.setSelected(true);
                breakLayout.setSelected(false);

                vacationContentLayout.setVisibility(View.VISIBLE);
                breakContentLayout.setVisibility(View.GONE);

                break;

            case R.id.break_layout:
                vacationLayout.setSelected(false);
                breakLayout.setSelected(true);

                vacationContentLayout.setVisibility(View.GONE);
                breakContentLayout.setVisibility(View.VISIBLE);

                break;

            // Each layout opens a picker that writes into its own TextView. The single date and
            // the two times belong to the break form.
            case R.id.begin_date_layout:
                openDateDialog(beginDateText);
                break;

            case R.id.end_date_layout:
                openDateDialog(endDateText);
                break;

            case R.id.date_layout:
                openDateDialog(dateText);
                break;

            case R.id.begin_time_layout:
                openTimeDialog(beginTimeText);
                break;

            case R.id.end_time_layout:
                openTimeDialog(endTimeText);
                break;

            case R.id.decline_view:
                getDialog().dismiss();
                break;

            case R.id.accept_view:
                // Vacation branch: both dates must be chosen, and the end must not come before the
                // begin.
                if (vacationLayout.isSelected()) {
                    if(beginDateText.getText().equals("Data inizio") || endDateText.getText().equals("Data fine")) {
                        Toast.makeText(getContext(), R.string.date_is_not_selected, Toast.LENGTH_SHORT).show();
                    } else {
                        // Dates are compared field by field from year down to day. In the same
                        // year, 15/03 to 02/04 has month 3 <= 4 with differing months, so it
                        // passes. 20/04 to 02/04 has equal months and day 20 > 2, so correctDate
                        // stays false and error_date is shown. Equal dates pass.
                        boolean correctDate = false;
                        // dates are formatted as dd/MM/yyyy
                        String[] beginStringDate = beginDateText.getText().toString().split("/");
                        String[] endStringDate = endDateText.getText().toString().split("/");

                        int beginYear = Integer.parseInt(beginStringDate[2]);
                        int endYear = Integer.parseInt(endStringDate[2]);

                        if(beginYear < endYear) {
                            correctDate = true;
                        } else if(beginYear == endYear) {
                            if(Integer.parseInt(beginStringDate[1]) <= Integer.parseInt(endStringDate[1])) {
                                if(Integer.parseInt(beginStringDate[1]) == Integer.parseInt(endStringDate[1])) {
                                    if(Integer.parseInt(beginStringDate[0]) <= Integer.parseInt(endStringDate[0])) {
                                        correctDate = true;
                                    }
                                } else {
                                    correctDate = true;
                                }
                            }
                        }

                        if(correctDate) {
                            // Slashes become dashes, so dd/MM/yyyy is sent as dd-MM-yyyy, with
                            // null for both times. The dialog closes only after this hand-off; any
                            // failed check leaves it open with a toast.
                            fragment.createVacation(1, beginDateText.getText().toString().replace("/", "-"),
                                    endDateText.getText().toString().replace("/", "-"), null,
                                    null, noteInput.getText().toString());

                            getDialog().dismiss();
                        } else {
                            Toast.makeText(getContext(), R.string.error_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Break branch: the single date must be chosen first, then both times, then
                    // begin must not be after end.
                    if(dateText.getText().toString().equals("Data")) {
                        Toast.makeText(getContext(), R.string.date_is_not_selected, Toast.LENGTH_SHORT).show();
                    } else {
                        // This is a string comparison that works because both times are
                        // zero-padded HH:mm in 24-hour form, so "09:30" sorts before "10:00".
                        // Equal times pass. A time still showing its placeholder is not picked.
                        if (beginTimeText.getText().toString().equals("Ora inizio") || endTimeText.getText().toString().equals("Ora fine")) {
                            Toast.makeText(getContext(), R.string.time_is_not_selected, Toast.LENGTH_SHORT).show();
                        } else if (beginTimeText.getText().toString().compareToIgnoreCase(endTimeText.getText().toString()) > 0) {
                            Toast.makeText(getContext(), R.string.error_time, Toast.LENGTH_SHORT).show();
                        } else {
                            // The date is sent with dashes like the vacation dates, the times as
                            // their HH:mm text, and null for the end date.
                            fragment.createVacation(2, dateText.getText().toString().replace("/", "-"),
                                    null, beginTimeText.getText().toString(),
                                    endTimeText.getText().toString(), noteInput.getText().toString());

                            getDialog().dismiss();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Opens a 24-hour time picker that starts at the time already in textView, or at the current
     * time while a placeholder shows, and writes the chosen time back as HH:mm.
     */
    private void openTimeDialog(final TextView textView) {

        final Calendar calendar = Calendar.getInstance();

        // Only a real HH:mm value is parsed, because the placeholders have no colon and index 1 of
        // their split would not exist.
        if(!textView.getText().toString().equals("Ora inizio") && !textView.getText().toString().equals("Ora fine")) {
            String initialHour = textView.getText().toString().split(":")[0];
            String initialMinute = textView.getText().toString().split(":")[1];

            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(initialHour));
            calendar.set(Calendar.MINUTE, Integer.parseInt(initialMinute));
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            // Hours 7 through 22 are accepted with any minute, so 22:45 is kept. 23:00 and 06:59
            // are refused with a toast and leave the text unchanged.
            if(hourOfDay >= 7 && hourOfDay <= 22) {
                String text;
                // Zero padding keeps the HH:mm shape that the string comparison on accept and the
                // parsing above depend on; 9 h 5 min becomes 09:05.
                if(hourOfDay < 10) {
                    text = "0" + hourOfDay;
                } else {
                    text = hourOfDay + "";
                }
                if(minute < 10) {
                    text += ":0" + minute;
                } else {
                    text += ":" + minute;
                }
                textView.setText(text);
            } else {
                Toast.makeText(getContext(), R.string.hours_out_of_range, Toast.LENGTH_SHORT).show();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();

    }

    /**
     * Opens a date picker that starts at the date in textView, or at today while one of the three
     * placeholders shows, and writes the pick back as dd/MM/yyyy.
     */
    private void openDateDialog(final TextView textView) {

        final Calendar calendar = Calendar.getInstance();

        if(!textView.getText().toString().equals("Data inizio") && !textView.getText().toString().equals("Data fine")
                && !textView.getText().toString().equals("Data")) {
            String[] dateString = textView.getText().toString().split("/");
            // Calendar months are zero-based, so the month from the text is lowered by one here
            // and the picker's month is raised by one below.
            calendar.set(Integer.parseInt(dateString[2]), Integer.parseInt(dateString[1]) - 1, Integer.parseInt(dateString[0]));
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
            String text;
            // Padding day and month to two digits gives the dd/MM/yyyy form that the accept checks
            // split on. Day 5 of month index 2 becomes 05/03/ followed by the year.
            if(day < 10) {
                text = "0" + day;
            } else {
                text = day + "";
            }
            if(month + 1 < 10) {
                text += "/0" + (month + 1);
            } else {
                text += "/" + (month + 1);
            }

            text += "/" + year;
            textView.setText(text);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }
}
