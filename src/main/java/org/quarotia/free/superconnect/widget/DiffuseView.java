package org.quarotia.free.superconnect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.quarotia.free.superconnect.R;

/**
 * Concentric waves from the centre. Ring i has radius widths[i] and alpha alphas[i]; while
 * isDiffuse each ring grows by a pixel and fades every frame, a new ring starts when the newest
 * has grown a third of the way, and a ring that reaches the edge is dropped.
 */
public class DiffuseView extends View {
    public final List<Integer> widths = new ArrayList<>();
    public final List<Integer> alphas = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean diffuse;

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.white));
        widths.add(0);
        alphas.add(255);
    }

    public boolean isDiffuse() {
        return diffuse;
    }

    public void setDiffuse(boolean diffuse) {
        this.diffuse = diffuse;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxWidth = Math.min(getWidth(), getHeight()) / 2;
        for (int i = 0; i < widths.size(); i++) {
            int width = widths.get(i);
            paint.setAlpha(alphas.get(i));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, width, paint);
            if (diffuse && width < maxWidth) {
                widths.set(i, width + 1);
                alphas.set(i, 255 - 255 * (width + 1) / maxWidth);
            }
        }
        if (diffuse) {
            if (widths.get(widths.size() - 1) >= maxWidth / 3) {
                widths.add(0);
                alphas.add(255);
            }
            if (widths.get(0) >= maxWidth) {
                widths.remove(0);
                alphas.remove(0);
            }
            invalidate();
        }
    }
}
