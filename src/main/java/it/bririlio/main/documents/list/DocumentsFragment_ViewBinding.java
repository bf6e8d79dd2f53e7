/*
 * Writes the back image, title, document list and show-more button of a DocumentsFragment layout
 * into the fragment while the binding is constructed, so they are usable as soon as binding
 * returns. Unbind empties the same fields once; repeating it throws IllegalStateException.
 */
package it.bririlio.main.documents.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;

/**
 * Binds the four views of a DocumentsFragment layout to its fields and clears them again on
 * unbind.
 */
public class DocumentsFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as spent.
   */
  private DocumentsFragment target;

  @UiThread
  public DocumentsFragment_ViewBinding(DocumentsFragment target, View source) {
    this.target = target;

    // Every lookup is required: a layout without one of these ids fails here with an error naming
    // the field, and none of the later fields is set.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.documents_container, "field 'recyclerView'", RecyclerView.class);
    target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.show_more_button, "field 'showMoreButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.showMoreButton = null;
  }
}
