package it.bririlio.main.communication.list;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import it.bririlio.main.communication.CommunicationContainerFragment;
import it.bririlio.main.communication.details.MessageFragment;
import it.bririlio.models.Message;

import java.util.List;

/**
 * Shows a paged list of messages. Pages are counted from zero, and eof tells it when the server
 * has no more pages.
 */
public class MessagesFragment extends Fragment implements MessagesView {

    private MessagesPresenter presenter;

    @BindView(R.id.message_container) RecyclerView recyclerView;

    private MessageAdapter adapter;
    /**
     * page is the index of the last page requested, and getMessages raises it before each request.
     * Page 0 replaces the adapter contents and any later page is appended. The list keeps loading
     * on scroll while eof is 0; it is 1 while a page is on its way.
     */
    private int page, eof;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MessagesPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);

        ButterKnife.bind(this, view);

        adapter = new MessageAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Load the next page once the list can no longer scroll down and more pages exist
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // canScrollVertically(1) turns false once the bottom is reached. The listener
                // fires on every scroll change, so eof stays 1 until the page asked for arrives.
                if(!recyclerView.canScrollVertically(1) && eof == 0) {
                    getMessages();
                }
            });
        } else {
            // Before API 23, setOnScrollChangeListener is not available on View, so the check runs
            // on scroll state changes instead.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!recyclerView.canScrollVertically(1) && eof == 0) {
                        getMessages();
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((CommunicationContainerFragment) getParentFragment()).setCurrent(this);

        // Resetting to -1 makes the following getMessages request page 0, which replaces the list
        // instead of appending to it.
        page = -1;
        getMessages();
    }

    @Override
    public void showToast(int stringId) {
        if(getContext() != null) {
            Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLogout() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The page test reads the current field and not the page this response belongs to. If a reset
     * happens while an older request is still in flight, that older response is handled as page 0
     * or as a later page depending on the counter at arrival time.
     */
    @Override
    public void onSuccess(List<Message> messages, int unreaded, int eof) {
        setUnreadMessageCount(unreaded);
        if(page == 0) {
            adapter.setList(messages);
        } else {
            adapter.addItems(messages);
        }
        // Stored after the adapter update, so the scroll check only sees the new eof once this
        // page has been shown.
        this.eof = eof;
    }

    /**
     * The page that failed is asked for again by the next scroll.
     */
    @Override
    public void onFailure() {
        page--;
        eof = 0;
    }

    @Override
    public void openMessage(int messageId) {
        Fragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        // MessageFragment reads the id back from its arguments under this key.
        bundle.putInt("messageId", messageId);
        fragment.setArguments(bundle);

        ((CommunicationContainerFragment)getParentFragment())
                .openFragment(fragment, "MessageDetailsFragment", R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void setUnreadMessageCount(int unread) {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).setMessageBadge(unread);
        }
    }

    /**
     * Increments first, so a page of -1 turns into a request for page 0.
     */
    public void getMessages() {
        page++;
        eof = 1;
        presenter.getMessageList(getString(R.string.app_token), page);
    }

    /**
     * Reloads the list from page 0, just as onResume does.
     */
    public void update() {
        page = -1;
        getMessages();
    }
}
