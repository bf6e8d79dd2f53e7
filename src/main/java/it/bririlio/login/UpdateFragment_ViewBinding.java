/*
 * Binds UpdateFragment's updateButton to the update_button view, which must exist and be a Button,
 * and drops it again on unbind.
 */
package it.bririlio.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class UpdateFragment_ViewBinding implements Unbinder
{
    private UpdateFragment target;

    @UiThread
    public UpdateFragment_ViewBinding(UpdateFragment target, View source)
    {
        this.target = target;

        target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UpdateFragment target = this.target;
        // The first unbind nulls target, so any further call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateButton = null;
    }
}
