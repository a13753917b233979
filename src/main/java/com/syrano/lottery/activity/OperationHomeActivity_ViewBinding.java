/*
 * Binds an OperationHomeActivity to its layout. The drawer, navigation view and toolbar are plain
 * field lookups. tvTitle and ivDeviceChoose are both stored on the target and given debounced
 * listeners that forward the clicked view to target.onClick. Those two views are also held in this
 * object's fields so unbind can remove the listeners. unbind clears all five target fields and
 * then the listeners, and throws if called again after the target is dropped.
 */
package com.syrano.lottery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class OperationHomeActivity_ViewBinding<T extends OperationHomeActivity> implements Unbinder {
  protected T target;

  private View view2131230893;

  private View view2131230894;

  @UiThread
  public OperationHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves two bindings: the view is found once as a plain View for the listener,
    // then cast to TextView for the field.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing instead of returning makes a double unbind visible; otherwise it would fail on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivDeviceChoose = null;

    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;

    this.target = null;
  }
}
