/*
 * Holds the media image and play icon of a ReviewMediaItemsView, each also exposed under a second
 * field name.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsView;

public final class ReviewsApiReviewMediaBinding implements ViewBinding {
  @NonNull
  public final ReviewMediaItemsView rootView;

  @NonNull
  public final AppCompatImageView mediaImage;

  /**
   * A plain ImageView, unlike mediaImage, which is an AppCompatImageView.
   */
  @NonNull
  public final ImageView playIcon;

  /** The image under the name the view reads (review_media_image). */
  @NonNull
  public final AppCompatImageView reviewMediaImage;

  /** The video indicator under the name the view reads (review_media_image_video_indicator). */
  @NonNull
  public final ImageView reviewMediaImageVideoIndicator;

  public ReviewsApiReviewMediaBinding(@NonNull ReviewMediaItemsView rootView,
      @NonNull AppCompatImageView mediaImage, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.mediaImage = mediaImage;
    this.playIcon = playIcon;
    // reviewMediaImage and reviewMediaImageVideoIndicator are the same objects as mediaImage and
    // playIcon, so either name reaches one view.
    this.reviewMediaImage = mediaImage;
    this.reviewMediaImageVideoIndicator = playIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
