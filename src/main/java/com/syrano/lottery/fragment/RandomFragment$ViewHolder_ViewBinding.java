/*
 * Wires the two row TextViews of a RandomFragment.ViewHolder from an inflated row view, and clears
 * them on unbind. A second unbind throws because target is set to null by the first.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class RandomFragment$ViewHolder_ViewBinding<T extends RandomFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RandomFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row or the view is not a
    // TextView.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tvItemContent, "field 'tvItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTitle = null;
    target.tvItemContent = null;

    this.target = null;
  }
}
