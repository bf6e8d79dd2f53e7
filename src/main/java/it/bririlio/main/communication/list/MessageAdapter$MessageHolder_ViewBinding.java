/*
 * ButterKnife.bind in each MessageHolder constructor uses this binding, so it runs once per
 * inflated row, not on every onBindViewHolder.
 */
package it.bririlio.main.communication.list;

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
public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  @UiThread
  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // title_text and date_text are refilled by MessageAdapter on every bind, so reused holders
    // show their current message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date'", TextView.class);
    // unread_text is the label MessageAdapter shows only when getIsReaden is 0.
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread_text, "field 'unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind throws IllegalStateException.
    this.target = null;

    target.title = null;
    target.date = null;
    target.unread = null;
  }
}
