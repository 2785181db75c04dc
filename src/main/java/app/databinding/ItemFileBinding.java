/*
 * Binds the item_file layout, exposing two images and two text views beneath a LinearLayout root.
 * The inflate overloads build the view tree and delegate to bind. Bind resolves iv_favourite,
 * iv_icon, tv_date and tv_name in that order and throws on the first one it cannot find.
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
 * A view binding class for the "item_file" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemFileBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivFavourite;
    public final ImageView ivIcon;
    public final TextView tvDate;
    public final TextView tvName;

    private ItemFileBinding(
        LinearLayout rootView,
        ImageView ivFavourite,
        ImageView ivIcon,
        TextView tvDate,
        TextView tvName
    ) {
        this.rootView = rootView;
        this.ivFavourite = ivFavourite;
        this.ivIcon = ivIcon;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFileBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach stays false in the inflater call so that bind receives the inflated root;
        // attaching happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_file, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemFileBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.iv_favourite;
        // A break from this labeled block jumps past the constructor call straight to the throw,
        // so the binding exists only when all four views are found.
        missingId: {
            ImageView ivFavourite = ViewBindings.findChildViewById(rootView, R.id.iv_favourite);
            if (ivFavourite == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root
            // element has another type.
            return new ItemFileBinding(
                (LinearLayout) rootView,
                ivFavourite,
                ivIcon,
                tvDate,
                tvName
            );
        }

        // If iv_favourite itself is missing, id still holds its initial value R.id.iv_favourite,
        // so the very first lookup is reported without any reassignment.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
