/*
 * Wraps the dialog_terms layout so callers reach its button and link text view through typed
 * fields instead of repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind. Bind finds both children in a fixed order and either builds the binding or throws,
 * naming the first id not found. Bind can also be called directly on a view that was already
 * inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.p.inemu.ui.ClickableView;
import com.p.inemu.ui.SpanTextView;

/**
 * A view binding class for the "dialog_terms" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class DialogTermsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ClickableView button;
    public final SpanTextView linkTextView;

    private DialogTermsBinding(
        LinearLayout rootView,
        ClickableView button,
        SpanTextView linkTextView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.linkTextView = linkTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogTermsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTermsBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is told not to attach because, with attach set, it would return the parent
        // rather than the layout's own root, and bind needs that root. Attaching is done by hand
        // on the next line, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_terms, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogTermsBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.button;
        missingId: {
            ClickableView button = ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.linkTextView;
            SpanTextView linkTextView = ViewBindings.findChildViewById(rootView, R.id.linkTextView);
            if (linkTextView == null) {
                break missingId;
            }

            return new DialogTermsBinding(
                (LinearLayout) rootView,
                button,
                linkTextView
            );
        }

        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
