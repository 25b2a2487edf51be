/*
 * Binds a media gallery item whose layout is inflated straight into a ReviewsMediaGalleryItemView.
 * inflate attaches reviews_media_gallery_item_view to that view, finds the video indicator, image
 * and shimmer container by id, and wraps them with the item view as root. Each of the three views
 * is reachable under two field names holding the same object.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class ReviewsApiMediaGalleryBinding implements ViewBinding {
  @NonNull
  public final ReviewsMediaGalleryItemView rootView;

  @NonNull
  public final ImageView galleryIcon;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final ShimmerFrameLayout mediaContainer;

  /** The views under the names the item view reads (reviews_media_gallery_item_view's ids). */
  @NonNull
  public final ImageView reviewsMediaGalleryItemVideoIndicator;

  @NonNull
  public final ImageView reviewsMediaGalleryItemViewImage;

  @NonNull
  public final ShimmerFrameLayout reviewsMediaGalleryItemViewShimmer;

  public ReviewsApiMediaGalleryBinding(@NonNull ReviewsMediaGalleryItemView rootView,
      @NonNull ImageView galleryIcon, @NonNull ImageView galleryImage,
      @NonNull ShimmerFrameLayout mediaContainer) {
    this.rootView = rootView;
    this.galleryIcon = galleryIcon;
    this.galleryImage = galleryImage;
    this.mediaContainer = mediaContainer;
    // The alias fields point at the same view objects as galleryIcon, galleryImage and
    // mediaContainer, not copies.
    this.reviewsMediaGalleryItemVideoIndicator = galleryIcon;
    this.reviewsMediaGalleryItemViewImage = galleryImage;
    this.reviewsMediaGalleryItemViewShimmer = mediaContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates reviews_media_gallery_item_view into the item view itself, which becomes the root. */
  @NonNull
  public static ReviewsApiMediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ReviewsMediaGalleryItemView parent) {
    // With a non-null parent, LayoutInflater.inflate attaches the layout's views to it, so the
    // lookups below search the parent directly.
    inflater.inflate(R.layout.reviews_media_gallery_item_view, parent);
    // All three ids must be present in the layout, because findViewById returns null for a missing
    // one.
    return new ReviewsApiMediaGalleryBinding(parent,
        parent.findViewById(R.id.reviews_media_gallery_item_video_indicator),
        parent.findViewById(R.id.reviews_media_gallery_item_view_image),
        parent.findViewById(R.id.reviews_media_gallery_item_view_shimmer));
  }
}
