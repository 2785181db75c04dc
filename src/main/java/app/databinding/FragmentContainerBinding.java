/*
 * Binds the fragment_container layout, whose root FrameLayout is itself the container, so no child
 * lookup happens and both the root and fragmentContainer hold the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * A view binding class for the "fragment_container" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class FragmentContainerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout fragmentContainer;

    private FragmentContainerBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContainerBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentContainerBinding bind(View rootView) {
        // There is no child lookup that could report a missing id, so a null root is rejected here
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a FrameLayout, for example
        // when bind is handed the root of a different layout.
        FrameLayout fragmentContainer = (FrameLayout) rootView;
        return new FragmentContainerBinding(fragmentContainer, fragmentContainer);
    }
}
