/*
 * Connects MainActivity's pager, four tab views and three badges to the views of the given tree,
 * by resource id and expected class. Unbind hands them back as nulls. Each lookup names the field
 * in its error, so a layout that loses an id or changes a view's class fails when the activity
 * binds.
 */
package it.bririlio.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bririlio.R;
import it.bririlio.ViewPagerNoSwipe;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not the requested class,
    // so all eight lookups must succeed before the activity can use any of its fields.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerNoSwipe.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", RelativeLayout.class);
    target.messagesTab = Utils.findRequiredViewAsType(source, R.id.messages_tab, "field 'messagesTab'", RelativeLayout.class);
    target.documentsTab = Utils.findRequiredViewAsType(source, R.id.documents_tab, "field 'documentsTab'", RelativeLayout.class);
    target.settingsTab = Utils.findRequiredViewAsType(source, R.id.settings_tab, "field 'settingsTab'", RelativeLayout.class);
    target.homeBadge = Utils.findRequiredViewAsType(source, R.id.home_badge, "field 'homeBadge'", TextView.class);
    target.messagesBadge = Utils.findRequiredViewAsType(source, R.id.messages_badge, "field 'messagesBadge'", TextView.class);
    target.documentsBadge = Utils.findRequiredViewAsType(source, R.id.documents_badge, "field 'documentsBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Dropping target before clearing fields means a second unbind throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code running later must not
    // touch them.
    target.viewPager = null;
    target.homeTab = null;
    target.messagesTab = null;
    target.documentsTab = null;
    target.settingsTab = null;
    target.homeBadge = null;
    target.messagesBadge = null;
    target.documentsBadge = null;
  }
}
