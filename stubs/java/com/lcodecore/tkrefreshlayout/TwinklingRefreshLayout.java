// Stand-in for TwinklingRefreshLayout (not served by any registry here): a layout around one list;
// pulling down at the list's top refreshes and pulling up at its end loads more, through the
// listener, with the header or footer showing until finishRefreshing or finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class TwinklingRefreshLayout extends LinearLayout {

    private View content;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        bottom.getView().setVisibility(loading ? VISIBLE : GONE);
        addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.onFinish();
            header.getView().setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loading = false;
        if (bottom != null) {
            bottom.onFinish();
            bottom.getView().setVisibility(GONE);
        }
    }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loading && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadmore && !refreshing && !loading && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            // The pull is measured only on release, and nothing moves while dragging. The library
            // moves the content and the header or footer with the finger, then animates them back.
            float pull = 40 * getResources().getDisplayMetrics().density;
            if (dy >= pull && canPullDown()) {
                refreshing = true;
                if (header != null) {
                    header.getView().setVisibility(VISIBLE);
                    header.startAnim();
                }
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (dy <= -pull && canPullUp()) {
                loading = true;
                if (bottom != null) {
                    bottom.getView().setVisibility(VISIBLE);
                    bottom.startAnim();
                }
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            }
        }
        return true;
    }
}
