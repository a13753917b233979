/*
 * Binds an AgentsDetailFragment to its layout by filling four fields from source: a list, a
 * refresh layout and two text views. There are no click handlers, so this object keeps nothing
 * beyond the target itself. unbind nulls those fields and the target; a second call throws because
 * the target is already gone.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import com.syrano.lottery.R;

public class AgentsDetailFragment_ViewBinding<T extends AgentsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AgentsDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not of the given class, so the
    // layout must contain all four views with matching types.
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lvDetail, "field 'lvDetail'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDetail = null;
    target.refreshLayout = null;
    target.tvTime = null;
    target.tvAddress = null;

    this.target = null;
  }
}
