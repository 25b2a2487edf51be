/*
 * Binds the ads carousel item layout, whose root is a VisibilityListenerTargetFrameLayout, to an
 * ad-mark text view and an image view. inflate creates the view tree detached, adds it to the
 * parent only when asked, and hands the new root to bind. bind looks up each child by ID and
 * throws a NullPointerException naming the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.text.TextItemView;
import ru.melvilor.dmbonus.ui.visibilitylistener.VisibilityListenerTargetFrameLayout;

@SuppressWarnings("ALL")
public final class AdsCarouselItemBinding implements ViewBinding {
  @NonNull
  private final VisibilityListenerTargetFrameLayout rootView;

  @NonNull
  public final TextItemView adsCarouselItemAdMark;

  @NonNull
  public final ImageView adsCarouselItemImage;

  private AdsCarouselItemBinding(@NonNull VisibilityListenerTargetFrameLayout rootView,
      @NonNull TextItemView adsCarouselItemAdMark, @NonNull ImageView adsCarouselItemImage) {
    this.rootView = rootView;
    this.adsCarouselItemAdMark = adsCarouselItemAdMark;
    this.adsCarouselItemImage = adsCarouselItemImage;
  }

  @Override
  @NonNull
  public VisibilityListenerTargetFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params cannot be resolved against a container and are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent serves only to resolve layout params; attaching,
    // when requested, happens separately below.
    View root = inflater.inflate(R.layout.ads_carousel_item, parent, false);
     if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
     }
    return bind(root);
  }

  @NonNull
  public static AdsCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_carousel_item_ad_mark;
      TextItemView adsCarouselItemAdMark = (TextItemView) ViewBindings.findChildViewById(rootView, id);
      if (adsCarouselItemAdMark == null) {
        break missingId;
      }

      id = R.id.ads_carousel_item_image;
      ImageView adsCarouselItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adsCarouselItemImage == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a VisibilityListenerTargetFrameLayout; any
      // other root class throws ClassCastException instead of the missing-view error.
      return new AdsCarouselItemBinding((VisibilityListenerTargetFrameLayout) rootView,
          adsCarouselItemAdMark, adsCarouselItemImage);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
