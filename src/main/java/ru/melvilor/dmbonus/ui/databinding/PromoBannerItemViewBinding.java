/*
 * Binds a promo-banner layout that is inflated straight into a caller-supplied parent, which then
 * serves as the binding's root. The binding exposes the banner image and a separate clickable
 * view. bind finds both by id under the given root and throws for the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class PromoBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View promoBannerClickableView;

  @NonNull
  public final ImageView promoBannerImage;

  private PromoBannerItemViewBinding(@NonNull View rootView,
      @NonNull View promoBannerClickableView, @NonNull ImageView promoBannerImage) {
    this.rootView = rootView;
    this.promoBannerClickableView = promoBannerClickableView;
    this.promoBannerImage = promoBannerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime; this check fails fast, with the parameter name as the
    // message, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the layout's views to the parent.
    // Calling it twice on the same parent adds the views twice.
    inflater.inflate(R.layout.promo_banner_item_view, parent);
    // Binds against the parent, not the inflated result, so getRoot returns the caller's ViewGroup
    // and the lookups search everything under it.
    return bind(parent);
  }

  @NonNull
  public static PromoBannerItemViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.promo_banner_clickable_view;
      View promoBannerClickableView = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerClickableView == null) {
        break missingId;
      }

      id = R.id.promo_banner_image;
      ImageView promoBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImage == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so bind accepts any root type.
      return new PromoBannerItemViewBinding(rootView, promoBannerClickableView, promoBannerImage);
    }
    // Reports the first id that failed, by full resource name, such as one ending in
    // id/promo_banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
