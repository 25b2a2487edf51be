/*
 * Holds the views of a product feedback item rooted in ProductFeedbackItemView: a nested photos
 * view, a comment container with author and comment texts, and a feedback container with helpful
 * and not-helpful texts.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.reviews_api.ui.productfeedback.ProductFeedbackItemView;
import ru.melvilor.dmbonus.reviews_api.ui.productfeedbackphotos.ProductFeedbackPhotosItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsApiProductFeedbackBinding implements ViewBinding {
  @NonNull
  public final ProductFeedbackItemView rootView;

  /**
   * A ProductFeedbackPhotosItemView, the same view type that roots
   * ReviewsApiProductFeedbackPhotoBinding.
   */
  @NonNull
  public final ProductFeedbackPhotosItemView productFeedbackViewPhotoView;

  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final DmTextView authorText;

  @NonNull
  public final DmTextView commentText;

  /**
   * commentContainer and feedbackContainer are separate ConstraintLayouts, so each group can be
   * shown or hidden on its own.
   */
  @NonNull
  public final ConstraintLayout feedbackContainer;

  @NonNull
  public final DmTextView helpfulText;

  @NonNull
  public final DmTextView notHelpfulText;

  /**
   * Four DmTextView parameters share a type, so the order author, comment, helpful, not-helpful
   * must be kept.
   */
  public ReviewsApiProductFeedbackBinding(@NonNull ProductFeedbackItemView rootView,
      @NonNull ProductFeedbackPhotosItemView productFeedbackViewPhotoView,
      @NonNull ConstraintLayout commentContainer,
      @NonNull DmTextView authorText, @NonNull DmTextView commentText,
      @NonNull ConstraintLayout feedbackContainer,
      @NonNull DmTextView helpfulText, @NonNull DmTextView notHelpfulText) {
    this.rootView = rootView;
    this.productFeedbackViewPhotoView = productFeedbackViewPhotoView;
    this.commentContainer = commentContainer;
    this.authorText = authorText;
    this.commentText = commentText;
    this.feedbackContainer = feedbackContainer;
    this.helpfulText = helpfulText;
    this.notHelpfulText = notHelpfulText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
