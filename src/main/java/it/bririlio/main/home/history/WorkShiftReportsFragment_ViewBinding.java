/*
 * Fills the fragment's seven bound view fields from an inflated layout by id, and later clears
 * them. The constructor uses a required, typed lookup for each id, so a missing view or one of a
 * different class fails at binding time instead of leaving a null field. unbind sets the same
 * seven fields and the stored target to null; a second call finds target already null and throws.
 */
package it.bririlio.main.home.history;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class WorkShiftReportsFragment_ViewBinding implements Unbinder {

    private WorkShiftReportsFragment target;

    @UiThread
    public WorkShiftReportsFragment_ViewBinding(WorkShiftReportsFragment target, View source) {
        // Kept so unbind can clear the fields of the same fragment that was bound.
        this.target = target;
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.turniText = Utils.findRequiredViewAsType(source, R.id.turni_text, "field 'turniText'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.dayContainer = Utils.findRequiredViewAsType(source, R.id.day_container, "field 'dayContainer'", RecyclerView.class);
        target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.show_more_button, "field 'showMoreButton'", Button.class);
        target.returnButton = Utils.findRequiredViewAsType(source, R.id.return_button, "field 'returnButton'", Button.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkShiftReportsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.turniText = null;
        target.title = null;
        target.dayContainer = null;
        target.showMoreButton = null;
        target.returnButton = null;
        target.progressBarLayout = null;
    }
}
