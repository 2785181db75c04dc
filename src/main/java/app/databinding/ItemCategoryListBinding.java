/*
 * Binds the item_category_list layout, exposing an icon, a loading progress bar, a count text and
 * a title text that sit under a LinearLayout root. Inflating goes through bind, which checks the
 * four ids one after another and throws as soon as one is absent. The binding object is created
 * only when every lookup returns a view.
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
 * A view binding class for the "item_category_list" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemCategoryListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivIcon;
    public final ProgressBar pbLoading;
    public final TextView tvCount;
    public final TextView tvTitle;

    private ItemCategoryListBinding(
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

    public static ItemCategoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCategoryListBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_category_list, parent, false);
        // The layout is inflated without attaching so that root is the layout itself rather than
        // the parent; passing true for attachToParent with a null parent fails here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemCategoryListBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.iv_icon;
        // Each failed lookup breaks out of this block to the throw below, and the most recent
        // assignment to id tells which view was missing.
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

            // The root view is cast to LinearLayout only after every child has been found, so a
            // wrong root type surfaces as ClassCastException, not as a missing-view error.
            return new ItemCategoryListBinding(
                (LinearLayout) rootView,
                ivIcon,
                pbLoading,
                tvCount,
                tvTitle
            );
        }

        // If only tv_title is absent, the first three lookups succeed, id was last set to
        // R.id.tv_title, and that resource name is reported.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
