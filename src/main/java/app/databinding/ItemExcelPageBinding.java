package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * A view binding class for the "item_excel_page" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemExcelPageBinding implements ViewBinding {
    private final Button rootView;

    public final Button bPage;

    private ItemExcelPageBinding(Button rootView, Button bPage) {
        this.rootView = rootView;
        this.bPage = bPage;
    }

    @Override
    public Button getRoot() {
        return this.rootView;
    }

    public static ItemExcelPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExcelPageBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so the returned view is the Button, not the parent.
        View root = inflater.inflate(R.layout.item_excel_page, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemExcelPageBinding bind(View rootView) {
        // Explicit because no lookup runs here. A null root would otherwise be cast and kept
        // without error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the page button, so getRoot and bPage return the same view.
        Button bPage = (Button) rootView;
        return new ItemExcelPageBinding(bPage, bPage);
    }
}
