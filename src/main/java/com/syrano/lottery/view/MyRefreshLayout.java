/*
 * Passes both constructors straight to SwipeRefreshLayout and adds no behaviour, so it can be
 * built in code or inflated from XML.
 */
package com.syrano.lottery.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 首页排行的下拉刷新
 */
public class MyRefreshLayout extends SwipeRefreshLayout {

    public MyRefreshLayout(Context context) {
        super(context);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
