/*
 * Binds an AgentsHomeActivity to its layout. The constructor looks up each required view under
 * source and stores it in a field on the target. Clicks on ivLeft, tvTitle and ivDeviceChoose go
 * to target.onClick with the clicked view. Those three clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind nulls every target field,
 * clears those listeners and drops the target, so it works only once per binding; a second call
 * throws.
 */
package com.syrano.lottery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class AgentsHomeActivity_ViewBinding<T extends AgentsHomeActivity> implements Unbinder {
  protected T target;

  private View view2131230892;

  private View view2131230893;

  private View view2131230894;

  @UiThread
  public AgentsHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and its message names both the field
    // and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131230892 = view;
    // The debounced listener passes along the clicked view, so target.onClick has to tell ivLeft,
    // tvTitle and ivDeviceChoose apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeviceChoose, "field 'ivDeviceChoose' and method 'onClick'");
    target.ivDeviceChoose = Utils.castView(view, R.id.ivDeviceChoose, "field 'ivDeviceChoose'", ImageView.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here gives a clear error instead of a
    // failure on the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivDeviceChoose = null;
    target.toolbar = null;
    target.flContent = null;

    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;

    this.target = null;
  }
}
