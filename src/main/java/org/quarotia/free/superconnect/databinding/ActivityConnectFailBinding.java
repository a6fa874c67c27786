/*
 * Binds the connect-fail screen: a LinearLayout root holding a close image, a toolbar and three
 * tip texts. bind looks up each child by id in a fixed order and stops at the first one that is
 * missing. The toolbar must be present but is not kept as a field.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.quarotia.free.superconnect.R;

public final class ActivityConnectFailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvTip1;
    public final TextView tvTip2;
    public final TextView tvTip3;

    public ActivityConnectFailBinding(LinearLayout rootView, ImageView ivClose, TextView tvTip1, TextView tvTip2,
            TextView tvTip3) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
    }

    public static ActivityConnectFailBinding bind(View view) {
        // id always holds the id most recently looked up, so the error below names exactly the
        // view that was missing.
        int id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(view, id);
        if (ivClose != null) {
            id = R.id.tool_bar;
            // Only checked for existence; if tool_bar is absent, the error names it even though no
            // field refers to it.
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.tv_tip1;
                TextView tvTip1 = ViewBindings.findChildViewById(view, id);
                if (tvTip1 != null) {
                    id = R.id.tv_tip2;
                    TextView tvTip2 = ViewBindings.findChildViewById(view, id);
                    if (tvTip2 != null) {
                        id = R.id.tv_tip3;
                        TextView tvTip3 = ViewBindings.findChildViewById(view, id);
                        if (tvTip3 != null) {
                            // The cast throws ClassCastException if the root is not a
                            // LinearLayout.
                            return new ActivityConnectFailBinding((LinearLayout) view, ivClose, tvTip1, tvTip2, tvTip3);
                        }
                    }
                }
            }
        }
        // For example, if tv_tip2 is missing, id still equals R.id.tv_tip2, so the message ends
        // with that resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
