/*
 * Fills a WorkHoursAdapter row holder with its type and time labels from the inflated item view,
 * failing with an error if either id is missing, and nulls both on unbind. A binding is single
 * use: once target is cleared, another unbind throws.
 */
package it.bririlio.main.home.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class WorkHoursAdapter$WorkHourHolder_ViewBinding implements Unbinder {
  private WorkHoursAdapter.WorkHourHolder target;

  @UiThread
  public WorkHoursAdapter$WorkHourHolder_ViewBinding(WorkHoursAdapter.WorkHourHolder target,
      View source) {
    this.target = target;

    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHoursAdapter.WorkHourHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.timeText = null;
  }
}
