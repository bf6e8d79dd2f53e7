/*
 * Shows a paged history of work shifts: each response page covers a date range and seven days,
 * each day with four enter/exit pairs, listed in a RecyclerView. The fragment passes itself to the
 * presenter as its view, and results come back through showData, noData, onFailure or onLogout.
 * The page field is shared between the request code and those callbacks: it holds the next page to
 * ask for. Every request makes both buttons unclickable, and each of the three result callbacks
 * makes them clickable again. onResume always restarts from page zero.
 */
package it.bririlio.main.home.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import it.bririlio.R;
import it.bririlio.main.home.MainContainerFragment;
import it.bririlio.models.DayHours;
import it.bririlio.models.HistoryResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WorkShiftReportsFragment extends Fragment implements WorkShiftView, View.OnClickListener {

    @BindView(R.id.turni_text)
    TextView turniText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.day_container)
    RecyclerView dayContainer;
    @BindView(R.id.show_more_button)
    Button showMoreButton;
    @BindView(R.id.return_button)
    Button returnButton;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout progressBarLayout;

    /**
     * Created in onCreate, before any view exists, so it is ready when onResume calls
     * getFirstPage.
     */
    private WorkShiftPresenter presenter;

    /**
     * Kept across onCreateView calls, so the same inflated hierarchy is reused when the fragment's
     * view is recreated.
     */
    View view;
    /**
     * Index of the next page to request; requests use the value before page++, so after the first
     * load (page 0) it holds 1.
     */
    private int page;
    /**
     * Created once and kept with the fragment, so rows already shown survive a recreated view.
     */
    private WorkShiftHoursAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WorkShiftPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_work_shifts_reports, container, false);
        }

        // Runs on every call because the bound fields are set to null when bindings are cleared,
        // even though the view itself may be reused.
        ButterKnife.bind(this, view);

        if (adapter == null) {
            adapter = new WorkShiftHoursAdapter(true, getContext());
        }
        dayContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        dayContainer.setAdapter(adapter);
        backImage.setOnClickListener(this);
        turniText.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        getFirstPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The parent must be a MainContainerFragment, or this cast throws ClassCastException;
            // the four animations cover entering, exiting and the reverse pair for popping back.
            case R.id.turni_text:
                ((MainContainerFragment) getParentFragment()).openFragment(new WorkShiftFragment(),
                        "WorkShiftFragment",
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                break;
            case R.id.back_image:
                // Pops the parent's child back stack, the stack this fragment was opened on.
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.show_more_button:
                // Both buttons stay unclickable until a result callback runs, so a second tap
                // cannot send another request and advance page twice. Example: after the first
                // load page is 1, so this asks for page 1 and leaves page at 2.
                progressBarLayout.setVisibility(View.VISIBLE);
                showMoreButton.setClickable(false);
                returnButton.setClickable(false);
                presenter.getHistory(getString(R.string.app_token), page++);
                break;
            case R.id.return_button:
                // getFirstPage already shows the progress bar and disables both buttons; the next
                // three lines repeat that.
                getFirstPage();
                progressBarLayout.setVisibility(View.VISIBLE);
                showMoreButton.setClickable(false);
                returnButton.setClickable(false);
                break;
        }

    }

    @Override
    public void showToast(int message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showData(HistoryResponse.HistoryData historyData) {
        showMoreButton.setVisibility(View.VISIBLE);

        // Dates are split on slashes as day, month and year; a string with fewer than three parts
        // throws ArrayIndexOutOfBoundsException, and a non-number part makes parseInt throw.
        String[] beginDate = historyData.getStartDate().split("/");
        String[] endDate = historyData.getEndDate().split("/");
        Calendar beginCalendar = Calendar.getInstance();
        // The month is reduced by one because Calendar months count from zero; the day is fixed at
        // 1 because the calendar is only used to look up the Italian short month name.
        beginCalendar.set(Integer.parseInt(beginDate[2]), Integer.parseInt(beginDate[1]) - 1, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Integer.parseInt(endDate[2]), Integer.parseInt(endDate[1]) - 1, 1);

        // %1s only sets a minimum width of one character, so each value is printed whole.
        title.setText(String.format("dal %1s %1s %1s al %1s %1s %1s:",
                beginDate[0],
                beginCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ITALIAN),
                beginDate[2],
                endDate[0],
                endCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ITALIAN),
                endDate[2]));

        List<DayHours> dayHours = new ArrayList<>();
        getDayHours(historyData, dayHours);

        // Index of today in a Monday-first week
        int dayPosition;
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so Monday (2) gives 0 and
        // Saturday (7) gives 5, and Sunday is mapped by hand to 6.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            dayPosition = 6;
        } else {
            dayPosition = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        }

        // The adapter receives the seven rows together with the current page value and today's
        // Monday-first index.
        adapter.setList(dayHours, page, dayPosition);
        progressBarLayout.setVisibility(View.GONE);

        // page is 1 only right after the first page loads, so the return button is shown only once
        // the user has moved past the first page.
        if (page != 1) {
            returnButton.setVisibility(View.VISIBLE);
        } else {
            returnButton.setVisibility(View.GONE);
        }

        showMoreButton.setClickable(true);
        returnButton.setClickable(true);

    }

    @Override
    public void noData() {
        showToast(R.string.no_data_message);

        // Hiding show more stops further requests past the last page that had data; the return
        // button stays available when not on the first page.
        showMoreButton.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);
        if (page != 1) {
            returnButton.setVisibility(View.VISIBLE);
        } else {
            returnButton.setVisibility(View.GONE);
        }
        showMoreButton.setClickable(true);
        returnButton.setClickable(true);

    }

    /**
     * Undoes the increment made when the request was sent: a failed show-more tap that left page
     * at 2 sets it back to 1, and a failed first load goes back to 0.
     */
    @Override
    public void onFailure() {
        // The page that failed is asked for again by the next tap.
        page--;
        progressBarLayout.setVisibility(View.GONE);
        showMoreButton.setClickable(true);
        returnButton.setClickable(true);
    }

    @Override
    public void onLogout() {
        // getActivity is null when the fragment is not attached, in which case nothing happens.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Appends seven rows in suffix order 1 to 7; within a row, the number before the underscore
     * picks which of the four enter/exit pairs it is.
     */
    private void getDayHours(HistoryResponse.HistoryData historyData, List<DayHours> dayHours) {
        dayHours.add(new DayHours(historyData.getEnter1_1(),
                historyData.getExit1_1(),
                historyData.getEnter2_1(),
                historyData.getExit2_1(),
                historyData.getEnter3_1(),
                historyData.getExit3_1(),
                historyData.getEnter4_1(),
                historyData.getExit4_1()
        ));
        dayHours.add(new DayHours(historyData.getEnter1_2(),
                historyData.getExit1_2(),
                historyData.getEnter2_2(),
                historyData.getExit2_2(),
                historyData.getEnter3_2(),
                historyData.getExit3_2(),
                historyData.getEnter4_2(),
                historyData.getExit4_2()
        ));
        dayHours.add(new DayHours(historyData.getEnter1_3(),
                historyData.getExit1_3(),
                historyData.getEnter2_3(),
                historyData.getExit2_3(),
                historyData.getEnter3_3(),
                historyData.getExit3_3(),
                historyData.getEnter4_3(),
                historyData.getExit4_3()
        ));
        dayHours.add(new DayHours(historyData.getEnter1_4(),
                historyData.getExit1_4(),
                historyData.getEnter2_4(),
                historyData.getExit2_4(),
                historyData.getEnter3_4(),
                historyData.getExit3_4(),
                historyData.getEnter4_4(),
                historyData.getExit4_4()
        ));
        dayHours.add(new DayHours(historyData.getEnter1_5(),
                historyData.getExit1_5(),
                historyData.getEnter2_5(),
                historyData.getExit2_5(),
                historyData.getEnter3_5(),
                historyData.getExit3_5(),
                historyData.getEnter4_5(),
                historyData.getExit4_5()
        ));
        dayHours.add(new DayHours(historyData.getEnter1_6(),
                historyData.getExit1_6(),
                historyData.getEnter2_6(),
                historyData.getExit2_6(),
                historyData.getEnter3_6(),
                historyData.getExit3_6(),
                historyData.getEnter4_6(),
                historyData.getExit4_6()
        ));
        dayHours.add(new DayHours(historyData.getEnter1_7(),
                historyData.getExit1_7(),
                historyData.getEnter2_7(),
                historyData.getExit2_7(),
                historyData.getEnter3_7(),
                historyData.getExit3_7(),
                historyData.getEnter4_7(),
                historyData.getExit4_7()
        ));
    }

    /**
     * Resets paging and shows the loading state before asking for the first page.
     */
    public void getFirstPage() {
        page = 0;
        progressBarLayout.setVisibility(View.VISIBLE);
        showMoreButton.setClickable(false);
        returnButton.setClickable(false);
        // Requests page 0 and leaves page at 1, which showData and noData read as being on the
        // first page.
        presenter.getHistory(getString(R.string.app_token), page++);
    }
}
