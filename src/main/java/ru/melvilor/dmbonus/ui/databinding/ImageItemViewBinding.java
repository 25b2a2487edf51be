/*
 * Binds the single image view of the image item layout. inflate attaches the layout into a
 * required parent and binds that parent as the root; bind throws if the image cannot be found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class ImageItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imageItemImage;

  /**
   * Private, so instances come only from bind, which guarantees the image was found.
   */
  private ImageItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imageItemImage) {
    this.rootView = rootView;
    this.imageItemImage = imageItemImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the parent is both the attach target and the root that bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views into parent before bind looks for them there.
    inflater.inflate(R.layout.image_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageItemViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever name the image's ID.
    missingId: {
      id = R.ViewIds.image_item_image;
      // The cast throws ClassCastException if the view under this ID is not an AppCompatImageView.
      AppCompatImageView imageItemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageItemImage == null) {
        break missingId;
      }

      return new ImageItemViewBinding(rootView, imageItemImage);
    }
    // Resolves the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
