/*
 * ImageView whose drawing is wrapped by a RoundViewHelper: the helper reads the attributes at
 * construction, is told each new size, and runs around the normal draw.
 */
package org.quarotia.free.base.widget.rounds;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import round.RoundViewHelper;

/**
 * An ImageView with the round corners and stroke of RoundViewHelper, read from its attributes.
 */
public final class RoundImageView extends ImageView {
    public final RoundViewHelper roundHelper = new RoundViewHelper();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundHelper.init(context, this, attrs);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The helper calls bracket super.draw, so beforeDraw acts before the image is painted and
        // afterDraw after it.
        roundHelper.beforeDraw(canvas);
        super.draw(canvas);
        roundHelper.afterDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        roundHelper.onSizeChanged(width, height);
    }
}
