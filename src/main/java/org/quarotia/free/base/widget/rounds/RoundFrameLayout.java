/*
 * A FrameLayout that hands corner rounding and stroke drawing to a RoundViewHelper. The
 * constructors that take attributes pass them to the helper's init; the one-argument constructor
 * does not call init. Each setter forwards a single value to the helper. draw wraps the normal
 * drawing between the helper's beforeDraw and afterDraw, and onSizeChanged passes the new size on.
 */
package org.quarotia.free.base.widget.rounds;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import round.RoundViewHelper;

/**
 * 支持圆角和描边的FrameLayout控件
 */
public final class RoundFrameLayout extends FrameLayout {

    /**
     * Holds the radius and stroke settings. Every setter and every draw goes through this one
     * instance.
     */
    public final RoundViewHelper roundHelper = new RoundViewHelper();

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0 on, so init runs once, in the three-argument constructor.
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper.init(context, this, attrs);
    }

    public void setRadius(float radius) {
        roundHelper.setRadius(radius);
    }

    public void setRadiusBottom(float radius) {
        roundHelper.setRadiusBottom(radius);
    }

    public void setRadiusBottomLeft(float radius) {
        roundHelper.setRadiusBottomLeft(radius);
    }

    public void setRadiusBottomRight(float radius) {
        roundHelper.setRadiusBottomRight(radius);
    }

    public void setRadiusLeft(float radius) {
        roundHelper.setRadiusLeft(radius);
    }

    public void setRadiusRight(float radius) {
        roundHelper.setRadiusRight(radius);
    }

    public void setRadiusTop(float radius) {
        roundHelper.setRadiusTop(radius);
    }

    public void setRadiusTopLeft(float radius) {
        roundHelper.setRadiusTopLeft(radius);
    }

    public void setRadiusTopRight(float radius) {
        roundHelper.setRadiusTopRight(radius);
    }

    public void setStrokeColor(int strokeColor) {
        roundHelper.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        roundHelper.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void draw(Canvas canvas) {
        // beforeDraw runs before the background and children are drawn and afterDraw after them,
        // so the helper brackets the whole draw. Keep this order.
        roundHelper.beforeDraw(canvas);

        super.draw(canvas);

        roundHelper.afterDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        // super runs first so the view's own size handling is kept; the helper then gets the new
        // width and height.
        super.onSizeChanged(width, height, oldw, oldh);

        roundHelper.onSizeChanged(width, height);
    }
}
