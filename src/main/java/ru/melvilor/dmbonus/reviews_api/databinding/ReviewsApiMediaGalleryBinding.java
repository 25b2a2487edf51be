package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItemView;

/**
 * mediaContainer is a ShimmerFrameLayout, not a plain FrameLayout. galleryIcon and galleryImage
 * share a type and must stay in order.
 */
public final class ReviewsApiMediaGalleryBinding implements ViewBinding {
  @NonNull
  public final ReviewsMediaGalleryItemView rootView;

  @NonNull
  public final ImageView galleryIcon;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final ShimmerFrameLayout mediaContainer;

  public ReviewsApiMediaGalleryBinding(@NonNull ReviewsMediaGalleryItemView rootView,
      @NonNull ImageView galleryIcon, @NonNull ImageView galleryImage,
      @NonNull ShimmerFrameLayout mediaContainer) {
    this.rootView = rootView;
    this.galleryIcon = galleryIcon;
    this.galleryImage = galleryImage;
    this.mediaContainer = mediaContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
