/*
 * Binds the six views that EmailInputFragment uses by looking each one up by id under its root
 * view and storing it straight into the fragment's fields. unbind then sets those fields back to
 * null.
 */
package it.bririlio.login.email_input;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class EmailInputFragment_ViewBinding implements Unbinder
{
    private EmailInputFragment target;

    @UiThread
    public EmailInputFragment_ViewBinding(EmailInputFragment target, View source)
    {
        this.target = target;

        // Any missing id or wrong view type makes the lookup throw, with the quoted field name in
        // the message, so binding fails before onCreateView sets any listener.
        target.pageDescription = Utils.findRequiredViewAsType(source, R.id.page_description_text, "field 'pageDescription'", TextView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.actionDescription = Utils.findRequiredViewAsType(source, R.id.action_description, "field 'actionDescription'", TextView.class);
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText.class);
        target.applyButton = Utils.findRequiredViewAsType(source, R.id.apply_button, "field 'applyButton'", Button.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        EmailInputFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target; after unbind the fragment's
        // view fields are null and must not be touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageDescription = null;
        target.backImage = null;
        target.actionDescription = null;
        target.emailInput = null;
        target.applyButton = null;
        target.progressBarLayout = null;
    }
}
