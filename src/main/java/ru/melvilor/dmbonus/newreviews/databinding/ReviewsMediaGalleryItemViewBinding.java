/*
 * Holds typed references to the three child views of the media gallery item layout: two image
 * views and a shimmer container. The inflate method adds the layout's views straight into the
 * given parent and then binds that same parent, so the parent becomes the binding's root. The bind
 * method can also be called on a view tree built elsewhere. Either path fails with a
 * NullPointerException that names the first required child it cannot find.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.newreviews.R;

public final class ReviewsMediaGalleryItemViewBinding implements ViewBinding {
  /**
   * The view the children were searched under; when built through inflate, this is the parent that
   * was passed in rather than a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView reviewsMediaGalleryItemVideoIndicator;

  @NonNull
  public final ImageView reviewsMediaGalleryItemViewImage;

  @NonNull
  public final ShimmerFrameLayout reviewsMediaGalleryItemViewShimmer;

  private ReviewsMediaGalleryItemViewBinding(@NonNull View rootView,
      @NonNull ImageView reviewsMediaGalleryItemVideoIndicator,
      @NonNull ImageView reviewsMediaGalleryItemViewImage,
      @NonNull ShimmerFrameLayout reviewsMediaGalleryItemViewShimmer) {
    this.rootView = rootView;
    this.reviewsMediaGalleryItemVideoIndicator = reviewsMediaGalleryItemVideoIndicator;
    this.reviewsMediaGalleryItemViewImage = reviewsMediaGalleryItemViewImage;
    this.reviewsMediaGalleryItemViewShimmer = reviewsMediaGalleryItemViewShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsMediaGalleryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at run time, so the check is made here. Without
    // a parent there is nothing to inflate the views into or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches the new views to parent and ignores the returned view, which is
    // why bind is run on parent.
    inflater.inflate(R.layout.reviews_media_gallery_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReviewsMediaGalleryItemViewBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id set to the lookup that failed. For example, if the indicator is found
    // but the image is not, id is R.id.reviews_media_gallery_item_view_image when the code after
    // the block runs.
    missingId: {
      id = R.id.reviews_media_gallery_item_video_indicator;
      ImageView reviewsMediaGalleryItemVideoIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewsMediaGalleryItemVideoIndicator == null) {
        break missingId;
      }

      id = R.id.reviews_media_gallery_item_view_image;
      ImageView reviewsMediaGalleryItemViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewsMediaGalleryItemViewImage == null) {
        break missingId;
      }

      id = R.id.reviews_media_gallery_item_view_shimmer;
      ShimmerFrameLayout reviewsMediaGalleryItemViewShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewsMediaGalleryItemViewShimmer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new ReviewsMediaGalleryItemViewBinding(rootView, reviewsMediaGalleryItemVideoIndicator,
          reviewsMediaGalleryItemViewImage, reviewsMediaGalleryItemViewShimmer);
    }
    // The name is read from the root's resources so the message shows the readable identifier
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
