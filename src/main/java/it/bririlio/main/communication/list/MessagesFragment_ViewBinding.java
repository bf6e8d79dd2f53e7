/*
 * Connects one MessagesFragment to its inflated view and later lets it go: the constructor writes
 * the list into the fragment, and unbind removes it. Each instance serves a single binding, so a
 * second unbind throws instead of clearing the field twice.
 */
package it.bririlio.main.communication.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

/**
 * Binds the message list of a MessagesFragment layout to its field and clears it again on unbind.
 */
public class MessagesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null is how unbind detects a repeated
   * call.
   */
  private MessagesFragment target;

  @UiThread
  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    // The third argument only names the field in the error raised when the layout has no such
    // view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
