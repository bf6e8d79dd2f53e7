/*
 * Connects the ten view fields of a KmRefundDialog to the matching views in its inflated layout
 * and releases them again. The constructor resolves each field by id with a required type check,
 * so a layout missing one of these ids, or using another widget class for one, fails while the
 * dialog is being created. unbind nulls the same ten fields after clearing target, so it may be
 * called at most once per binding.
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

public class KmRefundDialog_ViewBinding implements Unbinder {
  private KmRefundDialog target;

  @UiThread
  public KmRefundDialog_ViewBinding(KmRefundDialog target, View source) {
    this.target = target;

    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.kmInput = Utils.findRequiredViewAsType(source, R.id.km_input, "field 'kmInput'", EditText.class);
    target.descriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'descriptionInput'", EditText.class);
    target.amountInput = Utils.findRequiredViewAsType(source, R.id.amount_input, "field 'amountInput'", EditText.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    // The field name preview differs from the id photo_preview; the quoted name in the error
    // message refers to the field, not the id.
    target.preview = Utils.findRequiredViewAsType(source, R.id.photo_preview, "field 'preview'", ImageView.class);
    // The field progressBar is bound to the id progress and must be a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.declineView = Utils.findRequiredViewAsType(source, R.id.decline_view, "field 'declineView'", TextView.class);
    target.acceptView = Utils.findRequiredViewAsType(source, R.id.accept_view, "field 'acceptView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KmRefundDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind reaches the exception above.
    this.target = null;

    target.dateLayout = null;
    target.dateText = null;
    target.kmInput = null;
    target.descriptionInput = null;
    target.amountInput = null;
    target.photoLayout = null;
    target.preview = null;
    target.progressBar = null;
    target.declineView = null;
    target.acceptView = null;
  }
}
