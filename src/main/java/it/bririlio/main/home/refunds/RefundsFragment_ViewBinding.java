/*
 * Looks up nine views of the refunds screen by id in an inflated layout and stores each one in the
 * matching field of a RefundsFragment. unbind sets those fields back to null. The constructor does
 * every lookup at once. The fragment reference is held only until unbind, so unbind must come
 * after construction and run only once.
 */
package it.bririlio.main.home.refunds;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bririlio.R;

public class RefundsFragment_ViewBinding implements Unbinder {
  private RefundsFragment target;

  @UiThread
  public RefundsFragment_ViewBinding(RefundsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // class given; the quoted field name goes into that error.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.image_previous, "field 'previous'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.image_next, "field 'next'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refund_container, "field 'recyclerView'", RecyclerView.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'footerLayout'", RelativeLayout.class);
    target.footerValue = Utils.findRequiredViewAsType(source, R.id.footer_value, "field 'footerValue'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind hit the check above.
    this.target = null;

    target.backImage = null;
    target.title = null;
    target.previous = null;
    target.next = null;
    target.recyclerView = null;
    target.footerLayout = null;
    target.footerValue = null;
    target.fab = null;
    target.progressBarLayout = null;
  }
}
