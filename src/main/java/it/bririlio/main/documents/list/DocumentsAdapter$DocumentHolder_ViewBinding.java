/*
 * Ties one DocumentsAdapter row holder to its title, period and unread label when the row is
 * inflated, and detaches them on unbind. The fields are set in the constructor, which
 * DocumentHolder reaches through ButterKnife.bind, so onBindViewHolder can use them right after
 * the holder is created.
 */
package it.bririlio.main.documents.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

/**
 * Fills the holder's three views by resource id, and throws if the inflated layout lacks any id.
 */
public class DocumentsAdapter$DocumentHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by the first unbind; a second call finds it null and throws.
   */
  private DocumentsAdapter.DocumentHolder target;

  @UiThread
  public DocumentsAdapter$DocumentHolder_ViewBinding(DocumentsAdapter.DocumentHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period_text, "field 'period'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread_text, "field 'unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsAdapter.DocumentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.period = null;
    target.unread = null;
  }
}
