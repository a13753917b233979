/*
 * Binds an OperationCardDataFragment to its layout. tvProvince and tvCardDealer are stored on the
 * target and made clickable, lvCardData is a plain field, and tvSearch is clickable without a
 * field. Every click goes through a debounced listener to target.onClick with the clicked view.
 * The three clickable views are kept here so unbind can detach them, and unbind throws if the
 * binding was already cleared.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class OperationCardDataFragment_ViewBinding<T extends OperationCardDataFragment> implements Unbinder {
  protected T target;

  private View view2131230937;

  private View view2131230938;

  private View view2131230939;

  @UiThread
  public OperationCardDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup message lists both the field and the method, so an error for a missing tvProvince
    // names every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvCardData = Utils.findRequiredViewAsType(source, R.id.lvCardData, "field 'lvCardData'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvCardDealer, "field 'tvCardDealer' and method 'onClick'");
    target.tvCardDealer = Utils.castView(view, R.id.tvCardDealer, "field 'tvCardDealer'", TextView.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSearch has no field on the target, so this stored reference is the only handle unbind has
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    view2131230939 = view;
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
    // The target is checked before any field is touched, so a repeated unbind fails right here
    // with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProvince = null;
    target.lvCardData = null;
    target.tvCardDealer = null;

    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;

    this.target = null;
  }
}
