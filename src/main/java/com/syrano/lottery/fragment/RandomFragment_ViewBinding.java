/*
 * Binds RandomFragment's three view fields from its root view and sends clicks on ivDel and
 * tvSearchInfo to the fragment's onClick. unbind nulls the fields, removes both click listeners
 * and drops target, so calling it twice throws.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class RandomFragment_ViewBinding<T extends RandomFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on that view.
   */
  private View view2131493059;

  private View view2131493060;

  @UiThread
  public RandomFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etImsi = Utils.findRequiredViewAsType(source, R.id.etImsi, "field 'etImsi'", EditText.class);
    // ivDel is both a field and a click target, so it is looked up once and the same View gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    view2131493059 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvCardDetail = Utils.findRequiredViewAsType(source, R.id.lvCardDetail, "field 'lvCardDetail'", ListView.class);
    // tvSearchInfo has no field in the fragment, so it is fetched only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tvSearchInfo, "method 'onClick'");
    view2131493060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etImsi = null;
    target.ivDel = null;
    target.lvCardDetail = null;

    view2131493059.setOnClickListener(null);
    view2131493059 = null;
    view2131493060.setOnClickListener(null);
    view2131493060 = null;

    this.target = null;
  }
}
