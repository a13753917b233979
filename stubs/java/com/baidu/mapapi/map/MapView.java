// Stand-in for the Baidu map SDK (not served by any registry here): a plain map surface in Web
// Mercator that places its children at their map positions and pans when dragged; it draws no
// tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the Baidu MapView, a touch can only pan: pinch and double-tap never change the zoom,
 * which moves only through setMapStatus, and rotation and tilt are absent.
 */
public class MapView extends ViewGroup {

    private final BaiduMap map = new BaiduMap(this);
    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = 12;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFEEF2E6);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The Baidu SDK frees its map engine here; this stub only removes its child views, and
     * onResume and onPause do nothing.
     */
    public void onDestroy() {
        removeAllViews();
    }

    void moveTo(LatLng target, float newZoom) {
        center = target;
        if (newZoom >= 0) {
            zoom = newZoom;
        }
        requestLayout();
    }

    View dot(final int color, String description) {
        final int size = (int) (16 * getResources().getDisplayMetrics().density);
        View dot = new View(getContext()) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(size, size);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(color);
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            }
        };
        dot.setContentDescription(description);
        return dot;
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private PointF world(LatLng latLng) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return new PointF((float) ((latLng.longitude + 180) / 360 * size),
                (float) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size));
    }

    private PointF toScreen(LatLng latLng) {
        PointF point = world(latLng);
        PointF middle = world(center);
        return new PointF(point.x - middle.x + getWidth() / 2f, point.y - middle.y + getHeight() / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            PointF middle = world(center);
            double size = worldSize();
            double x = middle.x - (event.getX() - lastX);
            double y = middle.y - (event.getY() - lastY);
            center = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
            requestLayout();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MapViewLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new MapViewLayoutParams(null, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MapViewLayoutParams(null, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MapViewLayoutParams params = (MapViewLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (params.position == null) {
                child.layout(0, 0, width, height);
            } else {
                PointF point = toScreen(params.position);
                int left = Math.round(point.x - width / 2f);
                int top = Math.round(point.y) - height + params.yOffset;
                child.layout(left, top, left + width, top + height);
            }
        }
    }
}
