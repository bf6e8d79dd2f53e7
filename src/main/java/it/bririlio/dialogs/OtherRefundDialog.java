/*
 * Collects a refund's date, description, amount and optional photo, and passes them to the
 * RefundsView that is the target fragment. The photo comes from EasyImage: onClick opens a
 * camera-or-gallery chooser from this fragment, and the result arrives in onActivityResult. Its
 * callbacks store the file in photo and show it in the preview. The calendar field holds the
 * chosen date, starting at the current time when the dialog is built; the date picker reads and
 * updates it, and accept formats it as yyyy-MM-dd. Accept checks date and amount only when no
 * photo was picked.
 */
package it.bririlio.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.bririlio.R;
import it.bririlio.main.home.refunds.RefundsView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pl.aprilapps.easyphotopicker.EasyImage;

public class OtherRefundDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.description_input)
    EditText descriptionInput;
    @BindView(R.id.amount_input)
    EditText amountInput;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;
    @BindView(R.id.photo_preview)
    ImageView preview;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.decline_view)
    TextView declineView;
    @BindView(R.id.accept_view)
    TextView acceptView;

    private RefundsView fragment;
    /**
     * Set only by onImagePicked and null until then. Whether it is set decides which checks accept
     * applies.
     */
    private File photo;
    /**
     * Created in onCreateDialog, so onClick relies on that having run first. Only its date part is
     * sent on accept.
     */
    private Calendar calendar;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_other_refund, null);
        ButterKnife.bind(this, view);

        // The caller must set a target fragment implementing RefundsView, or this cast throws
        // ClassCastException.
        fragment = (RefundsView) getTargetFragment();

        calendar = Calendar.getInstance();

        dateLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        declineView.setOnClickListener(this);
        acceptView.setOnClickListener(this);

        Dialog alertDialog = alertDialogBuilder.setView(view)
                .setCancelable(false)
                .create();

        alertDialog.setCanceledOnTouchOutside(false);

        return alertDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage reads the request and result codes and reports a picked, failed or cancelled
        // image through the callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new EasyImage.Callbacks() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // The refund can still be sent without the photo, so the user is told it is missing.
                Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                photo = imageFile;
                // The spinner stays visible until Picasso reports the preview as loaded.
                progressBar.setVisibility(View.VISIBLE);

                Picasso.get().load(imageFile).into(preview, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // A cancelled camera capture leaves its prepared file behind, so the file is
                // deleted when EasyImage still returns it.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_layout:
                // Passing this fragment lets the chooser's result come back to onActivityResult
                // here. The 0 is the type value handed back to the callbacks.
                EasyImage.openChooserWithGallery(this, "Image source", 0);
                break;

            case R.id.date_layout:

                // The picker opens at the calendar's current date, so reopening it shows the
                // previous pick. It writes dd/MM/yyyy into dateText and stores the same day in
                // calendar, leaving the time fields as they were.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
                    String text;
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
                    dateText.setText(text);
                    calendar.set(year, month, day);

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();

                break;

            case R.id.decline_view:
                dismiss();
                break;

            case R.id.accept_view:

                // With a photo, the refund is sent even without a date or an amount. refundDate
                // stays empty while the date text still shows its placeholder.
                if(photo != null) {
                    String refundDate = "";

                    if(!dateText.getText().equals("Seleziona la data")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        refundDate = sdf.format(new Date(calendar.getTimeInMillis()));
                    }

                    fragment.createRefund(refundDate, null, descriptionInput.getText().toString(),
                            amountInput.getText().toString(), photo, 1);
                    dismiss();
                } else {
                    // Without a photo, a date and then a non-empty amount are required, checked in
                    // that order, and the dialog stays open at the first one missing. photo is
                    // null in the call below.
                    if(dateText.getText().equals("Seleziona la data")) {
                        Toast.makeText(getContext(), R.string.date_is_not_selected, Toast.LENGTH_SHORT).show();
                    } else if(amountInput.getText().toString().isEmpty()) {
                        Toast.makeText(getContext(), R.string.amount_not_completed, Toast.LENGTH_SHORT).show();
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String refundDate = sdf.format(new Date(calendar.getTimeInMillis()));

                        fragment.createRefund(refundDate, null, descriptionInput.getText().toString(),
                                amountInput.getText().toString(), photo, 1);

                        dismiss();
                    }
                }

                break;
        }
    }
}
