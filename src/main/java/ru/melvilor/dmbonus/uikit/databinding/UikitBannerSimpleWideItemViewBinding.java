/*
 * Binds a wide banner layout whose root is a FrameLayout. It exposes the ads label, button, linear
 * container, image and text, plus the root once more as a named field. Inflation is detached, with
 * an optional addView afterwards. bind then resolves the children by id in a fixed order, throwing
 * on the first missing one. Because the root is cast to FrameLayout in two places, the layout's
 * top view must be of that class.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitBannerSimpleWideItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdsLabelItemView uikitBannerSimpleWideAds;

  @NonNull
  public final ButtonItemView uikitBannerSimpleWideButton;

  @NonNull
  public final LinearLayout uikitBannerSimpleWideContainer;

  @NonNull
  public final ImageView uikitBannerSimpleWideImage;

  /**
   * Holds the same object as rootView, so changes made through either field affect one and the
   * same view.
   */
  @NonNull
  public final FrameLayout uikitBannerSimpleWideRoot;

  @NonNull
  public final DmTextView uikitBannerSimpleWideText;

  private UikitBannerSimpleWideItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull AdsLabelItemView uikitBannerSimpleWideAds,
      @NonNull ButtonItemView uikitBannerSimpleWideButton,
      @NonNull LinearLayout uikitBannerSimpleWideContainer,
      @NonNull ImageView uikitBannerSimpleWideImage, @NonNull FrameLayout uikitBannerSimpleWideRoot,
      @NonNull DmTextView uikitBannerSimpleWideText) {
    this.rootView = rootView;
    this.uikitBannerSimpleWideAds = uikitBannerSimpleWideAds;
    this.uikitBannerSimpleWideButton = uikitBannerSimpleWideButton;
    this.uikitBannerSimpleWideContainer = uikitBannerSimpleWideContainer;
    this.uikitBannerSimpleWideImage = uikitBannerSimpleWideImage;
    this.uikitBannerSimpleWideRoot = uikitBannerSimpleWideRoot;
    this.uikitBannerSimpleWideText = uikitBannerSimpleWideText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitBannerSimpleWideItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; callers attach the returned root themselves if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitBannerSimpleWideItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. If attachToParent is true while parent is null, the
    // call fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.uikit_banner_simple_wide_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitBannerSimpleWideItemViewBinding bind(@NonNull View rootView) {
    // Declared before the block so that the failed id survives a break and can be named in the
    // exception.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, so the five looked-up ids must sit on
      // descendants, not on the root itself.
      id = R.id.uikit_banner_simple_wide_ads;
      AdsLabelItemView uikitBannerSimpleWideAds = (AdsLabelItemView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleWideAds == null) {
        break missingId;
      }

      id = R.id.uikit_banner_simple_wide_button;
      ButtonItemView uikitBannerSimpleWideButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleWideButton == null) {
        break missingId;
      }

      id = R.id.uikit_banner_simple_wide_container;
      LinearLayout uikitBannerSimpleWideContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleWideContainer == null) {
        break missingId;
      }

      id = R.id.uikit_banner_simple_wide_image;
      ImageView uikitBannerSimpleWideImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleWideImage == null) {
        break missingId;
      }

      // The root view itself is the uikit_banner_simple_wide_root container.
      FrameLayout uikitBannerSimpleWideRoot = (FrameLayout) rootView;

      // The root assignment above does not touch id, so a missing text view still breaks out with
      // id set to this entry.
      id = R.id.uikit_banner_simple_wide_text;
      DmTextView uikitBannerSimpleWideText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleWideText == null) {
        break missingId;
      }

      return new UikitBannerSimpleWideItemViewBinding((FrameLayout) rootView,
          uikitBannerSimpleWideAds, uikitBannerSimpleWideButton, uikitBannerSimpleWideContainer,
          uikitBannerSimpleWideImage, uikitBannerSimpleWideRoot, uikitBannerSimpleWideText);
    }
    // For example, if only the text view is missing, id is R.id.uikit_banner_simple_wide_text here
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
