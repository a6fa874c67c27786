package round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

// TODO(issue 7): skeleton
public class RoundViewHelper {
    public void init(Context context, View view, AttributeSet attrs) {}
    public void setRadius(float radius) {}
    public void setRadiusBottom(float radius) {}
    public void setRadiusBottomLeft(float radius) {}
    public void setRadiusBottomRight(float radius) {}
    public void setRadiusLeft(float radius) {}
    public void setRadiusRight(float radius) {}
    public void setRadiusTop(float radius) {}
    public void setRadiusTopLeft(float radius) {}
    public void setRadiusTopRight(float radius) {}
    public void setStrokeColor(int strokeColor) {}
    public void setStrokeWidth(float strokeWidth) {}
    public void beforeDraw(Canvas canvas) {}
    public void afterDraw(Canvas canvas) {}
    public void onSizeChanged(int width, int height) {}
}
