/*
 * Binds the views of the native_ad_layout_ext layout to typed fields, so a native ad can be filled
 * in without repeated view lookups. Each inflate overload inflates the layout, can add it to a
 * parent, and then passes the root to bind. bind looks up fourteen child views by id and throws on
 * the first one it cannot find. Every field is final and set once by the private constructor, so a
 * binding can only be obtained through bind or inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import shared.ads.admob.units.LinearCutView;

public final class NativeAdLayoutExtBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to FrameLayout, so a root of any other
   * type makes bind throw ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView advertText;

  @NonNull
  public final TextView body;

  @NonNull
  public final FrameLayout callToActionButton;

  @NonNull
  public final TextView callToActionText;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconWrapper;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final MediaView media;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout ratingBar;

  @NonNull
  public final LinearCutView ratingBarCut;

  private NativeAdLayoutExtBinding(@NonNull FrameLayout rootView, @NonNull TextView advertText,
      @NonNull TextView body, @NonNull FrameLayout callToActionButton,
      @NonNull TextView callToActionText, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout content, @NonNull TextView headline, @NonNull ImageView icon,
      @NonNull FrameLayout iconWrapper, @NonNull FrameLayout loadingView, @NonNull MediaView media,
      @NonNull NativeAdView nativeAdView, @NonNull FrameLayout ratingBar,
      @NonNull LinearCutView ratingBarCut) {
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
    this.media = media;
    this.nativeAdView = nativeAdView;
    this.ratingBar = ratingBar;
    this.ratingBarCut = ratingBarCut;
  }

  /**
   * Returns the root held since construction. When inflate was called without attaching, this is
   * the view the caller must add to a hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and no parent layout params are applied.
   */
  @NonNull
  public static NativeAdLayoutExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so inflate returns the layout root
    // rather than the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.native_ad_layout_ext, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutExtBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After any break out of the labelled block, the error
    // message therefore names the exact view that was missing.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if both body and
    // icon are absent, only body is reported.
    missingId: {
      id = R.id.advertText;
      TextView advertText = ViewBindings.findChildViewById(rootView, id);
      if (advertText == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      FrameLayout callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.callToActionText;
      TextView callToActionText = ViewBindings.findChildViewById(rootView, id);
      if (callToActionText == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconWrapper;
      FrameLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.media;
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      FrameLayout ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarCut;
      LinearCutView ratingBarCut = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarCut == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return a view.
      return new NativeAdLayoutExtBinding((FrameLayout) rootView, advertText, body,
          callToActionButton, callToActionText, constraintLayout3, content, headline, icon,
          iconWrapper, loadingView, media, nativeAdView, ratingBar, ratingBarCut);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
