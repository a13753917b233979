/*
 * Draws three pulsing dots as a bottom view for TwinklingRefreshLayout. startAnim and onFinish set
 * and clear the animating flag. While the flag is set, each onDraw paints the dots from the
 * current uptime and requests the next frame. The redraw loop ends when onFinish clears the flag.
 */
package com.syrano.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * 加载更多时底部跳动的三个小球
 */
public class BallPulseView extends View implements IBottomView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;

    public BallPulseView(Context context) {
        super(context);
        // The minimum height is 48dp in pixels. The dot radius is derived from the actual height,
        // so a taller view gets bigger dots.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setAnimatingColor(int color) {
        paint.setColor(color);
        invalidate();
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
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) {
            return;
        }
        // An eighth of the height as the radius means a full-size dot spans a quarter of the
        // view's height.
        float radius = getHeight() / 8f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // 每个小球相差120ms，大小在0.5到1倍之间变化
            float scale = 0.75f + 0.25f * (float) Math.sin((time + i * 120) / 120.0);
            // The middle dot sits at the center and the others sit three radii to each side: at a
            // 48px height the radius is 6, so centers are 18px apart.
            canvas.drawCircle(getWidth() / 2f + (i - 1) * radius * 3, getHeight() / 2f, radius * scale, paint);
        }
        // Asking for another frame from inside onDraw keeps the animation going. Once onFinish
        // clears the flag, the early return skips this call and the loop stops.
        postInvalidateOnAnimation();
    }
}
