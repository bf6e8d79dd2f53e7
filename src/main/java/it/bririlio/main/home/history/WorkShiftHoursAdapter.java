/*
 * Shows working hours per day in a RecyclerView, one row per DayHours entry, in one of two modes
 * fixed at construction. setList copies the caller's entries, stores which page and day to
 * highlight, and redraws every row; onBindViewHolder then fills each row from the list. In history
 * mode a row shows four enter and exit pairs, uses bold text on the highlighted day, and hides the
 * clock and center marks of slots with no enter time. In the other mode a row shows the first
 * pair, adds the second only when it has an enter time, and marks the highlighted day by selecting
 * the whole row.
 */
package it.bririlio.main.home.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.models.DayHours;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkShiftHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* Members */
    private boolean isHistory;

    /**
     * Used only to load fonts while binding rows.
     */
    private Context context;

    /**
     * The adapter owns this list and never replaces it; setList refills it in place, so a later
     * change to the caller's list does not reach the adapter.
     */
    private List<DayHours> dayHours;
    /**
     * Zero-based: setList stores the caller's page minus one, so the highlight applies only when
     * the caller passed page 1.
     */
    private int page;
    /**
     * Compared directly with a row position to choose which row is highlighted.
     */
    private int currentDay;

    /**
     * DayHolder is an inner class rather than a static one, so its constructor can read the
     * adapter's isHistory flag.
     */
    public class DayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.day_text) TextView dayText;

        /* First item */
        @BindView(R.id.layout_one) RelativeLayout layoutOne;

        @BindView(R.id.clock_one) ImageView clockOne;
        @BindView(R.id.begin_time_text_one) TextView beginTimeOne;
        @BindView(R.id.end_time_text_one) TextView endTimeOne;
        @BindView(R.id.center_one) TextView centerOne;

        /* Second item */
        @BindView(R.id.layout_two) RelativeLayout layoutTwo;

        @BindView(R.id.clock_two) ImageView clockTwo;
        @BindView(R.id.begin_time_text_two) TextView beginTimeTwo;
        @BindView(R.id.end_time_text_two) TextView endTimeTwo;
        @BindView(R.id.center_two) TextView centerTwo;

        /* Third item */
        @BindView(R.id.layout_three) RelativeLayout layoutThree;

        @BindView(R.id.clock_three) ImageView clockThree;
        @BindView(R.id.begin_time_text_three) TextView beginTimeThree;
        @BindView(R.id.end_time_text_three) TextView endTimeThree;
        @BindView(R.id.center_three) TextView centerThree;

        /* Fourth item */
        @BindView(R.id.layout_four) RelativeLayout layoutFour;

        @BindView(R.id.clock_four) ImageView clockFour;
        @BindView(R.id.begin_time_text_four) TextView beginTimeFour;
        @BindView(R.id.end_time_text_four) TextView endTimeFour;
        @BindView(R.id.center_four) TextView centerFour;

        DayHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // isHistory never changes for an adapter, so selecting the four slot layouts and
            // showing the third and fourth once at creation is enough for every later bind. In the
            // other mode these layouts keep whatever state the inflated layout gives them.
            if (isHistory) {
                layoutOne.setSelected(true);
                layoutTwo.setSelected(true);
                layoutThree.setSelected(true);
                layoutFour.setSelected(true);
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The list starts empty, so getItemCount is 0 and no rows are bound until setList is called.
     */
    WorkShiftHoursAdapter(boolean isHistory, Context context) {
        this.isHistory = isHistory;
        this.context = context;
        this.page = 0;
        this.currentDay = 0;
        this.dayHours = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView, while
        // parent still supplies its layout params.
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_hours,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Short weekday names are indexed by Calendar day numbers, Sunday 1 to Saturday 7, so the
        // rows are labelled from Monday. For example, position 0 gives index 2, Monday; position 5
        // gives 7, Saturday; position 6 is sent back to 1, Sunday. Only positions 0 to 6 map to a
        // weekday.
        if (position == 6) {
            ((DayHolder) holder).dayText.setText(new DateFormatSymbols(Locale.ITALIAN).getShortWeekdays()[1]);
        } else {
            ((DayHolder) holder).dayText.setText(new DateFormatSymbols(Locale.ITALIAN).getShortWeekdays()[position + 2]);
        }

        // In history mode all four pairs are written for every row, so a recycled holder never
        // shows text from an earlier day.
        if (isHistory) {
            ((DayHolder) holder).beginTimeOne.setText(dayHours.get(position).getEnter1());
            ((DayHolder) holder).beginTimeTwo.setText(dayHours.get(position).getEnter2());
            ((DayHolder) holder).beginTimeThree.setText(dayHours.get(position).getEnter3());
            ((DayHolder) holder).beginTimeFour.setText(dayHours.get(position).getEnter4());

            ((DayHolder) holder).endTimeOne.setText(dayHours.get(position).getExit1());
            ((DayHolder) holder).endTimeTwo.setText(dayHours.get(position).getExit2());
            ((DayHolder) holder).endTimeThree.setText(dayHours.get(position).getExit3());
            ((DayHolder) holder).endTimeFour.setText(dayHours.get(position).getExit4());

            // Both branches set every font explicitly because holders are recycled, and a bold
            // font left from the highlighted day would otherwise carry over to other rows. Of the
            // center texts, only centerOne has its font set here.
            if (page == 0 && currentDay == position) {
                ((DayHolder) holder).beginTimeOne.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));
                ((DayHolder) holder).beginTimeTwo.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));
                ((DayHolder) holder).beginTimeThree.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));
                ((DayHolder) holder).beginTimeFour.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));

                ((DayHolder) holder).endTimeOne.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));
                ((DayHolder) holder).endTimeTwo.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));
                ((DayHolder) holder).endTimeThree.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));
                ((DayHolder) holder).endTimeFour.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));

                ((DayHolder) holder).centerOne.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_bold));
            } else {
                ((DayHolder) holder).beginTimeOne.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));
                ((DayHolder) holder).beginTimeTwo.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));
                ((DayHolder) holder).beginTimeThree.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));
                ((DayHolder) holder).beginTimeFour.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));

                ((DayHolder) holder).endTimeOne.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));
                ((DayHolder) holder).endTimeTwo.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));
                ((DayHolder) holder).endTimeThree.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));
                ((DayHolder) holder).endTimeFour.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));

                ((DayHolder) holder).centerOne.setTypeface(ResourcesCompat.getFont(context,
                        R.font.karla_regular));
            }

            // The isEmpty checks call methods on the enter values, so each DayHours must return a
            // non-null string for every enter time. Each slot sets its visibility in both branches
            // so that recycling cannot carry it over.
            if (dayHours.get(position).getEnter1().isEmpty()) {
                ((DayHolder) holder).centerOne.setVisibility(View.GONE);
                ((DayHolder) holder).clockOne.setVisibility(View.GONE);
            } else {
                ((DayHolder) holder).centerOne.setVisibility(View.VISIBLE);
                ((DayHolder) holder).clockOne.setVisibility(View.VISIBLE);
            }

            if (dayHours.get(position).getEnter2().isEmpty()) {
                ((DayHolder) holder).centerTwo.setVisibility(View.GONE);
                ((DayHolder) holder).clockTwo.setVisibility(View.GONE);
            } else {
                ((DayHolder) holder).centerTwo.setVisibility(View.VISIBLE);
                ((DayHolder) holder).clockTwo.setVisibility(View.VISIBLE);
            }

            if (dayHours.get(position).getEnter3().isEmpty()) {
                ((DayHolder) holder).centerThree.setVisibility(View.GONE);
                ((DayHolder) holder).clockThree.setVisibility(View.GONE);
            } else {
                ((DayHolder) holder).centerThree.setVisibility(View.VISIBLE);
                ((DayHolder) holder).clockThree.setVisibility(View.VISIBLE);
            }

            if (dayHours.get(position).getEnter4().isEmpty()) {
                ((DayHolder) holder).centerFour.setVisibility(View.GONE);
                ((DayHolder) holder).clockFour.setVisibility(View.GONE);
            } else {
                ((DayHolder) holder).centerFour.setVisibility(View.VISIBLE);
                ((DayHolder) holder).clockFour.setVisibility(View.VISIBLE);
            }
        } else {
            ((DayHolder) holder).beginTimeOne.setText(dayHours.get(position).getEnter1());
            ((DayHolder) holder).endTimeOne.setText(dayHours.get(position).getExit1());

            // The first pair is always written. The second slot is shown only when it has an enter
            // time; otherwise both of its texts are cleared before it is hidden. The third and
            // fourth slots are not touched in this mode.
            if (dayHours.get(position).getEnter2().isEmpty()) {
                ((DayHolder) holder).beginTimeTwo.setText("");
                ((DayHolder) holder).endTimeTwo.setText("");
                ((DayHolder) holder).layoutTwo.setVisibility(View.GONE);
            } else {
                ((DayHolder) holder).beginTimeTwo.setText(dayHours.get(position).getEnter2());
                ((DayHolder) holder).endTimeTwo.setText(dayHours.get(position).getExit2());
                ((DayHolder) holder).layoutTwo.setVisibility(View.VISIBLE);
            }

            // In this mode the highlight is the selected state of the whole row and not a font
            // change. With setList(list, 1, 3), row 3, labelled Thursday, is the selected one.
            if (page == 0 && currentDay == position) {
                ((DayHolder) holder).itemView.setSelected(true);
            } else {
                ((DayHolder) holder).itemView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, but the weekday labels assume at most seven entries.
        return dayHours.size();
    }

    /**
     * Copies the entries and converts page from one-based to zero-based. For example,
     * setList(list, 1, 2) stores page 0 and highlights row 2, while any other page number
     * highlights no row.
     */
    public void setList(List<DayHours> dayHours, int page, int currentDay) {
        this.dayHours.clear();
        this.dayHours.addAll(dayHours);
        this.page = page-1;
        this.currentDay = currentDay;

        // The whole list can change at once, so every row is redrawn.
        notifyDataSetChanged();
    }
}
