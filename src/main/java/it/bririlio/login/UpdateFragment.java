package it.bririlio.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;

/**
 * Page shown when the app is out of date; its button opens the update link the server sent.
 */
public class UpdateFragment extends Fragment implements View.OnClickListener
{
    @BindView(R.id.update_button)
    Button updateButton;

    private String updateLink;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_update, container, false);

        ButterKnife.bind(this, view);

        updateButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)));
    }

    /**
     * Keeps the link for the update button.
     */
    public void setUpdateLink(String updateLink)
    {
        this.updateLink = updateLink;
    }
}
