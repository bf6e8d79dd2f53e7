/*
 * Shows clocked entry and exit times for seven days per page and fetches pages through
 * WorkShiftPresenter. onResume and the return button restart from the first page, and the
 * show-more button asks for the next one. Each request shows a progress overlay and disables both
 * buttons; showData, noData or onFailure then hides the overlay and enables them again. The page
 * field counts requests: it is post-incremented as each request is sent and decremented on
 * failure, and it drives the adapter and the return button's visibility.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.models.DayHours;
import it.bririlio.models.HistoryResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WorkShiftFragment extends Fragment implements WorkShiftView, View.OnClickListener {

    private WorkShiftPresenter presenter;
    /**
     * Kept across onCreateView calls, so the same inflated layout is reused when the fragment's
     * view is recreated.
     */
    View view;

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.timbrature_text)
    TextView timbratureText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.day_container)
    RecyclerView dayContainer;
    @BindView(R.id.show_more_button)
    Button showMoreButton;
    @BindView(R.id.return_button)
    Button returnButton;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout progressBarLayout;

    private WorkShiftHoursAdapter adapter;
    /**
     * Number of pages requested so far. It is 1 after the first page and goes up by one with each
     * show-more request.
     */
    private int page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new WorkShiftPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once, but ButterKnife binds it on every call so the fields
        // point at the current views.
        if(view==null){
            view=inflater.inflate(R.layout.fragment_work_shifts,container,false);
        }
        ButterKnife.bind(this,view);
        // The adapter is created once, so it survives view recreation and is only reattached to
        // the list.
        if(adapter==null){
            adapter=new WorkShiftHoursAdapter(false,getContext());
        }
        dayContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        dayContainer.setAdapter(adapter);
        backImage.setOnClickListener(this);
        timbratureText.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any pages loaded earlier are replaced by a fresh first page whenever the fragment
        // resumes.
        getFirstPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image:
                // Pops every back stack entry above and including the one named
                // "WorkShiftReportsFragment", whereas the timbrature text pops only the top entry.
                getParentFragment().getChildFragmentManager().popBackStack("WorkShiftReportsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.timbrature_text:
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.show_more_button:
                progressBarLayout.setVisibility(View.VISIBLE);
                showMoreButton.setClickable(false);
                returnButton.setClickable(false);
                // The post-increment sends the current value and then advances it. For example,
                // after the first page page is 1, so this tap requests page 1 and leaves page at
                // 2.
                presenter.getWorkHours(getString(R.string.app_token),page++);
                break;
            case R.id.return_button:
                getFirstPage();
                progressBarLayout.setVisibility(View.VISIBLE);
                showMoreButton.setClickable(false);
                returnButton.setClickable(false);
                break;
        }
    }

    @Override
    public void showToast(int message) {
        if(getContext()!=null){
            Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showData(HistoryResponse.HistoryData historyData) {
        showMoreButton.setVisibility(View.VISIBLE);
        // Dates are expected as day/month/year separated by "/". For example, "15/03/2021" splits
        // into ["15","03","2021"], and begin is set to 2021, month index 2 (March, since Calendar
        // months start at 0), day 1; that Calendar is used only to get the short Italian month
        // name.
        String[] beginDate=historyData.getStartDate().split("/");
        String[] endDate=historyData.getEndDate().split("/");
        Calendar begin= Calendar.getInstance();
        begin.set(Integer.parseInt(beginDate[2]), Integer.parseInt(beginDate[1])-1, 1);
        Calendar end= Calendar.getInstance();
        end.set(Integer.parseInt(endDate[2]), Integer.parseInt(endDate[1])-1, 1);
        // %1s is a string with a minimum width of 1, so every value prints unchanged.
        title.setText(String.format("dal %1s %1s %1s al %1s %1s %1s:",
                beginDate[0],
                begin.getDisplayName(Calendar.MONTH,Calendar.SHORT, Locale.ITALIAN),
                beginDate[2],
                endDate[0],
                end.getDisplayName(Calendar.MONTH,Calendar.SHORT, Locale.ITALIAN),
                endDate[2]));
        List<DayHours> dayHours = new ArrayList<>();
        getDayHours(historyData, dayHours);
        Calendar calendar = Calendar.getInstance();
        // index of today in a week starting on Monday (0) and ending on Sunday (6)
        int currentDay;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 2 maps Monday=2 to 0 and
        // Saturday=7 to 5, but Sunday would give -1, so it is set to 6 instead.
        if(calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            currentDay=6;
        }else {
            currentDay = calendar.get(Calendar.DAY_OF_WEEK)-2;
        }
        adapter.setList(dayHours, page, currentDay);
        progressBarLayout.setVisibility(View.GONE);
        // page equals 1 only while the first page is shown, so the return button appears once a
        // later page is loaded.
        if(page!=1){
            returnButton.setVisibility(View.VISIBLE);
        }else{
            returnButton.setVisibility(View.GONE);
        }
        showMoreButton.setClickable(true);
        returnButton.setClickable(true);
    }

    @Override
    public void noData() {
        showToast(R.string.no_data_message);
        showMoreButton.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);
        if(page!=1){
            returnButton.setVisibility(View.VISIBLE);
        }else{
            returnButton.setVisibility(View.GONE);
        }
        showMoreButton.setClickable(true);
        returnButton.setClickable(true);
    }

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
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Builds exactly seven entries in suffix order, so list position i holds the four enter/exit
     * pairs whose getters end in _(i+1).
     */
    private void getDayHours(HistoryResponse.HistoryData historyData, List<DayHours> dayHours) {
        dayHours.add(new DayHours(historyData.getEnter1_1(),historyData.getExit1_1(), historyData.getEnter2_1(), historyData.getExit2_1(), historyData.getEnter3_1(), historyData.getExit3_1(), historyData.getEnter4_1(), historyData.getExit4_1()));
        dayHours.add(new DayHours(historyData.getEnter1_2(),historyData.getExit1_2(), historyData.getEnter2_2(), historyData.getExit2_2(), historyData.getEnter3_2(), historyData.getExit3_2(), historyData.getEnter4_2(), historyData.getExit4_2()));
        dayHours.add(new DayHours(historyData.getEnter1_3(),historyData.getExit1_3(), historyData.getEnter2_3(), historyData.getExit2_3(), historyData.getEnter3_3(), historyData.getExit3_3(), historyData.getEnter4_3(), historyData.getExit4_3()));
        dayHours.add(new DayHours(historyData.getEnter1_4(),historyData.getExit1_4(), historyData.getEnter2_4(), historyData.getExit2_4(), historyData.getEnter3_4(), historyData.getExit3_4(), historyData.getEnter4_4(), historyData.getExit4_4()));
        dayHours.add(new DayHours(historyData.getEnter1_5(),historyData.getExit1_5(), historyData.getEnter2_5(), historyData.getExit2_5(), historyData.getEnter3_5(), historyData.getExit3_5(), historyData.getEnter4_5(), historyData.getExit4_5()));
        dayHours.add(new DayHours(historyData.getEnter1_6(),historyData.getExit1_6(), historyData.getEnter2_6(), historyData.getExit2_6(), historyData.getEnter3_6(), historyData.getExit3_6(), historyData.getEnter4_6(), historyData.getExit4_6()));
        dayHours.add(new DayHours(historyData.getEnter1_7(),historyData.getExit1_7(), historyData.getEnter2_7(), historyData.getExit2_7(), historyData.getEnter3_7(), historyData.getExit3_7(), historyData.getEnter4_7(), historyData.getExit4_7()));
    }

    /**
     * Requests page 0 and leaves page at 1. It touches the bound views, so it must run only after
     * onCreateView has bound them.
     */
    public void getFirstPage() {
            page=0;
            progressBarLayout.setVisibility(View.VISIBLE);
            showMoreButton.setClickable(false);
            returnButton.setClickable(false);
            presenter.getWorkHours(getString(R.string.app_token),page++);

    }
}
