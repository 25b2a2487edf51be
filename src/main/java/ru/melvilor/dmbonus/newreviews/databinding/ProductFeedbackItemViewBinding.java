/*
 * Binds product_feedback_item_view, whose content is inflated straight into the caller's parent,
 * which then becomes the binding's root. The nine views are a photos container of the module's own
 * ProductFeedbackPhotosItemView type plus two parallel groups, questions and rating. Each group
 * has a container, a hint text, an icon and a text view named for a count or a value. bind
 * resolves them in declaration order and throws naming the first absent id, so a returned binding
 * always has every field set.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductFeedbackItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view the caller supplied; no cast
   * is applied.
   */
  @NonNull
  private final View rootView;

  /**
   * Its class is ProductFeedbackPhotosItemView, so the cast in bind requires the layout to declare
   * that custom view under this id.
   */
  @NonNull
  public final ProductFeedbackPhotosItemView productFeedbackPhotosContainer;

  @NonNull
  public final ConstraintLayout productFeedbackQuestionsContainer;

  @NonNull
  public final DmTextView productFeedbackQuestionsCount;

  @NonNull
  public final DmTextView productFeedbackQuestionsHint;

  @NonNull
  public final AppCompatImageView productFeedbackQuestionsIcon;

  @NonNull
  public final ConstraintLayout productFeedbackRatingContainer;

  @NonNull
  public final DmTextView productFeedbackRatingHint;

  @NonNull
  public final AppCompatImageView productFeedbackRatingIcon;

  @NonNull
  public final DmTextView productFeedbackRatingValue;

  private ProductFeedbackItemViewBinding(@NonNull View rootView,
      @NonNull ProductFeedbackPhotosItemView productFeedbackPhotosContainer,
      @NonNull ConstraintLayout productFeedbackQuestionsContainer,
      @NonNull DmTextView productFeedbackQuestionsCount,
      @NonNull DmTextView productFeedbackQuestionsHint,
      @NonNull AppCompatImageView productFeedbackQuestionsIcon,
      @NonNull ConstraintLayout productFeedbackRatingContainer,
      @NonNull DmTextView productFeedbackRatingHint,
      @NonNull AppCompatImageView productFeedbackRatingIcon,
      @NonNull DmTextView productFeedbackRatingValue) {
    this.rootView = rootView;
    this.productFeedbackPhotosContainer = productFeedbackPhotosContainer;
    this.productFeedbackQuestionsContainer = productFeedbackQuestionsContainer;
    this.productFeedbackQuestionsCount = productFeedbackQuestionsCount;
    this.productFeedbackQuestionsHint = productFeedbackQuestionsHint;
    this.productFeedbackQuestionsIcon = productFeedbackQuestionsIcon;
    this.productFeedbackRatingContainer = productFeedbackRatingContainer;
    this.productFeedbackRatingHint = productFeedbackRatingHint;
    this.productFeedbackRatingIcon = productFeedbackRatingIcon;
    this.productFeedbackRatingValue = productFeedbackRatingValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFeedbackItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with the bare
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate attaches the layout's views to parent and returns
    // parent. The result is therefore ignored and parent itself is bound.
    inflater.inflate(R.layout.product_feedback_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductFeedbackItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups go through the photos container, then the questions group, then the rating
    // group, and the first null breaks out with id set to that view. For example, a layout lacking
    // the rating icon ends with id equal to product_feedback_rating_icon after seven successful
    // lookups.
    missingId: {
      id = R.id.product_feedback_photos_container;
      ProductFeedbackPhotosItemView productFeedbackPhotosContainer = (ProductFeedbackPhotosItemView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackPhotosContainer == null) {
        break missingId;
      }

      id = R.id.product_feedback_questions_container;
      ConstraintLayout productFeedbackQuestionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.product_feedback_questions_count;
      DmTextView productFeedbackQuestionsCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackQuestionsCount == null) {
        break missingId;
      }

      id = R.id.product_feedback_questions_hint;
      DmTextView productFeedbackQuestionsHint = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackQuestionsHint == null) {
        break missingId;
      }

      id = R.id.product_feedback_questions_icon;
      AppCompatImageView productFeedbackQuestionsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackQuestionsIcon == null) {
        break missingId;
      }

      id = R.id.product_feedback_rating_container;
      ConstraintLayout productFeedbackRatingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackRatingContainer == null) {
        break missingId;
      }

      id = R.id.product_feedback_rating_hint;
      DmTextView productFeedbackRatingHint = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackRatingHint == null) {
        break missingId;
      }

      id = R.id.product_feedback_rating_icon;
      AppCompatImageView productFeedbackRatingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackRatingIcon == null) {
        break missingId;
      }

      id = R.id.product_feedback_rating_value;
      DmTextView productFeedbackRatingValue = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackRatingValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two views of the same type, such as the two hints, would compile but bind the
      // wrong views.
      return new ProductFeedbackItemViewBinding(rootView, productFeedbackPhotosContainer,
          productFeedbackQuestionsContainer, productFeedbackQuestionsCount,
          productFeedbackQuestionsHint, productFeedbackQuestionsIcon, productFeedbackRatingContainer,
          productFeedbackRatingHint, productFeedbackRatingIcon, productFeedbackRatingValue);
    }
    // Only reachable by a break; getResourceName gives the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
