/*
 * Collects a mileage refund (date, kilometres, description, amount and an optional photo) and
 * passes it to the target fragment, which must implement RefundsView. onCreateDialog binds the
 * views, caches the fragment and a Calendar for the chosen date, and routes four views to onClick.
 * The date row opens a picker that updates both the label and the Calendar. The photo row opens an
 * EasyImage chooser whose result arrives in onActivityResult and is stored in photo. Accept checks
 * the km field and the date label, then calls createRefund and closes.
 */
package it.bririlio.dialogs;

import android.annotation.SuppressLint;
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

public class KmRefundDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.km_input)
    EditText kmInput;
    @BindView(R.id.description_input)
    EditText descriptionInput;
    @BindView(R.id.amount_input)
    EditText amountInput;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;
    @BindView(R.id.photo_preview)
    ImageView preview;
    @BindView(R.id.decline_view)
    TextView declineView;
    @BindView(R.id.accept_view)
    TextView acceptView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Starts at the current date and is overwritten by each picker choice; createRefund reads the
     * date from here, while only the label text decides whether a date counts as chosen.
     */
    private Calendar calendar;
    private RefundsView fragment;
    /**
     * Null until an image is picked, and createRefund may be called with it still null.
     */
    private File photo;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_km_refund, null);
        ButterKnife.bind(this, view);

        fragment = (RefundsView) getTargetFragment();
        calendar = Calendar.getInstance();
        dateLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage inspects the request and result codes and reports back through the callbacks
        // below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new EasyImage.Callbacks() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // The refund can still be sent without the photo, so the user is told it is missing.
                Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // Stored before the preview finishes loading, so a submit during loading already
                // sends this file.
                photo = imageFile;
                // The bar is hidden only when Picasso reports the preview loaded.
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
                // For a cancelled camera shot, the file EasyImage reports for it is deleted if one
                // exists.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null)
                        photoFile.delete();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_layout:
                // The picker opens on the date held in calendar, which is the last one chosen or
                // the current date.
                new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
                    String date = "";
                    // Builds dd/MM/yyyy with zero padding; DatePicker months are 0-based, so day 5
                    // and month index 2 give "05/03/" followed by the year.
                    if (day < 10) date += "0" + day;
                    else date += "" + day;
                    if ((month + 1) < 10) date += "/0" + (month + 1);
                    else date += "/" + (month + 1);
                    date += "/" + year;
                    dateText.setText(date);
                    // The Calendar keeps the chosen date for submission; the label is only for
                    // display and the accept check.
                    calendar.set(year, month, day);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.decline_view:
                dismiss();
                break;
            case R.id.accept_view:
                // Only the km field is required; description and amount may be sent as empty
                // strings.
                if (kmInput.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), R.string.km_not_completed, Toast.LENGTH_SHORT).show();
                } else if (photo == null){
                    // The refund is refused while the label still shows the literal text
                    // "Seleziona la data".
                    if (dateText.getText().equals("Seleziona la data")){
                        Toast.makeText(getContext(), R.string.date_is_not_selected, Toast.LENGTH_SHORT).show();
                    } else {
                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        fragment.createRefund(formatter.format(new Date(calendar.getTimeInMillis())), kmInput.getText().toString(), descriptionInput.getText().toString(), amountInput.getText().toString(), photo, 2);
                        // The dialog closes right after the call, without waiting for any result
                        // from the fragment.
                        dismiss();
                    }
                }else {
                    // With a photo selected, the same date check and createRefund call run, now
                    // passing the picked file.
                    if (dateText.getText().equals("Seleziona la data")){
                        Toast.makeText(getContext(), R.string.date_is_not_selected, Toast.LENGTH_SHORT).show();
                    } else {
                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        fragment.createRefund(formatter.format(new Date(calendar.getTimeInMillis())), kmInput.getText().toString(), descriptionInput.getText().toString(), amountInput.getText().toString(), photo, 2);
                        dismiss();
                    }
                }
                break;
            case R.id.photo_layout:
                // Passing the fragment makes the chooser's result arrive in this class's
                // onActivityResult.
                EasyImage.openChooserWithGallery(this, "Image source", 0);
                break;
        }
    }
}
