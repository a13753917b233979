/*
 * Binds the three views of a rank list row into an AgentsHomeFragment.ViewHolder and clears those
 * fields again on unbind.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class AgentsHomeFragment$ViewHolder_ViewBinding<T extends AgentsHomeFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AgentsHomeFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; ButterKnife's Utils
    // throws if it is missing, naming the field in the message.
    target.tvRankProvince = Utils.findRequiredViewAsType(source, R.id.tvRankProvince, "field 'tvRankProvince'", TextView.class);
    target.pbRankCounts = Utils.findRequiredViewAsType(source, R.id.pbRankCounts, "field 'pbRankCounts'", ProgressBar.class);
    target.tvRankCounts = Utils.findRequiredViewAsType(source, R.id.tvRankCounts, "field 'tvRankCounts'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRankProvince = null;
    target.pbRankCounts = null;
    target.tvRankCounts = null;

    this.target = null;
  }
}
