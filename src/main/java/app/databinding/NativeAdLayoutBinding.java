/*
 * Binds the native_ad_layout layout, exposing thirteen views that include a Google Mobile Ads
 * NativeAdView, a LinearCutView, text views, images and nested layouts, all under a FrameLayout
 * root. The inflate overloads build the tree and pass its root to bind. Bind resolves the thirteen
 * ids in the same order as the fields and throws on the first one missing. A binding is therefore
 * only ever constructed with every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.nativead.NativeAdView;

import shared.ads.admob.units.LinearCutView;

/**
 * A view binding class for the "native_ad_layout" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class NativeAdLayoutBinding implements ViewBinding {
    /**
     * The root is never looked up by id; bind casts the view it is given, so it must already be a
     * FrameLayout.
     */
    private final FrameLayout rootView;

    public final TextView advertText;
    public final TextView body;
    public final FrameLayout callToActionButton;
    public final TextView callToActionText;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout content;
    public final TextView headline;
    public final ImageView icon;
    public final FrameLayout iconWrapper;
    public final FrameLayout loadingView;
    /**
     * This view is found as a descendant of the root, so the NativeAdView sits inside the
     * FrameLayout root rather than being the root itself.
     */
    public final NativeAdView nativeAdView;
    public final FrameLayout ratingBar;
    public final LinearCutView ratingBarCut;

    private NativeAdLayoutBinding(
        FrameLayout rootView,
        TextView advertText,
        TextView body,
        FrameLayout callToActionButton,
        TextView callToActionText,
        ConstraintLayout constraintLayout3,
        ConstraintLayout content,
        TextView headline,
        ImageView icon,
        FrameLayout iconWrapper,
        FrameLayout loadingView,
        NativeAdView nativeAdView,
        FrameLayout ratingBar,
        LinearCutView ratingBarCut
    ) {
        this.rootView = rootView;
        this.advertText = advertText;
        this.body = body;
        this.callToActionButton = callToActionButton;
        this.callToActionText = callToActionText;
        this.constraintLayout3 = constraintLayout3;
        this.content = content;
        this.headline = headline;
        this.icon = icon;
        this.iconWrapper = iconWrapper;
        this.loadingView = loadingView;
        this.nativeAdView = nativeAdView;
        this.ratingBar = ratingBar;
        this.ratingBarCut = ratingBarCut;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static NativeAdLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdLayoutBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // With attach false, the inflater returns the layout's own FrameLayout instead of the
        // parent, which is what bind expects; attaching on the next line needs a non-null parent.
        View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NativeAdLayoutBinding bind(View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.advertText;
        // Each of the thirteen checks below can break out of this block; control then reaches the
        // throw with id naming the view whose lookup returned null.
        missingId: {
            TextView advertText = ViewBindings.findChildViewById(rootView, R.id.advertText);
            if (advertText == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, R.id.body);
            if (body == null) {
                break missingId;
            }

            id = R.id.callToActionButton;
            FrameLayout callToActionButton = ViewBindings.findChildViewById(rootView, R.id.callToActionButton);
            if (callToActionButton == null) {
                break missingId;
            }

            id = R.id.callToActionText;
            TextView callToActionText = ViewBindings.findChildViewById(rootView, R.id.callToActionText);
            if (callToActionText == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            // The lookup result is cast to the declared type on assignment, so a view that exists
            // but has a different class throws ClassCastException here rather than being reported
            // as missing.
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.content;
            // The content and constraintLayout3 fields share the ConstraintLayout type but are
            // separate ids, each needing its own lookup and check.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, R.id.headline);
            if (headline == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconWrapper;
            FrameLayout iconWrapper = ViewBindings.findChildViewById(rootView, R.id.iconWrapper);
            if (iconWrapper == null) {
                break missingId;
            }

            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nativeAdView;
            // NativeAdView comes from the Google Mobile Ads library, so that library must be on
            // the classpath for this binding to load.
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, R.id.nativeAdView);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            FrameLayout ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.ratingBarCut;
            // This is the final check; reaching the return below means all thirteen lookups
            // succeeded.
            LinearCutView ratingBarCut = ViewBindings.findChildViewById(rootView, R.id.ratingBarCut);
            if (ratingBarCut == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly, and a swap between two
            // views of the same type, such as the several FrameLayouts, would still compile.
            return new NativeAdLayoutBinding(
                (FrameLayout) rootView,
                advertText,
                body,
                callToActionButton,
                callToActionText,
                constraintLayout3,
                content,
                headline,
                icon,
                iconWrapper,
                loadingView,
                nativeAdView,
                ratingBar,
                ratingBarCut
            );
        }

        // If every view up to loadingView is found but nativeAdView is absent, id was last set to
        // R.id.nativeAdView, and that full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id))
        );
    }
}
