/*
 * Connects OtherRefundDialog's nine view fields to the views of an inflated layout by resource id,
 * and clears them on unbind. Each lookup throws an exception naming the field when the id is
 * missing from source or the view has a different class. The instance keeps its target only until
 * unbind.
 */
package it.bririlio.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

public class OtherRefundDialog_ViewBinding implements Unbinder {
  private OtherRefundDialog target;

  @UiThread
  public OtherRefundDialog_ViewBinding(OtherRefundDialog target, View source) {
    this.target = target;

    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.descriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'descriptionInput'", EditText.class);
    target.amountInput = Utils.findRequiredViewAsType(source, R.id.amount_input, "field 'amountInput'", EditText.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.photo_preview, "field 'preview'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.declineView = Utils.findRequiredViewAsType(source, R.id.decline_view, "field 'declineView'", TextView.class);
    target.acceptView = Utils.findRequiredViewAsType(source, R.id.accept_view, "field 'acceptView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherRefundDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateLayout = null;
    target.dateText = null;
    target.descriptionInput = null;
    target.amountInput = null;
    target.photoLayout = null;
    target.preview = null;
    target.progressBar = null;
    target.declineView = null;
    target.acceptView = null;
  }
}
