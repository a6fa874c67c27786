/*
 * Draws a circular progress ring topped by either a close icon or centred text. Callers set
 * maxProgress, progress, text and showClose. setProgress and setShowClose request a redraw, and
 * setProgressNotInUiThread does the same through postInvalidate. setText and setMaxProgress only
 * show at the next draw. onDraw reuses one Paint and one RectF, changing stroke, style and colour
 * before each step.
 */
package org.quarotia.free.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.AppContextHolder;
import util.AppUtils;
import org.quarotia.free.superconnect.R;

public class CircleProgressView extends View {
    public final Context context;
    public final Paint paint;
    public int maxProgress = 100; //进度条的最大值。
    public int progress = 0; //圆的进度。
    public final RectF rect; //进度条绘制的范围。
    public boolean showClose = false;
    public String text;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.rect = new RectF();
        this.paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getHeight();
        int width = this.getWidth();

        paint.setAntiAlias(true);  //消除锯齿
        paint.setColor(0xffe9e9e9);
        canvas.drawColor(Color.TRANSPARENT);

        // The ring's square is inset 3 px on each side and sized from the width alone, so it stays
        // a circle whatever the height. For example, width 100 gives a rect from 3 to 97.
        rect.left = 3;
        rect.top = 3;
        rect.right = width - 3;
        rect.bottom = width - 3;
        paint.setStrokeWidth(7); //设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE); //空心
        paint.setColor(Color.TRANSPARENT);  //背景圆环的颜色
        canvas.drawArc(rect, -90, 360, false, paint); //画背景圆环。

        paint.setColor(context.getResources().getColor(R.color.white));
        // The sweep starts at the top (-90) and runs clockwise by progress over maxProgress times
        // 360. The float multiply avoids integer division to 0. For example, 25 of 100 gives 90
        // degrees, a quarter circle.
        canvas.drawArc(rect, -90, progress * 1.0f / maxProgress * 360, false, paint); //根据进度画圆弧。

        if (showClose) {
            // The icon is decoded again on each draw and placed at the top-left corner (0,0). In
            // this branch it replaces the text.
            Bitmap mBitmap  = BitmapFactory.decodeResource(AppContextHolder.context.getResources(), R.drawable.ad_ic_close);
            canvas.drawBitmap(mBitmap, 0, 0, paint);
        } else {
            if (!TextUtils.isEmpty(text)) {
                // The Paint still carries width 7 and STROKE from the ring, so the text resets
                // width here and style to FILL below.
                paint.setStrokeWidth(2);
                paint.setTextSize(AppUtils.spToPx(16));
                float textWidth = paint.measureText(text, 0, text.length());
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.SANS_SERIF);
                // x centres the measured text. The baseline sits half of AppUtils.spToPx(14) below the
                // middle of the height less the 6 px inset.
                canvas.drawText(text, width / 2.0f - textWidth / 2.0f, (height - 6) / 2.0f + AppUtils.spToPx(14) / 2.0f, paint); //画进度文字。
            }

        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 设置当前进度。
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate(); //刷新View
    }

    /**
     * For callers off the UI thread: postInvalidate schedules the redraw there, while setProgress
     * calls invalidate, which must run on the UI thread.
     */
    public void setProgressNotInUiThread( int progress){
        this.progress = progress;
        this.postInvalidate();
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * Only stores the text and requests no redraw, so it shows at the next draw, for example after
     * the next setProgress.
     */
    public void setText(String text) {
        this.text = text;
    }
}
