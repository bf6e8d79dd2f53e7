/*
 * Finds the status image and the begin and end date texts by id in one row view and stores them in
 * a VacationHolder, then sets them back to null on unbind.
 */
package it.bririlio.main.home.vacation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class VacationAdapter$VacationHolder_ViewBinding implements Unbinder {
  private VacationAdapter.VacationHolder target;

  @UiThread
  public VacationAdapter$VacationHolder_ViewBinding(VacationAdapter.VacationHolder target,
      View source) {
    this.target = target;

    // Break rows use the same status_image id; each lookup searches only its own row view, so the
    // two don't clash.
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
    target.beginDate = Utils.findRequiredViewAsType(source, R.id.begin_date_text, "field 'beginDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationAdapter.VacationHolder target = this.target;
    // Calling unbind twice throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusImage = null;
    target.beginDate = null;
    target.endDate = null;
  }
}
