/*
 * Shows one month's refunds as rows with a status icon, an Italian-formatted date, an amount in
 * euros and a description. setList always replaces the whole list and redraws it. onBindViewHolder
 * builds each row's text from the refund at that position, and only the last row shows its footer.
 */
package it.bririlio.main.home.refunds;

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
import it.bririlio.models.Refund;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RefundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Refund> refundList;

    RefundsAdapter() { refundList = new ArrayList<>(); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RefundHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_refund, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        String value;

        // state: 0 in progress, 1 accepted, 2 rejected
        switch (refundList.get(i).getState()) {
            // Any state other than 0, 1 or 2 loads no image, so a recycled row keeps the icon it
            // showed before.
            case 0:
                Picasso.get().load(R.drawable.in_progress).into(((RefundHolder) viewHolder).status);
                break;
            case 1:
                Picasso.get().load(R.drawable.ok).into(((RefundHolder) viewHolder).status);
                break;
            case 2:
                Picasso.get().load(R.drawable.fail).into(((RefundHolder) viewHolder).status);
                break;
        }

        // Only the month name is read from this calendar.
        Calendar calendar = Calendar.getInstance();
        // The date is expected as year, month and day separated by hyphens; fewer than three
        // parts, or a non-numeric year or month, throws while binding. The row shows the day part
        // as written, leading zero included, then the Italian month name and the year.
        String[] splitted = refundList.get(i).getDate().split("-");

        // Calendar months start at 0, so "03" becomes 2. The first day of the month keeps a day
        // such as the 31st from rolling into the next month.
        calendar.set(Integer.parseInt(splitted[0]), Integer.parseInt(splitted[1]) - 1, 1);



        ((RefundHolder) viewHolder).time.setText(
                splitted[2] +
                        " " +
                        calendar.getDisplayName(Calendar.MONTH,
                                Calendar.LONG,
                                Locale.ITALIAN) +
                        " " +
                        splitted[0]
        );

        // A missing value shows as €0; any other value is shown exactly as the string reads, with
        // no number formatting.
        if (refundList.get(i).getValue() == null)
            value = "0";
        else
            value = refundList.get(i).getValue();

        ((RefundHolder) viewHolder).valueText.setText("€" + value);
        ((RefundHolder) viewHolder).description.setText(refundList.get(i).getDescription());

        // Positions start at 0, so with three refunds only the row at position 2 shows the footer;
        // the else branch hides it again on a recycled row.
        if (i + 1 == refundList.size()) {
            ((RefundHolder) viewHolder).footer.setVisibility(View.VISIBLE);
        } else
            ((RefundHolder) viewHolder).footer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return refundList.size();
    }

    /**
     * Always a full replace, with the items added to the adapter's own list, so the adapter never
     * holds the caller's list itself.
     */
    public void setList(List<Refund> refundList) {
        this.refundList.clear();
        this.refundList.addAll(refundList);
        notifyDataSetChanged();
    }

    public class RefundHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_image)
        ImageView status;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.value_text)
        TextView valueText;
        @BindView(R.id.description_text)
        TextView description;
        @BindView(R.id.footer)
        View footer;

        RefundHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
