/*
 * Shows the login screen, sends either the typed credentials or a saved user token to
 * LoginPresenterImpl, and reacts to the presenter through the LoginView callbacks. Both login
 * paths first show the full-screen progress overlay and make the login button unclickable.
 * showToast and onFailure undo both through hideProgressBar, while onSuccess and appOutOfDate hand
 * over to another screen. The first-access, password-restore, update and failure flows are
 * delegated to the hosting LoginActivity.
 */
package it.bririlio.login.user_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.login.LoginActivity;
import it.bririlio.main.MainActivity;
import it.bririlio.models.LoginResponse;

/**
 * Fragment responsible for handling user actions on the "Log In" page.
 */
public class LoginFragment extends Fragment implements LoginView, View.OnClickListener {

    @BindView(R.id.first_access_text)
    TextView firstAccessText;
    @BindView(R.id.user_name_input)
    EditText userNameInput;
    @BindView(R.id.password_input)
    EditText passwordInput;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.remember_me_checkbox)
    CheckBox rememberMe;
    @BindView(R.id.restore_password)
    TextView restorePassword;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout progressBarLayout;

    /**
     * Created in onCreate, which the lifecycle runs before onResume, where the automatic login may
     * already use it.
     */
    private LoginPresenter presenter;

    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;

        // Both layouts must contain every bound view id, because binding fails on a missing one.
        // Example: a 240 dpi screen gets the small layout and a 320 dpi screen gets the regular
        // one.
        if (dpi < DisplayMetrics.DENSITY_280) {
            // Lower-density screens get a slightly different, more compact layout
            view = inflater.inflate(R.layout.fragment_login_small, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_login, container, false);
        }
        ButterKnife.bind(this, view);
        // Returning false leaves the touch unconsumed, so normal touch handling still runs after
        // the keyboard is hidden.
        view.setOnTouchListener((v, event) -> {
            hideSoftKeyboard();
            return false;
        });
        // The overlay's listener does nothing in onClick, but having one makes it consume taps, so
        // the controls beneath it can't be used while a login is pending.
        progressBarLayout.setOnClickListener(this);
        firstAccessText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        restorePassword.setOnClickListener(this);
        return view;
    }

    /**
     * Hides soft keyboard if any of the EditTexts are focused.
     */
    private void hideSoftKeyboard() {
        // Each input's window token is used only when that input has focus; flag 0 requests no
        // special hide behaviour.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (userNameInput.isFocused()) {
            inputMethodManager.hideSoftInputFromWindow(userNameInput.getWindowToken(), 0);
        }
        if (passwordInput.isFocused()) {
            inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the "remember log in" feature is on, it automatically logs in
        if (Prefs.getInstance().isRememberLogin(getContext())) {
            // Automatic login needs both the remembered flag and a non-empty saved token. With the
            // flag but no token, the overlay is hidden for a manual login, and the checkbox is
            // still ticked below.
            if (!Prefs.getInstance().getUserToken(getContext()).isEmpty()) {
                progressBarLayout.setVisibility(View.VISIBLE);
                loginButton.setClickable(false);
                presenter.login(getString(R.string.app_token), 5);
            } else {
                hideProgressBar();
            }
            rememberMe.setChecked(true);
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_access_text:
                ((LoginActivity) getActivity()).firstAccess();
                break;
            case R.id.login_button:
                // The button stays unclickable until hideProgressBar runs, so a second request
                // can't be sent while one is pending.
                progressBarLayout.setVisibility(View.VISIBLE);
                loginButton.setClickable(false);
                // The remember choice is only handed over here; the presenter stores it once the
                // server accepts the credentials.
                presenter.login(
                        getString(R.string.app_token),
                        userNameInput.getText().toString(),
                        passwordInput.getText().toString(),
                        5,
                        rememberMe.isChecked());
                break;
            case R.id.restore_password:
                ((LoginActivity) getActivity()).restorePassword();
                break;
            case R.id.progress_bar_layout:
                break;
        }
    }

    @Override
    public void onSuccess(LoginResponse.LoginData loginData) {
        // getContext is null once the fragment is detached, so a late response is ignored. The
        // inputs are cleared so they are empty if the user returns to this screen.
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            userNameInput.setText("");
            passwordInput.setText("");
        }
    }

    @Override
    public void appOutOfDate(String updateLink) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).needToUpdate(updateLink);
        }
    }

    @Override
    public void showToast(int message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
        hideProgressBar();
    }

    /**
     * code carries a string resource id chosen by the presenter, and message is ignored. The
     * inputs are cleared only while the fragment is attached, but the overlay is hidden either
     * way.
     */
    @Override
    public void onFailure(int code, String message) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).onFailure(code, true, false);
            userNameInput.setText("");
            passwordInput.setText("");
        }
        hideProgressBar();
    }

    /**
     * Hides the empty screen with the application loading
     */
    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
        loginButton.setClickable(true);
    }

}
