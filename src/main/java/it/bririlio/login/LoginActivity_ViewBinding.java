/*
 * Fills LoginActivity's viewPager from the given view tree and empties it on unbind. The
 * view_pager id must exist and hold a ViewPagerNoSwipe, or the lookup throws.
 */
package it.bririlio.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;
import it.bririlio.ViewPagerNoSwipe;

public class LoginActivity_ViewBinding implements Unbinder
{
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source)
    {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerNoSwipe.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LoginActivity target = this.target;
        // Because target is cleared first, a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
