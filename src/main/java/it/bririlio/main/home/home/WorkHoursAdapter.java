/*
 * Keeps two parallel lists, times and entry flags, that share length and index; getItemCount reads
 * the times and onBindViewHolder reads both at one position. setWorkHours rebuilds both lists from
 * a plain list of times and redraws every row, while addWorkHours appends one pair and animates
 * only the new last row.
 */
package it.bririlio.main.home.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's punch times on the home screen, each marked as an entry or an exit.
 */
public class WorkHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parallel to entering: index i of both lists describes row i.
     */
    private List<String> workHours;
    private List<Boolean> entering;

    WorkHoursAdapter() {
        workHours = new ArrayList<>();
        entering = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkHourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_hours,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WorkHourHolder) holder).typeText.setText(entering.get(position) ? R.string.entry : R.string.exit);
        ((WorkHourHolder) holder).timeText.setText(workHours.get(position));
        // Set on every bind, in both directions, because a reused holder still carries the
        // previous row's state.
        holder.itemView.setSelected(entering.get(position));
    }

    @Override
    public int getItemCount() {
        return workHours.size();
    }

    /**
     * Replaces the times; they come as entry, exit, entry and so on, so even positions are entries.
     */
    public void setWorkHours(List<String> workHours) {
        this.workHours.clear();
        entering.clear();
        // Example: [08:00, 12:30, 13:15] gives flags true, false, true, so the rows read entry,
        // exit, entry.
        for (int i = 0; i < workHours.size(); i++) {
            this.workHours.add(workHours.get(i));
            entering.add(i % 2 == 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one time; isEntering is 1 for an entry and 0 for an exit.
     */
    public void addWorkHours(String time, int isEntering) {
        workHours.add(time);
        entering.add(isEntering == 1);
        // The new row's index is the size after the append minus one, e.g. 3 when a fourth time is
        // added.
        notifyItemInserted(workHours.size() - 1);
    }

    public class WorkHourHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type_text)
        TextView typeText;
        @BindView(R.id.time_text)
        TextView timeText;

        WorkHourHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
