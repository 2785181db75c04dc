package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A view binding class for the "item_recent" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemRecentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivIconBig;
    public final TextView tvName;

    private ItemRecentBinding(LinearLayout rootView, ImageView ivIconBig, TextView tvName) {
        this.rootView = rootView;
        this.ivIconBig = ivIconBig;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // false keeps the result the inflated root. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_recent, parent, false);
        // addView throws on a null parent when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemRecentBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.iv_icon_big;
        // Both views are required. ivIconBig is checked first, so it is the one reported if both
        // are missing.
        missingId: {
            ImageView ivIconBig = ViewBindings.findChildViewById(rootView, R.id.iv_icon_big);
            if (ivIconBig == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if item_recent's root is not a LinearLayout.
            return new ItemRecentBinding((LinearLayout) rootView, ivIconBig, tvName);
        }

        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
