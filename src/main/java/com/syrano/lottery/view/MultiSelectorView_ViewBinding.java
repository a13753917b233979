/*
 * Binds a MultiSelectorView with ButterKnife. The constructor stores the content FrameLayout in
 * the target's flContent field and sends clicks on the select-all, confirm and close views to the
 * target's onClick, keeping each of those views in a field. unbind empties flContent, detaches the
 * three listeners and drops the target; calling it a second time throws IllegalStateException.
 */
package com.syrano.lottery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class MultiSelectorView_ViewBinding<T extends MultiSelectorView> implements Unbinder {
  protected T target;

  /**
   * The select-all view is kept only so unbind can clear its click listener; the other two fields
   * do the same for confirm and close.
   */
  private View view2131230984;

  private View view2131230899;

  private View view2131230980;

  @UiThread
  public MultiSelectorView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'");
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three views share one handler, so onClick has to branch on the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131230980 = view;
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
    // A null target marks a binding already undone, so repeated unbind calls fail instead of
    // touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;

    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;

    this.target = null;
  }
}
