package it.bririlio.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.Prefs;
import it.bririlio.R;
import it.bririlio.ViewPagerNoSwipe;
import it.bririlio.login.email_input.EmailInputFragment;
import it.bririlio.login.user_login.LoginFragment;

/**
 * Hosts the login flow as five pages in a non-swiping pager; page index is the only navigation
 * state: 0 start, 1 login, 2 email input, 3 result, 4 update.
 */
public class LoginActivity extends AppCompatActivity
{
    @BindView(R.id.view_pager)
    ViewPagerNoSwipe viewPager;

    LoginPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_pager);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps all five pages alive so the fragment views that navigation methods touch stay
        // bound while other pages are shown.
        viewPager.setOffscreenPageLimit(3);

        // First launch opens the start page; every later launch skips straight to the login page.
        if (Prefs.getInstance().isFirstLaunch(this)) //If the app is run for the first time, display start page
            viewPager.setCurrentItem(0);
        else //Otherwise, go to login page
            viewPager.setCurrentItem(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permission checks only exist from API 23; older devices got them at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asking for both together whenever either is missing keeps the pair consistent.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED)
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any single denial shows the error and backs out, so one prompt can trigger several back
        // presses if both are refused.
        for (int grantResult : grantResults)
        {
            if (grantResult == PackageManager.PERMISSION_DENIED)
            {
                Toast.makeText(this, R.string.permission_error, Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        }
    }

    /**
     * Returns the same fragment instances every time, which is what lets the activity cast getItem
     * results and call their methods directly.
     */
    private class LoginPagerAdapter extends FragmentStatePagerAdapter
    {
        StartFragment startFragment;
        LoginFragment loginFragment;
        EmailInputFragment emailInputFragment;
        LoginResultFragment loginResultFragment;
        UpdateFragment updateFragment;

        LoginPagerAdapter(FragmentManager fm)
        {
            super(fm);

            startFragment = new StartFragment();
            loginFragment = new LoginFragment();
            emailInputFragment = new EmailInputFragment();
            loginResultFragment = new LoginResultFragment();
            updateFragment = new UpdateFragment();
        }

        @NonNull
        @Override
        public Fragment getItem(int i)
        {
            switch (i)
            {
                case 0:
                    return startFragment;
                case 2:
                    return emailInputFragment;
                case 3:
                    return loginResultFragment;
                case 4:
                    return updateFragment;
                default:
                    return loginFragment;
            }
        }

        @Override
        public int getCount()
        {
            // Must match the page indices used by the activity's navigation calls.
            return 5;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back steps between pages 2 and 3 inside the pager; every other page leaves the activity
        // through the default handling.
        switch (viewPager.getCurrentItem())
        {
            case 2:
                ((LoginFragment)pagerAdapter.getItem(1)).hideProgressBar();
                viewPager.setCurrentItem(1);
                break;
            case 3:
                // isSuccess here is also true for login failures, so those return to the login
                // page rather than email input.
                if (((LoginResultFragment)pagerAdapter.getItem(3)).isSuccess()) //If coming from a success, go back to login fragment
                {
                    ((LoginFragment)pagerAdapter.getItem(1)).hideProgressBar();
                    viewPager.setCurrentItem(1);
                }
                else { //Otherwise, go back to email input fragment
                    ((EmailInputFragment)pagerAdapter.getItem(2)).hideProgressBar();
                    viewPager.setCurrentItem(2);
                }
                break;
            default:
                super.onBackPressed();
                break;
        }
    }
    //This activity also thanks the StartFragment to move to the LoginFragment
    public void goToLogin()
    {
        viewPager.setCurrentItem(1);
    }
    //This activity also throws the email input fragment (for new accounts)
    public void firstAccess()
    {
        ((EmailInputFragment)pagerAdapter.getItem(2)).showFirstAccess();
        viewPager.setCurrentItem(2);
    }
    //Also the password restoration is included in the email input fragment (the EmailInputFragment can satisfy two different purposes)
    public void restorePassword()
    {
        ((EmailInputFragment)pagerAdapter.getItem(2)).showPasswordRestoration();
        viewPager.setCurrentItem(2);
    }
    //These methods forward the events received from lower fragments, allowing the activity to call them in the correct fragment
    public void onFailure(int messageId, boolean isLogin, boolean isFirstLogged)
    {
        ((LoginResultFragment)pagerAdapter.getItem(3)).onFailure(messageId, isLogin, isFirstLogged);
        viewPager.setCurrentItem(3);
    }

    public void onEmailSuccess(int messageId)
    {
        ((LoginResultFragment)pagerAdapter.getItem(3)).onSuccess(messageId);
        viewPager.setCurrentItem(3);
    }

    public void showLogin()
    {
        ((LoginFragment)pagerAdapter.getItem(1)).hideProgressBar();
        viewPager.setCurrentItem(1);
    }
    //Called from the result page to go back to the email input after a failed first access or password restoration
    public void showEmailInput(boolean isFirstLogged)
    {
        ((EmailInputFragment)pagerAdapter.getItem(2)).hideProgressBar();
        viewPager.setCurrentItem(2);
    }

    /**
     * Stores the link on the update page, then shows it.
     */
    public void needToUpdate(String updateLink)
    {
        ((UpdateFragment)pagerAdapter.getItem(4)).setUpdateLink(updateLink);
        viewPager.setCurrentItem(4);
    }
}
