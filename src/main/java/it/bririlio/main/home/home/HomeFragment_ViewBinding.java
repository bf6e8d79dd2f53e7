/*
 * Fills each view field of HomeFragment from the inflated layout, and empties them again. The
 * constructor looks up every field's view by id and checks its type; Utils.findRequiredViewAsType
 * throws when a view is missing or of another class, so the layout must contain all fifteen ids.
 * unbind clears the same fifteen fields and works once per binding.
 */
package it.bririlio.main.home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; null once unbind has run, which is how a second unbind is
     * detected.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each description string names the field, so a failed lookup reports which field could
        // not be bound.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle, "field 'headerSubtitle'", TextView.class);
        target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
        target.dotsImage = Utils.findRequiredViewAsType(source, R.id.dots_image, "field 'dotsImage'", ImageView.class);
        target.enterLayout = Utils.findRequiredViewAsType(source, R.id.enter_layout, "field 'enterLayout'", RelativeLayout.class);
        target.exitLayout = Utils.findRequiredViewAsType(source, R.id.exit_layout, "field 'exitLayout'", RelativeLayout.class);
        target.workHoursContainer = Utils.findRequiredViewAsType(source, R.id.work_hours_container, "field 'workHoursContainer'", RecyclerView.class);
        target.refundsLayout = Utils.findRequiredViewAsType(source, R.id.refunds_layout, "field 'refundsLayout'", RelativeLayout.class);
        target.refundsValueText = Utils.findRequiredViewAsType(source, R.id.refunds_value_text, "field 'refundsValueText'", TextView.class);
        target.refundsNumber = Utils.findRequiredViewAsType(source, R.id.refunds_number, "field 'refundsNumber'", TextView.class);
        target.illnessLayout = Utils.findRequiredViewAsType(source, R.id.illness_layout, "field 'illnessLayout'", RelativeLayout.class);
        target.illnessNumber = Utils.findRequiredViewAsType(source, R.id.illness_number, "field 'illnessNumber'", TextView.class);
        target.vacationLayout = Utils.findRequiredViewAsType(source, R.id.vacation_layout, "field 'vacationLayout'", RelativeLayout.class);
        target.vacationNumber = Utils.findRequiredViewAsType(source, R.id.vacation_number, "field 'vacationNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the references to the old view tree.
        target.headerTitle = null;
        target.headerSubtitle = null;
        target.statusImage = null;
        target.statusText = null;
        target.dotsImage = null;
        target.enterLayout = null;
        target.exitLayout = null;
        target.workHoursContainer = null;
        target.refundsLayout = null;
        target.refundsValueText = null;
        target.refundsNumber = null;
        target.illnessLayout = null;
        target.illnessNumber = null;
        target.vacationLayout = null;
        target.vacationNumber = null;
    }
}
