/*
 * Fills the three view fields of a rank row holder from a row view, and clears them again on
 * unbind. The constructor looks up each field by its id in the given view. unbind sets the fields
 * to null and drops the holder, so a second unbind throws.
 */
package com.syrano.lottery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class OperationHomeFragment$ViewHolder_ViewBinding<T extends OperationHomeFragment.ViewHolder>
        implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    @UiThread
    public OperationHomeFragment$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvRankProvince = Utils.findRequiredViewAsType(source, R.id.tvRankProvince, "field 'tvRankProvince'", TextView.class);
        target.pbRankCounts = Utils.findRequiredViewAsType(source, R.id.pbRankCounts, "field 'pbRankCounts'", ProgressBar.class);
        target.tvRankCounts = Utils.findRequiredViewAsType(source, R.id.tvRankCounts, "field 'tvRankCounts'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRankProvince = null;
        target.pbRankCounts = null;
        target.tvRankCounts = null;

        this.target = null;
    }
}
