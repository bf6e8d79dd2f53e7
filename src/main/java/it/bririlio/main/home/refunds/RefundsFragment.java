/*
 * Refunds screen that shows one month of refunds, a total of the accepted amounts, and buttons to
 * step between months or add a refund. A Calendar kept for the fragment's life selects the month.
 * getRefunds turns it into the title and a year-month key, asks the presenter for that month and
 * shows the progress overlay, which onSuccess or showToast hides again; clicks are dropped while
 * the overlay is up. The add button opens a type dialog, and createRefund sends a new refund,
 * after which the month on screen reloads.
 */
package it.bririlio.main.home.refunds;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bririlio.R;
import it.bririlio.dialogs.KmRefundDialog;
import it.bririlio.dialogs.OtherRefundDialog;
import it.bririlio.dialogs.RefundTypeDialog;
import it.bririlio.main.MainActivity;
import it.bririlio.models.Refund;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RefundsFragment extends Fragment implements RefundsView, View.OnClickListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.image_previous)
    ImageView previous;
    @BindView(R.id.image_next)
    ImageView next;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refund_container)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout progressBarLayout;
    @BindView(R.id.footer_value)
    TextView footerValue;
    @BindView(R.id.footer_layout)
    RelativeLayout footerLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private RefundsPresenter presenter;

    private RefundsAdapter adapter;

    /**
     * Holds the month being shown, on its first day so that moving by a month never skips one. It
     * lives as long as the fragment, so navigation survives the view being rebuilt.
     */
    private Calendar calendar;
    private DecimalFormat decimalFormat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RefundsPresenterImpl(this);
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The pattern prints at most two decimals and no trailing zeros: 12.5 stays "12.5", 12.0
        // becomes "12", and 3.456 rounds to "3.46".
        decimalFormat = new DecimalFormat("##.##");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_refunds, container, false);
        // Binding must come first. The host must be MainActivity, whose bottom margin replaces the
        // footer layout's own margin rather than adding to it.
        ButterKnife.bind(this, view);

        ((RelativeLayout.LayoutParams) footerLayout.getLayoutParams()).bottomMargin =
                ((MainActivity) getActivity()).getBottomMargin();

        adapter = new RefundsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        backImage.setOnClickListener(this);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        fab.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so returning to the screen refreshes the month last shown.
        getRefunds();
    }

    private void getRefunds() {
        title.setText(
                calendar.getDisplayName(Calendar.MONTH,
                        Calendar.LONG,
                        Locale.ITALIAN) +
                        " " +
                        calendar.get(Calendar.YEAR)
        );

        // The key is the year, a hyphen and the 1-based month padded to two digits: Calendar month
        // 2 becomes "03", and month 10 becomes "11".
        String date = calendar.get(Calendar.YEAR) + "-";

        if (calendar.get(Calendar.MONTH) + 1 < 10)
            date += "0" + (calendar.get(Calendar.MONTH) + 1);
        else
            date += calendar.get(Calendar.MONTH) + 1;

        presenter.getRefunds(
                getString(R.string.app_token),
                date
        );

        // The overlay goes up once the request is queued and stays until onSuccess or showToast
        // hides it.
        progressBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The suppressed warnings concern getParentFragment, which the back and add buttons use
     * without a null check.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        // While a request is in flight, every button, including back, is ignored. A failed request
        // that shows a toast unlocks the screen.
        if (progressBarLayout.getVisibility() == View.GONE)
            switch (v.getId()) {
                case R.id.back_image:
                    getParentFragment().getChildFragmentManager().popBackStack();
                    break;
                case R.id.image_next:
                    // Calendar is lenient by default, so month 11 plus one becomes January of the
                    // next year; the day stays at 1.
                    calendar.set(Calendar.MONTH,
                            calendar.get(Calendar.MONTH) + 1);
                    getRefunds();
                    break;
                case R.id.image_previous:
                    // Month 0 minus one likewise becomes December of the previous year.
                    calendar.set(Calendar.MONTH,
                            calendar.get(Calendar.MONTH) - 1);
                    getRefunds();
                    break;
                case R.id.fab:
                    showRefundTypeDialog();
                    break;
            }
    }

    private void showRefundTypeDialog() {
        RefundTypeDialog dialog = new RefundTypeDialog();
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragment().getChildFragmentManager(), "refundTypeDialog");
    }

    @Override
    public void showToast(int id) {
        // A failed request gives the buttons back.
        progressBarLayout.setVisibility(View.GONE);
        if (getContext() != null)
            Toast.makeText(getContext(),id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogout() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSuccess(List<Refund> refundList) {

        // The values arrive as strings and are parsed here into a float total; a value that is not
        // a number throws NumberFormatException. Example: an accepted "10.5" and an in-progress
        // "4" give "€10.5".
        float value = 0f;

        // only accepted refunds count towards the total
        for (Refund refund : refundList)
            if (refund.getState() == 1 && refund.getValue() != null)
                value += Float.parseFloat(refund.getValue());
        footerValue.setText("€" + decimalFormat.format(value));
        // The adapter gets the full list, rejected and in-progress refunds included; only the
        // footer total filters by state.
        adapter.setList(refundList);
        progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void createRefund(String date, String km, String description, String amount, File photo, int type) {
        // The overlay locks the buttons while the refund is sent. It clears through showToast, or
        // through the onSuccess of the reload that onCreateRefund starts.
        progressBarLayout.setVisibility(View.VISIBLE);
        presenter.createRefund(getString(R.string.app_token),
                date,
                km,
                description,
                amount,
                photo,
                type);
    }

    @Override
    public void onCreateRefund() {
        // This reloads the month that is currently shown, which may not be the month of the refund
        // just created. A screen already left reloads nothing.
        if (getContext() == null) return;
        getRefunds();
    }

    @Override
    public void showKmRefundDialog() {
        KmRefundDialog dialog = new KmRefundDialog();
        dialog.setTargetFragment(this, 0);
        // Like the other dialogs, it is shown on the parent's child fragment manager with this
        // fragment as target, so it can reach this fragment through getTargetFragment.
        dialog.show(getParentFragment().getChildFragmentManager(), "kmRefundDialog");
    }

    @Override
    public void showOtherRefundDialog() {
        OtherRefundDialog dialog = new OtherRefundDialog();
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragment().getChildFragmentManager(), "otherRefundDialog");
    }
}
