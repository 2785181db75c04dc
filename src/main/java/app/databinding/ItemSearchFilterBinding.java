/*
 * Binds the item_search_filter layout, exposing a cross image, an icon image and a title text
 * under a LinearLayout root. Both inflate overloads end in bind, which resolves the three ids in
 * order and refuses to build the binding if any of them is absent.
 */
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
 * A view binding class for the "item_search_filter" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemSearchFilterBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivCross;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    private ItemSearchFilterBinding(
        LinearLayout rootView,
        ImageView ivCross,
        ImageView ivIcon,
        TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivCross = ivCross;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchFilterBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_search_filter, parent, false);
        // Attaching after an unattached inflate lets bind see the layout root; attachToParent true
        // requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchFilterBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.iv_cross;
        // Any null lookup breaks out of this block to the throw, carrying the id of the view that
        // failed.
        missingId: {
            ImageView ivCross = ViewBindings.findChildViewById(rootView, R.id.iv_cross);
            if (ivCross == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once all three children are present.
            return new ItemSearchFilterBinding(
                (LinearLayout) rootView,
                ivCross,
                ivIcon,
                tvTitle
            );
        }

        // For example, a layout lacking iv_icon passes the iv_cross check, sets id to
        // R.id.iv_icon, breaks, and the message names iv_icon's resource.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
