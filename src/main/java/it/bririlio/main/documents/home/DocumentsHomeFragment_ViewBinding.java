/*
 * Fills the fragment's six view fields from the inflated layout by id and sets them back to null
 * on unbind.
 */
package it.bririlio.main.documents.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class DocumentsHomeFragment_ViewBinding implements Unbinder {
  private DocumentsHomeFragment target;

  @UiThread
  public DocumentsHomeFragment_ViewBinding(DocumentsHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout mismatch shows up at bind time.
    target.checkoutLayout = Utils.findRequiredViewAsType(source, R.id.checkout_layout, "field 'checkoutLayout'", RelativeLayout.class);
    target.checkoutNumber = Utils.findRequiredViewAsType(source, R.id.checkout_number, "field 'checkoutNumber'", TextView.class);
    target.cudLayout = Utils.findRequiredViewAsType(source, R.id.cud_layout, "field 'cudLayout'", RelativeLayout.class);
    target.cudNumber = Utils.findRequiredViewAsType(source, R.id.cud_number, "field 'cudNumber'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
    target.otherNumber = Utils.findRequiredViewAsType(source, R.id.other_number, "field 'otherNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsHomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind call is detected and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the fragment instance lives on.
    target.checkoutLayout = null;
    target.checkoutNumber = null;
    target.cudLayout = null;
    target.cudNumber = null;
    target.otherLayout = null;
    target.otherNumber = null;
  }
}
