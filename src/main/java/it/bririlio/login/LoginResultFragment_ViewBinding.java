/*
 * Wires the five views of the LoginResultFragment layout into its fields and later clears them.
 * The constructor looks each one up by id under the given root view, and unbind drops every
 * reference again, once per binding.
 */
package it.bririlio.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class LoginResultFragment_ViewBinding implements Unbinder
{
    private LoginResultFragment target;

    @UiThread
    public LoginResultFragment_ViewBinding(LoginResultFragment target, View source)
    {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has another
        // type, so the layout must contain all five views.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.pageDescription = Utils.findRequiredViewAsType(source, R.id.page_description_text, "field 'pageDescription'", TextView.class);
        target.actionDescription = Utils.findRequiredViewAsType(source, R.id.action_description, "field 'actionDescription'", TextView.class);
        target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
        target.applyButton = Utils.findRequiredViewAsType(source, R.id.apply_button, "field 'applyButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LoginResultFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.pageDescription = null;
        target.actionDescription = null;
        target.statusImage = null;
        target.applyButton = null;
    }
}
