package it.bririlio.main.documents.list;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.models.DocumentsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one document type; a tap opens the document's url and marks an unread one as read.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DocumentsResponse.Document> documentList;
    private DocumentsView view;

    /**
     * Starts empty so getItemCount is 0 until the first setList call.
     */
    DocumentsAdapter(DocumentsView view) {
        this.view = view;
        documentList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new DocumentHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_document, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // i is the adapter position, below getItemCount, so get never goes past the end of
        // documentList.
        DocumentsResponse.Document document = documentList.get(i);
        DocumentHolder holder = (DocumentHolder) viewHolder;

        holder.title.setText(document.getTitle());
        holder.period.setText(document.getPeriod());
        // letto is 0 for an unread document. The label is hidden in every other case because
        // holders get reused.
        if (document.getIsReaden() == 0)
            holder.unread.setVisibility(View.VISIBLE);
        else
            holder.unread.setVisibility(View.GONE);

        // The listener captures this row's document, so each rebind of a reused holder must set a
        // new listener.
        holder.itemView.setOnClickListener(v -> {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document.getUrl())));
            if (document.getIsReaden() == 0) {
                // Marked on the row first, so a second tap does not lower the badge again.
                document.setIsReaden(1);
                view.setRead(document.getId());
                view.decrementBadge();
                // The position is read at tap time, not taken from i, because rows may have moved
                // since binding. NO_POSITION means the holder has left the list.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return documentList.size();
    }

    /**
     * Page 0 replaces the list and any later page appends to it, so pages must arrive in order.
     */
    public void setList(List<DocumentsResponse.Document> documentList, int page) {
        if (page == 0)
            this.documentList.clear();
        // An empty page 0 leaves the list empty. An empty later page changes nothing.
        this.documentList.addAll(documentList);
        // A full refresh is needed because a page-0 call removes rows as well as adding them.
        notifyDataSetChanged();
    }

    public class DocumentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text)
        TextView title;
        @BindView(R.id.period_text)
        TextView period;
        @BindView(R.id.unread_text)
        TextView unread;

        DocumentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
