package it.bririlio.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.bririlio.R;

/**
 * Shared success/failure page; its three flags decide where the apply button and back navigation
 * lead.
 */
public class LoginResultFragment extends Fragment implements View.OnClickListener
{
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.page_description_text)
    TextView pageDescription;
    @BindView(R.id.action_description)
    TextView actionDescription;
    @BindView(R.id.status_image)
    ImageView statusImage;
    @BindView(R.id.apply_button)
    Button applyButton;

    private boolean isSuccess;
    private boolean isLogin;
    private boolean isFirstLogged; //these booleans are used to distinguish different activities of login (login, forgotten password, first access) because the apply button acts differently between them

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Defaults make an untouched result page lead back to login.
        isLogin = true; //We first access the login fragment itself, so isLogin is true
        isSuccess = true;
        isFirstLogged = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_login_result, container, false);

        ButterKnife.bind(this, view);

        backImage.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_image:
                getActivity().onBackPressed();
                break;
            case R.id.apply_button:
                // Successes and login failures both return to login; only failed first-access or
                // restore attempts go back to email input.
                if (isLogin || isSuccess) //Forward user to login page
                    ((LoginActivity) getActivity()).showLogin();
                else //Forward user to "First access", "Restore password" page
                    ((LoginActivity) getActivity()).showEmailInput(isFirstLogged);
                break;
        }
    }

    public boolean isSuccess()
    {
        // Reports true for any login-originated visit, so the activity's back handling sends those
        // to login whether or not they succeeded.
        return isSuccess || isLogin; //If we ever reach this fragment from login fragment then we either succeede the login (and so isLogin is true and we go to login) or we get a failure message (and so we go to login too)
    }

    public void onFailure(int messageId, boolean isLogin, boolean isFirstLogged)
    {
        pageDescription.setText(getString(R.string.ops));
        actionDescription.setText(getString(messageId));
        Picasso.get().load(R.drawable.failure_image).into(statusImage);
        // isSuccess is cleared only here; onSuccess never changes isLogin, so a later success
        // keeps the origin of the last failure.
        isSuccess = false;
        this.isLogin = isLogin;
        this.isFirstLogged = isFirstLogged;
        applyButton.setText(R.string.try_again);
    }

    public void onSuccess(int messageId)
    {
        pageDescription.setText(getString(R.string.success));
        actionDescription.setText(getString(messageId));
        Picasso.get().load(R.drawable.success_image).into(statusImage);
        applyButton.setText(R.string.go_to_login);
        isSuccess = true;
    }
}
