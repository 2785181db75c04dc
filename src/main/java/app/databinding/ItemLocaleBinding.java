package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A view binding class for the "item_locale" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemLocaleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvLang;

    private ItemLocaleBinding(LinearLayout rootView, TextView tvLang) {
        this.rootView = rootView;
        this.tvLang = tvLang;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemLocaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLocaleBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so bind gets the LinearLayout root instead of the parent.
        View root = inflater.inflate(R.layout.item_locale, parent, false);
        // Requires a non-null parent if attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemLocaleBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.tv_lang;
        // tvLang is the only required child. If it is absent, the exception names it.
        missingId: {
            TextView tvLang = ViewBindings.findChildViewById(rootView, R.id.tv_lang);
            if (tvLang == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws.
            return new ItemLocaleBinding((LinearLayout) rootView, tvLang);
        }

        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
