package org.quarotia.free.superconnect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// TODO(issue 7): skeleton
public class DiffuseView extends View {
    public final List<Integer> widths = new ArrayList<>();
    public final List<Integer> alphas = new ArrayList<>();
    private boolean diffuse;

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDiffuse() {
        return diffuse;
    }

    public void setDiffuse(boolean diffuse) {
        this.diffuse = diffuse;
    }
}
