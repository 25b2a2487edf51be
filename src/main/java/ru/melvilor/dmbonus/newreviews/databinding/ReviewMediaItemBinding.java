/*
 * Binds the two views of the review_media_item layout, an AppCompatImageView and an ImageView,
 * into a holder. inflate adds the layout's views straight into parent and binds parent, so the
 * holder's root is that parent. bind looks up the first view, then the second, and fails on the
 * first one missing.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

public final class ReviewMediaItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as AppCompatImageView, so the cast in bind is stricter here than for the plain
   * ImageView field below.
   */
  @NonNull
  public final AppCompatImageView reviewMediaImage;

  @NonNull
  public final ImageView reviewMediaImageVideoIndicator;

  private ReviewMediaItemBinding(@NonNull View rootView, @NonNull AppCompatImageView reviewMediaImage,
      @NonNull ImageView reviewMediaImageVideoIndicator) {
    this.rootView = rootView;
    this.reviewMediaImage = reviewMediaImage;
    this.reviewMediaImageVideoIndicator = reviewMediaImageVideoIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The image is checked before the indicator, so if both are missing the message names
   * review_media_image.
   */
  @NonNull
  public static ReviewMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.review_media_image;
      AppCompatImageView reviewMediaImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewMediaImage == null) {
        break missingId;
      }

      id = R.id.review_media_image_video_indicator;
      ImageView reviewMediaImageVideoIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewMediaImageVideoIndicator == null) {
        break missingId;
      }

      return new ReviewMediaItemBinding(rootView, reviewMediaImage, reviewMediaImageVideoIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null: the layout is inflated into it, and parent itself is what bind
   * searches and stores as root.
   */
  @NonNull
  public static ReviewMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the new views to parent, so bind's search of parent covers them as well
    // as any children parent already had.
    inflater.inflate(R.layout.review_media_item, parent);
    return ReviewMediaItemBinding.bind(parent);
  }
}
