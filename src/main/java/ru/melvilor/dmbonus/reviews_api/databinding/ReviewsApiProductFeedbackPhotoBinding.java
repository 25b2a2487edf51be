/*
 * Holds a shaped image, its FrameLayout container and a count text under a
 * ProductFeedbackPhotosItemView root.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melvilor.dmbonus.reviews_api.ui.productfeedbackphotos.ProductFeedbackPhotosItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsApiProductFeedbackPhotoBinding implements ViewBinding {
  @NonNull
  public final ProductFeedbackPhotosItemView rootView;

  /**
   * A ShapeableImageView, so its shape appearance can be set on this view directly rather than
   * through a wrapper.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final DmTextView countText;

  /**
   * Parameters follow field order: image, container, count text. The binding just stores them
   * without any lookup.
   */
  public ReviewsApiProductFeedbackPhotoBinding(@NonNull ProductFeedbackPhotosItemView rootView,
      @NonNull ShapeableImageView imageView, @NonNull FrameLayout imageContainer,
      @NonNull DmTextView countText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageContainer = imageContainer;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
