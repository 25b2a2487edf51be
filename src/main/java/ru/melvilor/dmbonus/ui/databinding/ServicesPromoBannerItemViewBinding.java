/*
 * Binds the single image view of the services_promo_banner_item_view layout. inflate() inflates
 * the layout into the given parent and binds that parent, and bind() throws a NullPointerException
 * naming the image id if no child carries it.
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

public final class ServicesPromoBannerItemViewBinding implements ViewBinding {
  /**
   * The parent or other view passed to bind(); the banner image is looked up among its children
   * rather than being the root itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView servicesPromoBannerItemViewImage;

  private ServicesPromoBannerItemViewBinding(@NonNull View rootView,
      @NonNull ImageView servicesPromoBannerItemViewImage) {
    this.rootView = rootView;
    this.servicesPromoBannerItemViewImage = servicesPromoBannerItemViewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesPromoBannerItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view if it is missing.
    int id;
    missingId: {
      id = R.ViewIds.services_promo_banner_item_view_image;
      ImageView servicesPromoBannerItemViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (servicesPromoBannerItemViewImage == null) {
        break missingId;
      }

      return new ServicesPromoBannerItemViewBinding(rootView, servicesPromoBannerItemViewImage);
    }
    // Only one lookup exists, so reaching this line always means the image id was not found below
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ServicesPromoBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" before inflation starts.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.services_promo_banner_item_view, parent);
    return bind(parent);
  }
}
