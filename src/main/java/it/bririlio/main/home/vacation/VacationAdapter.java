/*
 * Shows vacation and break requests as rows in a RecyclerView. Each item's own type picks the row:
 * type 1 gets a vacation row with a date range, and any other type gets a break row with one date
 * and two times. The item's state picks the status icon. Dates are rearranged from dash-separated
 * to slash-separated order before display. setList either replaces or extends the held list,
 * depending on the page number it is given.
 */
package it.bririlio.main.home.vacation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.bririlio.R;
import it.bririlio.models.Vacation;

import java.util.ArrayList;
import java.util.List;

public class VacationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Vacation> vacationList;

    VacationAdapter() {
        vacationList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is the item's type from getItemViewType, so this choice and the casts in
            // onBindViewHolder agree: both test for 1.
            if(viewType == 1) {
                return new VacationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vacation,
                        parent, false));
            } else
                return new BreakHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_break,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The in-progress icon is the default, so any state other than 2 or 3 shows it.
        int image = R.drawable.in_progress;
        switch (vacationList.get(position).getState()) {
            case 2: {
                image = R.drawable.ok;
                break;
            }
            case 3: {
                image = R.drawable.fail;
                break;
            }
        }
        String [] temp;
        if (getItemViewType(position) == 1) {
            Picasso.get().load(image).into(((VacationHolder) holder).statusImage);
            // Splitting on dashes and joining the parts in reverse turns A-B-C into C/B/A; a value
            // with fewer than three parts throws ArrayIndexOutOfBoundsException.
            temp = vacationList.get(position).getBeginDate().split("-");
            ((VacationHolder) holder).beginDate.setText(temp[2] + "/" + temp[1] + "/" +temp[0]);
            temp = vacationList.get(position).getEndDate().split("-");
            ((VacationHolder) holder).endDate.setText(temp[2] + "/" + temp[1] + "/" +temp[0]);
        } else {
            Picasso.get().load(image).into(((BreakHolder) holder).statusImage);
            temp = vacationList.get(position).getBeginDate().split("-");
            ((BreakHolder) holder).dateText.setText(temp[2] + "/" + temp[1] + "/" +temp[0]);
            ((BreakHolder) holder).beginTime.setText(vacationList.get(position).getBeginTime());
            ((BreakHolder) holder).endTime.setText(vacationList.get(position).getEndTime());
        }
    }

    @Override
    public int getItemCount() {
        return vacationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return vacationList.get(position).getType();
    }

    /**
     * Page 0 empties the list first, so a fresh load replaces it; any other page, including a
     * negative one, appends. An empty list on page 0 leaves the view empty.
     */
    public void setList(List<Vacation> list, int page) {
        if(page == 0) {
            vacationList.clear();
        }
        vacationList.addAll(list);
        // Every row is rebound, since no finer change notice is sent.
        notifyDataSetChanged();
    }

    public class VacationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_image)
        ImageView statusImage;
        @BindView(R.id.begin_date_text)
        TextView beginDate;
        @BindView(R.id.end_date_text)
        TextView endDate;

        VacationHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView through the matching
            // holder binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public class BreakHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_image)
        ImageView statusImage;
        @BindView(R.id.date_text)
        TextView dateText;
        @BindView(R.id.begin_time_text)
        TextView beginTime;
        @BindView(R.id.end_time_text)
        TextView endTime;

        BreakHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
