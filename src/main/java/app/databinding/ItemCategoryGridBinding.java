/*
 * Binds the item_category_grid layout, giving typed access to an icon, a progress bar and two text
 * views under a LinearLayout root. The inflate overloads create the layout and pass its root to
 * bind. Bind looks up the four children in a fixed order, stops at the first one not found, and
 * builds the binding only once all four exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A view binding class for the "item_category_grid" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemCategoryGridBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivIcon;
    public final ProgressBar pbLoading;
    public final TextView tvCount;
    public final TextView tvTitle;

    private ItemCategoryGridBinding(
        LinearLayout rootView,
        ImageView ivIcon,
        ProgressBar pbLoading,
        TextView tvCount,
        TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.pbLoading = pbLoading;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCategoryGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCategoryGridBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_category_grid, parent, false);
        // Inflating unattached and then attaching by hand keeps root as the layout's own view for
        // bind; a true attachToParent requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemCategoryGridBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.iv_icon;
        // Leaving this labeled block with break skips the return and lands on the throw, with id
        // still set to the lookup that came back null.
        missingId: {
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, R.id.pb_loading);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // even though all four lookups have already succeeded.
            return new ItemCategoryGridBinding(
                (LinearLayout) rootView,
                ivIcon,
                pbLoading,
                tvCount,
                tvTitle
            );
        }

        // For example, if iv_icon and pb_loading are found but tv_count is not, id holds
        // R.id.tv_count and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
