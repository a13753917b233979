/*
 * Binds an AgentsModifyPasswordFragment to its layout. The old, new and confirm password fields
 * are stored on the target. tvClear, tvConfirm and tvLogOut are bound only for clicks, each
 * forwarding the clicked view to target.onClick. Those three views are kept in this object's
 * fields so unbind can take their listeners off. unbind runs once; a repeat throws.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class AgentsModifyPasswordFragment_ViewBinding<T extends AgentsModifyPasswordFragment> implements Unbinder {
  protected T target;

  private View view2131230932;

  private View view2131230933;

  private View view2131230934;

  @UiThread
  public AgentsModifyPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onClick'");
    view2131230932 = view;
    // The debouncing listener ignores a click that lands right after another, so a quick double
    // tap on clear, confirm or log out reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogOut, "method 'onClick'");
    view2131230934 = view;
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

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Each listener is removed before its reference is dropped; afterward this object would have
    // no way to reach these views.
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;

    this.target = null;
  }
}
