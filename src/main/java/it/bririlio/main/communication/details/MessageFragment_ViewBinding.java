/*
 * Each lookup fails at once, naming the field, when fragment_message lacks the id or holds a view
 * of another class, so the layout and the fields must change together.
 */
package it.bririlio.main.communication.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

/**
 * Binds the five views of a MessageFragment layout to its fields and clears them again on unbind.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // back_image becomes the back arrow that pops the parent fragment's stack.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description'", TextView.class);
    target.linkButton = Utils.findRequiredViewAsType(source, R.id.link_button, "field 'linkButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    // From here on MessageFragment's view fields are null, so its code that runs later sees no
    // views.
    target.back = null;
    target.title = null;
    target.date = null;
    target.description = null;
    target.linkButton = null;
  }
}
