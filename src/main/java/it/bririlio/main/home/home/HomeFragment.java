/*
 * Runs the home screen: a greeting, today's subtitle, a status image and text, clock-in and
 * clock-out buttons, the day's recorded times, and counters for refunds, illness and vacation.
 * onResume asks the presenter for data when none is held, and the presenter's callback to
 * onSuccess fills every view and the activity badges. onCreate registers this fragment for
 * location updates from each enabled provider, and the newest fix is kept in a field. onEnter and
 * onExit send that fix with the current time. closeDialog then reloads the data and dismisses the
 * dialog by its tag. onPause clears the data, so every return to the screen loads it again.
 */
package it.bririlio.main.home.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.dialogs.ClockInDialog;
import it.bririlio.dialogs.ClockOutDialog;
import it.bririlio.dialogs.GpsDialog;
import it.bririlio.main.MainActivity;
import it.bririlio.main.home.MainContainerFragment;
import it.bririlio.main.home.history.WorkShiftReportsFragment;
import it.bririlio.main.home.illness.IllnessFragment;
import it.bririlio.main.home.refunds.RefundsFragment;
import it.bririlio.main.home.vacation.VacationFragment;
import it.bririlio.models.HomeResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

public class HomeFragment extends Fragment implements HomeView, View.OnClickListener, LocationListener {
    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.header_subtitle) TextView headerSubtitle;
    @BindView(R.id.status_image) ImageView statusImage;
    @BindView(R.id.status_text) TextView statusText;
    @BindView(R.id.dots_image) ImageView dotsImage;
    @BindView(R.id.enter_layout) RelativeLayout enterLayout;
    @BindView(R.id.exit_layout) RelativeLayout exitLayout;
    @BindView(R.id.work_hours_container) RecyclerView workHoursContainer;
    @BindView(R.id.refunds_layout) RelativeLayout refundsLayout;
    @BindView(R.id.refunds_value_text) TextView refundsValueText;
    @BindView(R.id.refunds_number) TextView refundsNumber;
    @BindView(R.id.illness_layout) RelativeLayout illnessLayout;
    @BindView(R.id.illness_number) TextView illnessNumber;
    @BindView(R.id.vacation_layout) RelativeLayout vacationLayout;
    @BindView(R.id.vacation_number) TextView vacationNumber;

    /**
     * Holds the list of clock times, laid out in a two-column grid by onCreateView and replaced as
     * a whole by each onSuccess.
     */
    private WorkHoursAdapter adapter;
    private HomePresenter presenter;

    /**
     * Last data delivered to onSuccess; null means the next onResume must load again, and onPause
     * resets it to null.
     */
    private HomeResponse.HomeData data;
    private LocationManager locationManager;
    /**
     * Newest fix from whichever provider reported last; it stays null until the first
     * onLocationChanged, and onEnter and onExit send nothing while it is null.
     */
    private Location location;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reads the user token through the context, so it is created in onCreate,
        // after the fragment is attached.
        presenter = new HomePresenterImpl(this);
        // The fragment is attached by the time onCreate runs, so getActivity() is not null here.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // getProviders(true) returns only the providers enabled now; each one reports at most once
        // a second and only after a move of at least one metre, and a provider switched on later
        // gets a single request in onProviderEnabled.
        for (String provider: locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 1000, 1, this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the bound fields from this view, so it must run before any field below is used.
        ButterKnife.bind(this, view);
        AutofitHelper.create(headerTitle);
        AutofitHelper.create(headerSubtitle);

        headerTitle.setText("Ciao " + Prefs.getInstance().getUserName(getContext()));

        adapter = new WorkHoursAdapter();
        workHoursContainer.setAdapter(adapter);
        // Two columns: onSuccess adds the times in entered/exited order, so an entry and its exit
        // share a row when both are present.
        workHoursContainer.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // All six views share the one onClick, which tells them apart by id.
        dotsImage.setOnClickListener(this);
        enterLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        refundsLayout.setOnClickListener(this);
        illnessLayout.setOnClickListener(this);
        vacationLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainContainerFragment) getParentFragment()).setCurrent(this);

        //Load the data only when none is held
        if(data == null) {
            getHomeData();
        }

        // Runtime permission checks exist only from API 23; only CAMERA is checked, yet all three
        // permissions are requested together under request code 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial among the results is enough to log out; the break keeps the toast and logout
        // to once. An empty result array, as when the request is cancelled, leaves the user logged
        // in.
        for (int result: grantResults) {
            if(result == PackageManager.PERMISSION_DENIED) {
                showToast(R.string.permission_error);
                Prefs.getInstance().logout(getContext());
                onLogout();
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here makes the next onResume fetch fresh data, for example after returning from
        // a pushed screen.
        data = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updates registered in onCreate end with the fragment.
        locationManager.removeUpdates(this);
    }

    /**
     * The app token comes from resources; the user token is read by the presenter.
     */
    public void getHomeData() {
        presenter.getHomeData(getString(R.string.app_token));
    }

    @Override
    public void onClick(View v) {
        // The dots image always opens the reports screen, while every other destination acts only
        // when its layout is selected, and onSuccess selects it only where the server flag equals
        // 1.
        switch (v.getId()) {
            case R.id.dots_image:
                ((MainContainerFragment) getParentFragment()).openFragment(new WorkShiftReportsFragment(),
                        "WorkShiftReportsFragment",
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                break;
            case R.id.enter_layout:
                // Only GPS_PROVIDER decides whether clocking is allowed, even though the stored
                // fix can come from any provider. With GPS on and the layout not selected, a tap
                // does nothing.
                if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if(enterLayout.isSelected()) {
                        showClockInDialog();
                    }
                } else {
                    showGpsAlertDialog();
                }
                break;
            case R.id.exit_layout:
                if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if(exitLayout.isSelected()) {
                        showClockOutDialog();
                    }
                } else {
                    showGpsAlertDialog();
                }
                break;
            case R.id.illness_layout:
                if(illnessLayout.isSelected()) ((MainContainerFragment) getParentFragment()).openFragment(new IllnessFragment(),
                        "IllnessFragment",
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                break;
            case R.id.refunds_layout:
                if(refundsLayout.isSelected()) ((MainContainerFragment) getParentFragment()).openFragment(new RefundsFragment(),
                        "RefundsFragment",
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                break;
            case R.id.vacation_layout:
                if(vacationLayout.isSelected()) ((MainContainerFragment) getParentFragment()).openFragment(new VacationFragment(),
                        "IllnessFragment",
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                break;
            default:
                break;
        }
    }

    /**
     * The target fragment lets the dialog call back into this fragment. The dialog is shown on the
     * parent's child manager, so closeDialog must search that same manager.
     */
    private void showGpsAlertDialog() {
        DialogFragment dialogFragment = new GpsDialog();
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getParentFragment().getChildFragmentManager(), "gpsDialog");
    }

    private void showClockInDialog() {
        DialogFragment dialogFragment = new ClockInDialog();
        dialogFragment.setTargetFragment(this, 0);
        // closeDialog finds this dialog by the tag "clockInDialog", so the two tags must match.
        dialogFragment.show(getParentFragment().getChildFragmentManager(), "clockInDialog");
    }

    private void showClockOutDialog() {
        DialogFragment dialogFragment = new ClockOutDialog();
        dialogFragment.setTargetFragment(this, 0);
        // closeDialog finds this dialog by the tag "clockOutDialog".
        dialogFragment.show(getParentFragment().getChildFragmentManager(), "clockOutDialog");
    }

    //HomeView callbacks
    @Override
    public void onSuccess(HomeResponse.HomeData data) {
        // Sums the three counts for the home badge, e.g. 2 refunds + 1 illness + 0 vacation gives
        // a badge of 3.
        int ticketCount = 0;
        ticketCount += data.getRefundsNumber();
        ticketCount += data.getIllnessNumber();
        ticketCount += data.getVacationNumber();

        this.data = data;

        Calendar cal = Calendar.getInstance();
        // getTurni() equal to 0 shows today's weekday, day number and month in Italian. Otherwise
        // an empty getTurniTesto() shows a not-yet-available text, and a non-empty one is shown as
        // the shift.
        if(this.data.getTurni() == 0) {
            headerSubtitle.setText("Oggi è " + cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ITALIAN) + ", "
                    + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ITALIAN));
        } else if(this.data.getTurniTesto().isEmpty()){
            headerSubtitle.setText("Il turno di oggi non è ancora disponibile");
        } else {
            headerSubtitle.setText("Il tuo turno oggi è: " + this.data.getTurniTesto());
        }

        // States 1 to 5 each pick an image; any other value leaves the image shown before
        // unchanged.
        switch (this.data.getState()) {
            case 1:
                Picasso.get().load(R.drawable.status_image_1).into(statusImage);
                break;
            case 2:
                Picasso.get().load(R.drawable.status_image_2).into(statusImage);
                break;
            case 3:
                Picasso.get().load(R.drawable.status_image_3).into(statusImage);
                break;
            case 4:
                Picasso.get().load(R.drawable.status_image_4).into(statusImage);
                break;
            case 5:
                Picasso.get().load(R.drawable.status_image_5).into(statusImage);
                break;
            default:
                break;
        }

        statusText.setText(this.data.getStatoTesto());
        // A selected layout is what onClick treats as enabled; only the value 1 selects it.
        enterLayout.setSelected(this.data.getEnter() == 1);
        exitLayout.setSelected(this.data.getExit() == 1);

        // Collects up to eight times in fixed order, entered1, exited1 and so on to exited4,
        // skipping empty strings.
        List<String> list = new ArrayList<>();
        if(!this.data.getEntered1().isEmpty()) list.add(this.data.getEntered1());
        if(!this.data.getExited1().isEmpty()) list.add(this.data.getExited1());
        if(!this.data.getEntered2().isEmpty()) list.add(this.data.getEntered2());
        if(!this.data.getExited2().isEmpty()) list.add(this.data.getExited2());
        if(!this.data.getEntered3().isEmpty()) list.add(this.data.getEntered3());
        if(!this.data.getExited3().isEmpty()) list.add(this.data.getExited3());
        if(!this.data.getEntered4().isEmpty()) list.add(this.data.getEntered4());
        if(!this.data.getExited4().isEmpty()) list.add(this.data.getExited4());
        adapter.setWorkHours(list);

        refundsLayout.setSelected(this.data.getRefunds() == 1);
        // The amount text is written only when refunds are enabled; otherwise the text from an
        // earlier load stays.
        if(this.data.getRefunds() == 1) refundsValueText.setText("€" + this.data.getRefundsValue() + " questo mese");
        // A count of 0 hides the counter; otherwise "" + n turns the int into its text, e.g. 3
        // becomes "3".
        if(this.data.getRefundsNumber() == 0) refundsNumber.setVisibility(View.GONE);
        else {
            refundsNumber.setText("" + this.data.getRefundsNumber());
            refundsNumber.setVisibility(View.VISIBLE);
        }

        illnessLayout.setSelected(this.data.getIllness() == 1);
        if(this.data.getIllnessNumber() == 0) illnessNumber.setVisibility(View.GONE);
        else {
            illnessNumber.setText("" + this.data.getIllnessNumber());
            illnessNumber.setVisibility(View.VISIBLE);
        }

        vacationLayout.setSelected(this.data.getVacation() == 1);
        if(this.data.getVacationNumber() == 0) vacationNumber.setVisibility(View.GONE);
        else {
            vacationNumber.setText("" + this.data.getVacationNumber());
            vacationNumber.setVisibility(View.VISIBLE);
        }

        // The network callback can arrive after the fragment has detached, when getActivity() is
        // null, so the badges are skipped then.
        if(getActivity() != null) {
            ((MainActivity) getActivity()).setHomeBadge(ticketCount);
            ((MainActivity) getActivity()).setMessageBadge(this.data.getMessageNumber());
            ((MainActivity) getActivity()).setDocumentsBadge(this.data.getDocumentNumber());
        }
    }

    @Override
    public void showToast(int message) {
        // Same detach guard: a late callback shows no toast.
        if(getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnter() {
        // Without a fix nothing is sent; closeDialog(false, 1) still reloads the data and
        // dismisses the clock-in dialog.
        if(location != null) {
            // 1 marks an entry. The time is in milliseconds, and the presenter converts it to
            // seconds for the request.
            presenter.sendWorkTime(
                    getString(R.string.app_token),
                    1,
                    Calendar.getInstance().getTimeInMillis(),
                    location.getLatitude(),
                    location.getLongitude()
            );
        } else {
            showToast(R.string.cant_obtain_location);
            closeDialog(false, 1);
        }
    }

    @Override
    public void onExit() {
        // Same as onEnter, but 0 marks an exit and the clock-out dialog is closed.
        if(location != null) {
            presenter.sendWorkTime(
                    getString(R.string.app_token),
                    0,
                    Calendar.getInstance().getTimeInMillis(),
                    location.getLatitude(),
                    location.getLongitude()
            );
        } else {
            showToast(R.string.cant_obtain_location);
            closeDialog(false, 0);
        }
    }

    @Override
    public void closeDialog(boolean isSuccess, int isEntering) {
        // Reloads on every close, success or not, so the selection set below lasts only until
        // onSuccess applies the server's flags.
        presenter.getHomeData(getString(R.string.app_token));
        DialogFragment dialogFragment;
        // 0 means the clock-out dialog, and any other value the clock-in one. On success the
        // opposite button becomes the enabled one.
        if (isEntering == 0) {
            dialogFragment = (DialogFragment) getParentFragment().getChildFragmentManager().findFragmentByTag("clockOutDialog");
            if (isSuccess) {
                enterLayout.setSelected(true);
                exitLayout.setSelected(false);
            }
        } else {
            dialogFragment = (DialogFragment) getParentFragment().getChildFragmentManager().findFragmentByTag("clockInDialog");
            if (isSuccess) {
                enterLayout.setSelected(false);
                exitLayout.setSelected(true);
            }
        }

        // The lookup gives null when no dialog with that tag is showing, so nothing is dismissed.
        if(dialogFragment != null) dialogFragment.dismiss();
    }

    @Override
    public void updateWorkHours(long time, int isEntering) {
        // The time comes in milliseconds and is read in the device's time zone; HOUR_OF_DAY runs 0
        // to 23 without padding.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Minutes are zero-padded, so 9:05 shows as "9:05".
        adapter.addWorkHours(cal.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.ITALIAN, "%02d", cal.get(Calendar.MINUTE)), isEntering);
    }

    @Override
    public void onLogout() {
        if (getActivity() != null) {
            // Logout leaves this screen by passing to the activity's back handling.
            getActivity().onBackPressed();
        }
    }
    //HomeView callbacks

    //LocationListener callbacks
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onProviderEnabled(String provider) {
        // Asks the newly enabled provider, which was not in onCreate's list, for one fix.
        locationManager.requestSingleUpdate(provider, this, null);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
    //LocationListener callbacks
}
