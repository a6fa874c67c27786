package round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.quarotia.free.superconnect.R;

/**
 * Round corners and a stroke for a view: draw is clipped to the rounded outline, and the stroke
 * is drawn along it. The radii and the stroke come from the RoundView attributes or the setters.
 */
public class RoundViewHelper {
    // top-left, top-right, bottom-right, bottom-left, each as x and y, the order of addRoundRect
    private final float[] radii = new float[8];
    private final RectF rect = new RectF();
    private final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View view;
    private float strokeWidth;

    public RoundViewHelper() {
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void init(Context context, View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        float radius = a.getDimension(R.styleable.RoundView_rv_radius, 0);
        setCorner(0, a.getDimension(R.styleable.RoundView_rv_radiusTopLeft, radius));
        setCorner(1, a.getDimension(R.styleable.RoundView_rv_radiusTopRight, radius));
        setCorner(2, a.getDimension(R.styleable.RoundView_rv_radiusBottomRight, radius));
        setCorner(3, a.getDimension(R.styleable.RoundView_rv_radiusBottomLeft, radius));
        strokePaint.setColor(a.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT));
        setStrokeWidth(a.getDimension(R.styleable.RoundView_rv_strokeWidth, 0));
        a.recycle();
    }

    public void setRadius(float radius) {
        setRadius(radius, 0, 1, 2, 3);
    }

    public void setRadiusBottom(float radius) {
        setRadius(radius, 2, 3);
    }

    public void setRadiusBottomLeft(float radius) {
        setRadius(radius, 3);
    }

    public void setRadiusBottomRight(float radius) {
        setRadius(radius, 2);
    }

    public void setRadiusLeft(float radius) {
        setRadius(radius, 0, 3);
    }

    public void setRadiusRight(float radius) {
        setRadius(radius, 1, 2);
    }

    public void setRadiusTop(float radius) {
        setRadius(radius, 0, 1);
    }

    public void setRadiusTopLeft(float radius) {
        setRadius(radius, 0);
    }

    public void setRadiusTopRight(float radius) {
        setRadius(radius, 1);
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The stroke is centred on the outline and its outer half is clipped away.
        strokePaint.setStrokeWidth(strokeWidth * 2);
        invalidate();
    }

    public void beforeDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
    }

    public void afterDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
    }

    public void onSizeChanged(int width, int height) {
        rect.set(0, 0, width, height);
        rebuild();
    }

    private void setRadius(float radius, int... corners) {
        for (int corner : corners) {
            setCorner(corner, radius);
        }
        rebuild();
        invalidate();
    }

    private void setCorner(int corner, float radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    private void rebuild() {
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    private void invalidate() {
        // Views made without attributes never ran init and redraw on their own next draw.
        if (view != null) {
            view.invalidate();
        }
    }
}
