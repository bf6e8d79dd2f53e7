package it.bririlio.main.communication.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.models.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message list; a tap on a row asks the view to open that message.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Message> messageList;
    private MessagesView view;

    /**
     * Starts empty so getItemCount is 0 until the first setList call.
     */
    MessageAdapter(MessagesView view) {
        this.view = view;
        messageList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MessageHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_message, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The lambda below captures this message, so a tap opens the row's message even after the
        // list changes.
        Message message = messageList.get(i);
        MessageHolder holder = (MessageHolder) viewHolder;

        holder.title.setText(message.getTitle());
        holder.date.setText(message.getDate());
        // letto is 0 for an unread message. The label is hidden in every other case because
        // holders get reused.
        if (message.getIsReaden() == 0)
            holder.unread.setVisibility(View.VISIBLE);
        else
            holder.unread.setVisibility(View.GONE);

        // Set on every bind because a reused holder would otherwise keep the previous row's
        // listener.
        holder.itemView.setOnClickListener(v -> view.openMessage(message.getId()));
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Replaces the rows with the given page.
     */
    public void setList(List<Message> messageList) {
        this.messageList.clear();
        // The rows are copied into the adapter's own list, so later changes to the passed list do
        // not reach it.
        this.messageList.addAll(messageList);
        // Redraws every row, since the whole page changed.
        notifyDataSetChanged();
    }

    /**
     * Appends a later page after the rows already shown.
     */
    public void addItems(List<Message> messageList) {
        int start = this.messageList.size();
        this.messageList.addAll(messageList);
        // For example, with 20 rows shown and 10 added, rows 20 to 29 are inserted.
        notifyItemRangeInserted(start, messageList.size());
    }

    /**
     * An inner class, so its binding can reach the adapter's package fields.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text)
        TextView title;
        @BindView(R.id.date_text)
        TextView date;
        @BindView(R.id.unread_text)
        TextView unread;

        MessageHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three fields through the generated binding, which throws if item_message
            // lacks an id.
            ButterKnife.bind(this, itemView);
        }
    }
}
