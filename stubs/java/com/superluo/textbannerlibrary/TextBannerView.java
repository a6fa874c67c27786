// Stand-in for the TextBannerView widget library: a line of text, in the layout's android:textColor,
// that shows the given items one after another.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class TextBannerView extends FrameLayout {
    private final TextView textView;
    private List<String> datas;
    private int position;
    private boolean isStarted;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Each change swaps the text at once with no in or out animation, unlike the library's
            // banner, which flips its items with a ViewFlipper and its animations.
            position = (position + 1) % datas.size();
            textView.setText(datas.get(position));
            postDelayed(this, 3000);
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor}).getColor(0, textView.getCurrentTextColor()));
        addView(textView);
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        position = 0;
        textView.setText(datas.isEmpty() ? "" : datas.get(0));
    }

    public void startViewAnimator() {
        if (!isStarted && datas != null && datas.size() > 1) {
            isStarted = true;
            postDelayed(next, 3000);
        }
    }

    public void stopViewAnimator() {
        if (isStarted) {
            removeCallbacks(next);
            isStarted = false;
        }
    }
}
