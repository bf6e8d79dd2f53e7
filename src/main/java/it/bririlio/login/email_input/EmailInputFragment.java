/*
 * Shows one email form that serves two requests, first access or password restoration;
 * showFirstAccess or showPasswordRestoration picks which before the page is shown. The apply
 * button passes the typed email and the app token to the presenter. The presenter answers through
 * showToast, onSuccess, onFailure or hideProgressBar, and success and failure are passed on to
 * LoginActivity, which switches pages. The progress overlay also acts as a busy flag: while it is
 * visible, clicks are ignored, so only one request runs at a time.
 */
package it.bririlio.login.email_input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.login.LoginActivity;

public class EmailInputFragment extends Fragment implements EmailInputView, View.OnClickListener
{
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.page_description_text)
    TextView pageDescription;
    @BindView(R.id.action_description)
    TextView actionDescription;
    @BindView(R.id.email_input)
    EditText emailInput;
    @BindView(R.id.apply_button)
    Button applyButton;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout progressBarLayout;

    /**
     * Chooses which presenter call the apply button makes; it is false, meaning password
     * restoration, until showFirstAccess sets it.
     */
    private boolean isFirstAccess;
    private EmailInputPresenter presenter;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter keeps this fragment as its view and reports every reply back through the
        // EmailInputView methods.
        presenter = new EmailInputPresenterImpl(this);
        isFirstAccess = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_email_input, container, false);

        ButterKnife.bind(this, view);

        // Touching the page outside a child that consumes the touch hides the keyboard; returning
        // false leaves the touch unconsumed for the view's own handling.
        view.setOnTouchListener((v, event) ->
        {
            hideSoftKeyboard();
            return false;
        });

        backImage.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The overlay is hidden on every resume, so the buttons accept clicks again when the page
        // comes back.
        progressBarLayout.setVisibility(View.GONE);
    }

    private void hideSoftKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only hidden when the email field holds focus.
        if (emailInput.isFocused())
            imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v)
    {
        // A visible overlay means a request is in flight, so both back and apply do nothing until
        // a callback, hideProgressBar or one of the show methods hides it.
        if (progressBarLayout.getVisibility() == View.GONE)
        {
            switch (v.getId()) {
                case R.id.back_image:
                    hideSoftKeyboard();
                    getActivity().onBackPressed();
                    break;
                case R.id.apply_button:
                    // The overlay is shown before the request starts, so a second tap on apply is
                    // ignored by the check above.
                    progressBarLayout.setVisibility(View.VISIBLE);
                    if (isFirstAccess)
                        presenter.firstLogin(getString(R.string.app_token), emailInput.getText().toString());
                    else
                        presenter.restorePassword(getString(R.string.app_token), emailInput.getText().toString());
                    break;
            }
        }
    }

    public void showFirstAccess()
    {
        // Both setup methods reset the overlay, texts and flag, because the same fragment instance
        // is reused for either purpose.
        progressBarLayout.setVisibility(View.GONE);
        pageDescription.setText(R.string.first_access);
        actionDescription.setText(R.string.first_access_description);
        applyButton.setText(R.string.send_username_password);
        isFirstAccess = true;
    }

    public void showPasswordRestoration()
    {
        progressBarLayout.setVisibility(View.GONE);
        pageDescription.setText(R.string.restore_password);
        actionDescription.setText(R.string.restore_password_description);
        applyButton.setText(R.string.send_password);
        isFirstAccess = false;
    }

    @Override
    public void showToast(int stringId)
    {
        progressBarLayout.setVisibility(View.GONE);
        // The toast is skipped when there is no context, since a network reply can arrive after
        // the fragment has been detached.
        if (getContext() != null)
            Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int successMsgResId)
    {
        hideSoftKeyboard();
        ((LoginActivity)getActivity()).onEmailSuccess(successMsgResId);
        // The field is cleared after the activity moves to the result page, so the next visit
        // starts empty.
        emailInput.setText("");
    }

    @Override
    public void onFailure(int failureMsgResId, boolean firstLogged)
    {
        hideSoftKeyboard();
        //Note: The second parameter is used to distinguish the onFailure message of login call from that of first login and of restore password calls.
        // The first one needs to set the apply action sequent to the failure to "go back to the input again" while the last two other calls to "ask again to the user to reach the input again and call the correct API"
        // Look for the call to the activity in onBackPressed method of LoginActivity in order to understand the implications.
        ((LoginActivity)getActivity()).onFailure(failureMsgResId, false, firstLogged);
        emailInput.setText("");
    }

    public void hideProgressBar()
    {
        // Called by the activity when it navigates back to this page and by the presenter on error
        // responses, making the buttons usable again.
        progressBarLayout.setVisibility(View.GONE);
    }
}
