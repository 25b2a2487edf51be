/*
 * Holds a photo image and its remove icon under a NewReviewsPhotoRecyclerItemView root.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsPhotoRecyclerItemView;

public final class ReviewsApiPhotoItemBinding implements ViewBinding {
  @NonNull
  public final NewReviewsPhotoRecyclerItemView rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView removeIcon;

  /**
   * Both children are ImageViews, so swapping photoImage and removeIcon compiles; the order is
   * image first, remove icon second.
   */
  public ReviewsApiPhotoItemBinding(@NonNull NewReviewsPhotoRecyclerItemView rootView,
      @NonNull ImageView photoImage, @NonNull ImageView removeIcon) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
