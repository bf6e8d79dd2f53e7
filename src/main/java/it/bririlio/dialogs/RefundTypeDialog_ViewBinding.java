/*
 * Fills the two Button fields of a RefundTypeDialog from an inflated layout by resource id, and
 * clears them on unbind. A missing id, or a view that is not a Button, makes the lookup throw.
 */
package it.bririlio.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class RefundTypeDialog_ViewBinding implements Unbinder {
  private RefundTypeDialog target;

  @UiThread
  public RefundTypeDialog_ViewBinding(RefundTypeDialog target, View source) {
    this.target = target;

    target.kmRefundButton = Utils.findRequiredViewAsType(source, R.id.km_refund_button, "field 'kmRefundButton'", Button.class);
    target.otherRefundButton = Utils.findRequiredViewAsType(source, R.id.other_refund_button, "field 'otherRefundButton'", Button.class);
  }

  /**
   * target is nulled first, so calling this twice throws IllegalStateException instead of clearing
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kmRefundButton = null;
    target.otherRefundButton = null;
  }
}
