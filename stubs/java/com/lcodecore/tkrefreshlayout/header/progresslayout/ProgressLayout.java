// Stand-in for TwinklingRefreshLayout (not served by any registry here): the refresh header, a
// spinning arc in the first colour of its scheme.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends View implements IHeaderView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean animating;

    public ProgressLayout(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setColorSchemeResources(int... colorResIds) {
        // This stub uses only the first colour. The library's header cycles through all the given
        // colours, as SwipeRefreshLayout does.
        paint.setColor(getResources().getColor(colorResIds[0]));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        animating = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) {
            return;
        }
        float radius = getHeight() / 4f;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(oval, (SystemClock.uptimeMillis() / 3) % 360, 270, false, paint);
        postInvalidateOnAnimation();
    }
}
