/*
 * Looks up the two text views of OperationCardDataFragment.ViewHolder by id and assigns them to
 * its fields. ButterKnife.bind in the holder's constructor reaches this class through the holder's
 * class name, and unbind clears both fields.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class OperationCardDataFragment$ViewHolder_ViewBinding<T extends OperationCardDataFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OperationCardDataFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tvItemContent, "field 'tvItemContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTitle = null;
    target.tvItemContent = null;

    this.target = null;
  }
}
