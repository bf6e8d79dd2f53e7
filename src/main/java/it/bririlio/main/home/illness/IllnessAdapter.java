/*
 * Shows illness entries as rows of a begin date and an end date, in list order. The fragment hands
 * each fetched page to setList, which either starts the list over or appends to it, then redraws
 * every row. onCreateViewHolder inflates a row whose views the holder binds once, and
 * onBindViewHolder only fills in the text.
 */
package it.bririlio.main.home.illness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.models.Illness;

import java.util.ArrayList;
import java.util.List;

public class IllnessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Illness> illnessList;

    IllnessAdapter() { illnessList = new ArrayList<>(); }

    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new IllnessHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_illness, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((IllnessHolder) viewHolder).beginDate.setText(illnessList.get(i).getBeginDate());
        ((IllnessHolder) viewHolder).endDate.setText(illnessList.get(i).getEndDate());
    }

    @Override
    public int getItemCount() {
        return illnessList.size();
    }

    /**
     * Page 0 clears the stored rows first, so a reload replaces them. Any other page number
     * appends, so pages 0, 1 and 2 in turn build one growing list.
     */
    public void setList(List<Illness> illnessList, int page) {
        if (page == 0)
            this.illnessList.clear();
        this.illnessList.addAll(illnessList);
        notifyDataSetChanged();
    }

    public class IllnessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.begin_date_text)
        TextView beginDate;
        @BindView(R.id.end_date_text)
        TextView endDate;

        IllnessHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
