/*
 * Binds an OperationHomeFragment to its layout. Ten views are stored on the target: counts,
 * selection icons for the active, renew and down rows, a LineChart, a ranking list and a
 * MyRefreshLayout. The llActive, llRenew and llDown rows get only debounced click listeners that
 * pass the clicked view to target.onClick. These rows are kept in this object's fields because the
 * target has none for them. unbind nulls the ten target fields, removes the three listeners and
 * drops the target, throwing if called again.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import com.syrano.lottery.R;
import com.syrano.lottery.view.MyRefreshLayout;

public class OperationHomeFragment_ViewBinding<T extends OperationHomeFragment> implements Unbinder {
  protected T target;

  private View view2131230920;

  private View view2131230923;

  private View view2131230945;

  @UiThread
  public OperationHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvActiveCounts = Utils.findRequiredViewAsType(source, R.id.tvActiveCounts, "field 'tvActiveCounts'", TextView.class);
    target.tvRenewCounts = Utils.findRequiredViewAsType(source, R.id.tvRenewCounts, "field 'tvRenewCounts'", TextView.class);
    target.tvDownCounts = Utils.findRequiredViewAsType(source, R.id.tvDownCounts, "field 'tvDownCounts'", TextView.class);
    target.ivActiveSelect = Utils.findRequiredViewAsType(source, R.id.ivActiveSelect, "field 'ivActiveSelect'", ImageView.class);
    target.ivRenewSelect = Utils.findRequiredViewAsType(source, R.id.ivRenewSelect, "field 'ivRenewSelect'", ImageView.class);
    target.ivDownSelect = Utils.findRequiredViewAsType(source, R.id.ivDownSelect, "field 'ivDownSelect'", ImageView.class);
    // The layout's lineChart view must be a LineChart from the charting library, or the typed
    // lookup throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tvRankTitle, "field 'tvRankTitle'", TextView.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lvRank, "field 'lvRank'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MyRefreshLayout.class);
    // All three row listeners call the same target.onClick, so the handler must tell llActive,
    // llRenew and llDown apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.llActive, "method 'onClick'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRenew, "method 'onClick'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDown, "method 'onClick'");
    view2131230945 = view;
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
    // Throwing on a null target turns a second unbind into a clear error instead of a failure on
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActiveCounts = null;
    target.tvRenewCounts = null;
    target.tvDownCounts = null;
    target.ivActiveSelect = null;
    target.ivRenewSelect = null;
    target.ivDownSelect = null;
    target.lineChart = null;
    target.tvRankTitle = null;
    target.lvRank = null;
    target.refreshLayout = null;

    // Listeners are removed in the order they were bound (active, renew, down), each before its
    // reference is dropped.
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;

    this.target = null;
  }
}
