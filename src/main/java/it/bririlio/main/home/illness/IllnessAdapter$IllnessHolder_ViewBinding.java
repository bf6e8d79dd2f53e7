/*
 * Fills the two date TextViews of an illness row holder by looking each one up by id in the row's
 * view, and fails if either is missing or of the wrong type. unbind later nulls both fields and
 * drops the holder, so a second unbind throws IllegalStateException.
 */
package it.bririlio.main.home.illness;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class IllnessAdapter$IllnessHolder_ViewBinding implements Unbinder {
  private IllnessAdapter.IllnessHolder target;

  @UiThread
  public IllnessAdapter$IllnessHolder_ViewBinding(IllnessAdapter.IllnessHolder target,
      View source) {
    this.target = target;

    target.beginDate = Utils.findRequiredViewAsType(source, R.id.begin_date_text, "field 'beginDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllnessAdapter.IllnessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginDate = null;
    target.endDate = null;
  }
}
