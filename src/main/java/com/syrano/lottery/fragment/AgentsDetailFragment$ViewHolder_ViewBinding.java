/*
 * Looks up the three row TextViews of a ViewHolder inside the given row view and stores them in
 * its fields, and unbind clears them again. The constructor fills the fields and unbind may run
 * only once, because it nulls target and a second call finds nothing to clear.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class AgentsDetailFragment$ViewHolder_ViewBinding<T extends AgentsDetailFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AgentsDetailFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tvActiveTime, "field 'tvActiveTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second unbind fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvImei = null;
    target.tvActiveTime = null;
    target.tvLocation = null;

    this.target = null;
  }
}
