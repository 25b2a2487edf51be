/*
 * Binds a compact banner layout into fields of one object rooted at a ConstraintLayout: an ads
 * label, a button, the button's frame container, an image and text. Inflation always happens
 * detached and then optionally attaches the root to the parent. bind then resolves the five
 * children by id in a fixed order. A missing child ends the lookup at that point and throws with
 * the id's resource name; a root of another class fails the cast in bind.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitBannerSimpleCompactItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdsLabelItemView uikitBannerSimpleCompactAds;

  @NonNull
  public final ButtonItemView uikitBannerSimpleCompactButton;

  @NonNull
  public final FrameLayout uikitBannerSimpleCompactButtonContainer;

  @NonNull
  public final ImageView uikitBannerSimpleCompactImage;

  @NonNull
  public final DmTextView uikitBannerSimpleCompactText;

  private UikitBannerSimpleCompactItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdsLabelItemView uikitBannerSimpleCompactAds,
      @NonNull ButtonItemView uikitBannerSimpleCompactButton,
      @NonNull FrameLayout uikitBannerSimpleCompactButtonContainer,
      @NonNull ImageView uikitBannerSimpleCompactImage,
      @NonNull DmTextView uikitBannerSimpleCompactText) {
    this.rootView = rootView;
    this.uikitBannerSimpleCompactAds = uikitBannerSimpleCompactAds;
    this.uikitBannerSimpleCompactButton = uikitBannerSimpleCompactButton;
    this.uikitBannerSimpleCompactButtonContainer = uikitBannerSimpleCompactButtonContainer;
    this.uikitBannerSimpleCompactImage = uikitBannerSimpleCompactImage;
    this.uikitBannerSimpleCompactText = uikitBannerSimpleCompactText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitBannerSimpleCompactItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned detached, and its XML layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitBannerSimpleCompactItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. When it is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.uikit_banner_simple_compact_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitBannerSimpleCompactItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break the exception below names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.uikit_banner_simple_compact_ads;
      AdsLabelItemView uikitBannerSimpleCompactAds = (AdsLabelItemView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleCompactAds == null) {
        break missingId;
      }

      id = R.id.uikit_banner_simple_compact_button;
      ButtonItemView uikitBannerSimpleCompactButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleCompactButton == null) {
        break missingId;
      }

      // The container and the button are resolved as separate views under separate ids, so a
      // layout providing only one of them fails either here or at the button lookup above.
      id = R.id.uikit_banner_simple_compact_button_container;
      FrameLayout uikitBannerSimpleCompactButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleCompactButtonContainer == null) {
        break missingId;
      }

      id = R.id.uikit_banner_simple_compact_image;
      ImageView uikitBannerSimpleCompactImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleCompactImage == null) {
        break missingId;
      }

      id = R.id.uikit_banner_simple_compact_text;
      DmTextView uikitBannerSimpleCompactText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleCompactText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views of the expected classes.
      return new UikitBannerSimpleCompactItemViewBinding((ConstraintLayout) rootView,
          uikitBannerSimpleCompactAds, uikitBannerSimpleCompactButton,
          uikitBannerSimpleCompactButtonContainer, uikitBannerSimpleCompactImage,
          uikitBannerSimpleCompactText);
    }
    // For example, if the ads label, button and container are present but the image is not, id
    // still equals R.id.uikit_banner_simple_compact_image and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
