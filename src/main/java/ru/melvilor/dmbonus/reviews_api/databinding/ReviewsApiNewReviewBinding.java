/*
 * Holds the views of one review card rooted in NewReviewView. These cover author and publish time,
 * a rating bar, the product title, and impression, strengths and weaknesses sections. They also
 * include size-and-color and size-match rows, a criteria container, an image list with its own
 * author, date and text, a brand-response label, a reply container, like and dislike reactions
 * with their group, a reaction button, an action button and a show-more block. The constructor
 * only stores the views it is given.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView;
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView;
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;

public final class ReviewsApiNewReviewBinding implements ViewBinding {
  @NonNull
  public final NewReviewView rootView;

  /**
   * The icon button and its FrameLayout click container are distinct objects, so a listener set on
   * one is not set on the other.
   */
  @NonNull
  public final ButtonIconItemView newReviewActionButton;

  @NonNull
  public final FrameLayout newReviewActionClickContainer;

  @NonNull
  public final DmTextView newReviewAuthorName;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; those are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView newReviewImages;

  /**
   * newReviewImagesAuthor, ImagesAuthorImage, ImagesDate and ImagesText are separate from
   * newReviewAuthorName and newReviewPublishedTime, so author and date each exist as two views.
   */
  @NonNull
  public final DmTextView newReviewImagesAuthor;

  @NonNull
  public final ImageView newReviewImagesAuthorImage;

  @NonNull
  public final DmTextView newReviewImagesDate;

  @NonNull
  public final DmTextView newReviewImagesText;

  @NonNull
  public final LabelItemView newReviewLabelBrandResponse;

  /**
   * A plain LinearLayout: any per-criterion content lives in its children, not in fields of this
   * binding.
   */
  @NonNull
  public final LinearLayout newReviewLlCriteriasContainer;

  /**
   * Typed as plain View, so only View-level properties such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View newReviewProductDelimiter;

  /**
   * Each section keeps its heading and body as two views (Impression/ImpressionText,
   * Strengths/StrengthsText, Weaknesses/WeaknessesText), so showing or hiding a section touches
   * both.
   */
  @NonNull
  public final DmTextView newReviewProductImpression;

  @NonNull
  public final DmTextView newReviewProductImpressionText;

  @NonNull
  public final DmTextView newReviewProductStrengths;

  @NonNull
  public final DmTextView newReviewProductStrengthsText;

  @NonNull
  public final ReviewProductTitleItemView newReviewProductTitle;

  @NonNull
  public final DmTextView newReviewPublishedTime;

  @NonNull
  public final DmTextView newReviewPublishedTitle;

  /**
   * A RatingItemView, the same type held as ratingView in ReviewsApiSelectRatingBinding.
   */
  @NonNull
  public final RatingItemView newReviewRatingBar;

  @NonNull
  public final ButtonItemView newReviewReactionButton;

  @NonNull
  public final LinearLayout newReviewReplyContainer;

  @NonNull
  public final DmTextView newReviewShowMore;

  /**
   * The show-more text, this container and the gradient FrameLayout below are three separate
   * views.
   */
  @NonNull
  public final ConstraintLayout newReviewShowMoreContainer;

  @NonNull
  public final FrameLayout newReviewShowMoreContainerGradient;

  @NonNull
  public final DmTextView newReviewSizeAndColor;

  @NonNull
  public final DmTextView newReviewSizeAndColorTitle;

  @NonNull
  public final DmTextView newReviewSizeMatch;

  @NonNull
  public final DmTextView newReviewSizeMatchSolution;

  /**
   * This field and the next use the prefix newReviews rather than newReview, so searches by prefix
   * miss them.
   */
  @NonNull
  public final DmTextView newReviewsProductWeaknesses;

  @NonNull
  public final DmTextView newReviewsProductWeaknessesText;

  @NonNull
  public final ReviewReactionItemView reviewReactionDislike;

  @NonNull
  public final ReviewReactionItemView reviewReactionLike;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references,
   * overriding visibility set on those views directly.
   */
  @NonNull
  public final Group reviewReactionsGroup;

  /**
   * Stores thirty-three child views plus the root in the order given. Seventeen parameters are
   * DmTextView, so a swapped pair compiles and binds the wrong text.
   */
  public ReviewsApiNewReviewBinding(@NonNull NewReviewView rootView,
      @NonNull ButtonIconItemView newReviewActionButton, @NonNull FrameLayout newReviewActionClickContainer,
      @NonNull DmTextView newReviewAuthorName, @NonNull RecyclerView newReviewImages,
      @NonNull DmTextView newReviewImagesAuthor, @NonNull ImageView newReviewImagesAuthorImage,
      @NonNull DmTextView newReviewImagesDate, @NonNull DmTextView newReviewImagesText,
      @NonNull LabelItemView newReviewLabelBrandResponse, @NonNull LinearLayout newReviewLlCriteriasContainer,
      @NonNull View newReviewProductDelimiter, @NonNull DmTextView newReviewProductImpression,
      @NonNull DmTextView newReviewProductImpressionText, @NonNull DmTextView newReviewProductStrengths,
      @NonNull DmTextView newReviewProductStrengthsText, @NonNull ReviewProductTitleItemView newReviewProductTitle,
      @NonNull DmTextView newReviewPublishedTime, @NonNull DmTextView newReviewPublishedTitle,
      @NonNull RatingItemView newReviewRatingBar, @NonNull ButtonItemView newReviewReactionButton,
      @NonNull LinearLayout newReviewReplyContainer, @NonNull DmTextView newReviewShowMore,
      @NonNull ConstraintLayout newReviewShowMoreContainer, @NonNull FrameLayout newReviewShowMoreContainerGradient,
      @NonNull DmTextView newReviewSizeAndColor, @NonNull DmTextView newReviewSizeAndColorTitle,
      @NonNull DmTextView newReviewSizeMatch, @NonNull DmTextView newReviewSizeMatchSolution,
      @NonNull DmTextView newReviewsProductWeaknesses, @NonNull DmTextView newReviewsProductWeaknessesText,
      @NonNull ReviewReactionItemView reviewReactionDislike,
      @NonNull ReviewReactionItemView reviewReactionLike, @NonNull Group reviewReactionsGroup) {
    this.rootView = rootView;
    this.newReviewActionButton = newReviewActionButton;
    this.newReviewActionClickContainer = newReviewActionClickContainer;
    this.newReviewAuthorName = newReviewAuthorName;
    this.newReviewImages = newReviewImages;
    this.newReviewImagesAuthor = newReviewImagesAuthor;
    this.newReviewImagesAuthorImage = newReviewImagesAuthorImage;
    this.newReviewImagesDate = newReviewImagesDate;
    this.newReviewImagesText = newReviewImagesText;
    this.newReviewLabelBrandResponse = newReviewLabelBrandResponse;
    this.newReviewLlCriteriasContainer = newReviewLlCriteriasContainer;
    this.newReviewProductDelimiter = newReviewProductDelimiter;
    this.newReviewProductImpression = newReviewProductImpression;
    this.newReviewProductImpressionText = newReviewProductImpressionText;
    this.newReviewProductStrengths = newReviewProductStrengths;
    this.newReviewProductStrengthsText = newReviewProductStrengthsText;
    this.newReviewProductTitle = newReviewProductTitle;
    this.newReviewPublishedTime = newReviewPublishedTime;
    this.newReviewPublishedTitle = newReviewPublishedTitle;
    this.newReviewRatingBar = newReviewRatingBar;
    this.newReviewReactionButton = newReviewReactionButton;
    this.newReviewReplyContainer = newReviewReplyContainer;
    this.newReviewShowMore = newReviewShowMore;
    this.newReviewShowMoreContainer = newReviewShowMoreContainer;
    this.newReviewShowMoreContainerGradient = newReviewShowMoreContainerGradient;
    this.newReviewSizeAndColor = newReviewSizeAndColor;
    this.newReviewSizeAndColorTitle = newReviewSizeAndColorTitle;
    this.newReviewSizeMatch = newReviewSizeMatch;
    this.newReviewSizeMatchSolution = newReviewSizeMatchSolution;
    this.newReviewsProductWeaknesses = newReviewsProductWeaknesses;
    this.newReviewsProductWeaknessesText = newReviewsProductWeaknessesText;
    this.reviewReactionDislike = reviewReactionDislike;
    this.reviewReactionLike = reviewReactionLike;
    this.reviewReactionsGroup = reviewReactionsGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the NewReviewView root, so callers get the custom view rather than a generic layout.
    return rootView;
  }
}
