/*
 * Shows a paged list of documents of one type, picked by the "type" argument, and loads them
 * through DocumentsPresenter into a DocumentsAdapter that is given this fragment. The fragment
 * owns the page counter. onResume resets it to 0 and fetches, the show-more button increments it
 * and fetches, and onFailure takes it back. The presenter reports results through onSuccess and
 * onFailure, and an expired session through onLogout. setRead forwards to the presenter, and
 * decrementBadge forwards to the host MainActivity.
 */
package it.bririlio.main.documents.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import it.bririlio.main.MainActivity;
import it.bririlio.models.DocumentsResponse;

import java.util.List;

public class DocumentsFragment extends Fragment implements DocumentsView,View.OnClickListener {

    private DocumentsPresenter presenter;
    @BindView(R.id.back_image)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.documents_container)
    RecyclerView recyclerView;
    @BindView(R.id.show_more_button)
    Button showMoreButton;
    private DocumentsAdapter adapter;
    /**
     * Zero-based index of the most recently requested page; it is passed to the adapter with each
     * result.
     */
    private int page;
    /**
     * Document category sent with every request; values 0, 1 and 2 also choose the title text.
     */
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; when it has no "type" key, getInt yields 0 and the first
        // category is shown.
        type=getArguments().getInt("type");
        presenter=new DocumentsPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment=inflater.inflate(R.layout.fragment_documents,container,false);
        ButterKnife.bind(this,fragment);
        // Any other type value leaves the title text from the layout unchanged.
        switch (type){
            case 0:
                title.setText("Busta paga");
                break;
            case 1:
                title.setText("CUD");
                break;
            case 2:
                title.setText("Altro");
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new DocumentsAdapter(this);
        recyclerView.setAdapter(adapter);
        back.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 0, so returning to this screen reloads the first page.
        page=0;
        presenter.getDocuments(getString(R.string.app_token),type,page);
    }

    @Override
    public void showToast(int message) {
        if(getContext()!=null){
            Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLogout() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSuccess(List<DocumentsResponse.Document> data,boolean eof) {
        // eof true means the server sent the last page, so there is nothing more to ask for.
        if(eof){
            showMoreButton.setVisibility(View.GONE);
        }else{
            showMoreButton.setVisibility(View.VISIBLE);
        }
        adapter.setList(data,page);
    }

    @Override
    public void onFailure() {
        // Undoes the increment from the show-more click, so the next tap asks for the same page
        // again.
        page--;
    }

    @Override
    public void setRead(int documentId) {
        presenter.setRead(getString(R.string.app_token),documentId);
    }

    /**
     * The cast requires the hosting activity to be a MainActivity.
     */
    @Override
    public void decrementBadge() {
        ((MainActivity)getActivity()).setDocumentsBadge(-1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                // Requires a parent fragment; it pops one entry from the parent's child back
                // stack.
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.show_more_button:
                // The page number is incremented before the request, so the value passed to the
                // adapter in onSuccess matches the page just fetched; onFailure takes it back.
                page++;
                presenter.getDocuments(getString(R.string.app_token),type,page);
                break;
        }
    }
}
