// Stand-in for the dyhdyh LoadingBar library (not served by any registry here): a spinner laid over
// a parent view until cancelled.
package com.dyhdyh.widget.loading.bar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingBar {

    private static final String TAG = "LoadingBar";
    private final ViewGroup parent;

    private LoadingBar(View parent) {
        this.parent = (ViewGroup) parent;
    }

    public static LoadingBar make(View parent) {
        return new LoadingBar(parent);
    }

    public void show() {
        if (parent.findViewWithTag(TAG) == null) {
            ProgressBar bar = new ProgressBar(parent.getContext());
            bar.setTag(TAG);
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void cancel() {
        View bar = parent.findViewWithTag(TAG);
        if (bar != null) {
            parent.removeView(bar);
        }
    }
}
