/*
 * Binds StartFragment's startButton to the start_button view, which must exist and be a Button,
 * and sets it back to null on unbind.
 */
package it.bririlio.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class StartFragment_ViewBinding implements Unbinder
{
    private StartFragment target;

    @UiThread
    public StartFragment_ViewBinding(StartFragment target, View source)
    {
        this.target = target;

        target.startButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        StartFragment target = this.target;
        // The null target marks bindings already released, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startButton = null;
    }
}
