/*
 * Shows one message. On every onResume the id from the arguments is fetched through
 * MessagePresenterImpl, which answers with onSuccess, showToast or onLogout. The back arrow pops
 * the parent fragment's child back stack, so this fragment must be shown as a child fragment.
 */
package it.bririlio.main.communication.details;

import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.models.Message;

/**
 * Shows one message, read from the server by the id passed under "messageId" in the arguments.
 * A message with a link gets a button that opens it.
 */
public class MessageFragment extends Fragment implements MessageView, View.OnClickListener {

    @BindView(R.id.back_image)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date_text)
    TextView date;
    @BindView(R.id.description_text)
    TextView description;
    @BindView(R.id.link_button)
    Button linkButton;

    private MessagePresenter presenter;
    private int messageId;
    /**
     * Set by the last onSuccess, so a click opens the link of the message on screen; null until a
     * message has loaded.
     */
    private String link;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, so callers must always pass a
        // "messageId" int.
        messageId = getArguments().getInt("messageId");
        presenter = new MessagePresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);

        back.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the message every time the screen
        // comes back; the app token comes from the string resources.
        presenter.getMessageDetails(getString(R.string.app_token), messageId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                // Pops the parent's stack, not the activity's; with no parent fragment,
                // getParentFragment returns null and this throws.
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.link_button:
                // Also covers a tap before onSuccess has stored any link.
                if (link != null && !link.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
                break;
        }
    }

    @Override
    public void showToast(int stringId) {
        // A response can arrive after the fragment is detached, when getContext is null; the toast
        // is skipped then.
        if (getContext() != null) {
            Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLogout() {
        // Logout is handed to the host activity's back handling, and skipped once the fragment is
        // detached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The link button shows only for a message with a non-empty link.
     */
    @Override
    public void onSuccess(Message message) {
        title.setText(message.getTitle());
        date.setText(message.getDate());
        description.setText(message.getDescription());

        link = message.getLink();
        if (link != null && !link.isEmpty()) {
            // The label comes from the message itself.
            linkButton.setText(message.getButtonText());
            linkButton.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly, so a later reload of a message without a link doesn't keep an
            // earlier button visible.
            linkButton.setVisibility(View.GONE);
        }
    }
}
