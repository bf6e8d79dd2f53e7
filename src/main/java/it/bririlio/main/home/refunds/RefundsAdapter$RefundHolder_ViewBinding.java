/*
 * Fills the five views of a refund row holder by id from the row's view: the status image, the
 * three texts and the footer. Each lookup fails if its view is missing. unbind nulls every field
 * and drops the holder, so a second unbind throws IllegalStateException.
 */
package it.bririlio.main.home.refunds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class RefundsAdapter$RefundHolder_ViewBinding implements Unbinder {
  private RefundsAdapter.RefundHolder target;

  @UiThread
  public RefundsAdapter$RefundHolder_ViewBinding(RefundsAdapter.RefundHolder target,
      View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'status'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.value_text, "field 'valueText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description'", TextView.class);
    // The footer is looked up as a plain View with no type check, since the adapter only changes
    // its visibility.
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundsAdapter.RefundHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.time = null;
    target.valueText = null;
    target.description = null;
    target.footer = null;
  }
}
