/*
 * Binds a DatePickerView to its layout with ButterKnife. The constructor looks up the two date
 * labels and the date picker by id and stores them in the target's fields, then routes clicks on
 * the close, reset and confirm views to the target's onClick. Each clickable view is kept in a
 * field so that unbind can detach its listener. unbind clears the target's fields and listeners,
 * and may run only once per binding.
 */
package com.syrano.lottery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aigestudio.datepicker.views.DatePicker;

import com.syrano.lottery.R;

public class DatePickerView_ViewBinding<T extends DatePickerView> implements Unbinder {
  protected T target;

  /**
   * Holds the view found by R.id.ivClose so unbind can remove its listener; the next two fields do
   * the same for the reset and confirm views.
   */
  private View view2131230980;

  private View view2131230979;

  private View view2131230899;

  @UiThread
  public DatePickerView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131230980 = view;
    // All three views share target.onClick, which has to tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStartDate = null;
    target.tvEndDate = null;
    target.datePicker = null;

    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;

    this.target = null;
  }
}
