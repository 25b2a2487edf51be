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

  @NonNull
  public final ButtonIconItemView closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DmTextView authorText;

  @NonNull
  public final RecyclerView imagesRecycler;

  @NonNull
  public final DmTextView bodyText;

  @NonNull
  public final ImageView titleDelete;

  @NonNull
  public final DmTextView bodyTitle;

  @NonNull
  public final DmTextView countText;

  @NonNull
  public final LabelItemView labelView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final View actionsDivider;

  @NonNull
  public final DmTextView dateText;

  @NonNull
  public final DmTextView emptyText;

  @NonNull
  public final DmTextView headerText;

  @NonNull
  public final DmTextView subtitleText;

  @NonNull
  public final ReviewProductTitleItemView productTitleView;

  @NonNull
  public final DmTextView nameText;

  @NonNull
  public final DmTextView ratingText;

  @NonNull
  public final RatingItemView ratingView;

  @NonNull
  public final ButtonItemView actionButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final DmTextView sizeText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final DmTextView statusText;

  @NonNull
  public final DmTextView descriptionText;

  @NonNull
  public final DmTextView advantagesText;

  @NonNull
  public final DmTextView disadvantagesText;

  @NonNull
  public final DmTextView commentText;

  @NonNull
  public final DmTextView answerText;

  /**
   * Dislike precedes like in both field and constructor order.
   */
  @NonNull
  public final ReviewReactionItemView reactionDislike;

  @NonNull
  public final ReviewReactionItemView reactionLike;

  /**
   * Setting this ConstraintLayout Group's visibility overrides the visibility of every view it
   * references.
   */
  @NonNull
  public final Group actionsGroup;

  /**
   * Arguments are positional, and most are DmTextView, so swapping two text views still compiles
   * and binds the wrong widgets. Keep the argument order in step with the field list.
   */
  public ReviewsApiNewReviewBinding(@NonNull NewReviewView rootView,
      @NonNull ButtonIconItemView closeButton, @NonNull FrameLayout container,
      @NonNull DmTextView authorText, @NonNull RecyclerView imagesRecycler,
      @NonNull DmTextView bodyText, @NonNull ImageView titleDelete,
      @NonNull DmTextView bodyTitle, @NonNull DmTextView countText,
      @NonNull LabelItemView labelView, @NonNull LinearLayout actionsLayout,
      @NonNull View actionsDivider, @NonNull DmTextView dateText,
      @NonNull DmTextView emptyText, @NonNull DmTextView headerText,
      @NonNull DmTextView subtitleText, @NonNull ReviewProductTitleItemView productTitleView,
      @NonNull DmTextView nameText, @NonNull DmTextView ratingText,
      @NonNull RatingItemView ratingView, @NonNull ButtonItemView actionButton,
      @NonNull LinearLayout emptyLayout, @NonNull DmTextView sizeText,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout mediaContainer,
      @NonNull DmTextView statusText, @NonNull DmTextView descriptionText,
      @NonNull DmTextView advantagesText, @NonNull DmTextView disadvantagesText,
      @NonNull DmTextView commentText, @NonNull DmTextView answerText,
      @NonNull ReviewReactionItemView reactionDislike,
      @NonNull ReviewReactionItemView reactionLike, @NonNull Group actionsGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.authorText = authorText;
    this.imagesRecycler = imagesRecycler;
    this.bodyText = bodyText;
    this.titleDelete = titleDelete;
    this.bodyTitle = bodyTitle;
    this.countText = countText;
    this.labelView = labelView;
    this.actionsLayout = actionsLayout;
    this.actionsDivider = actionsDivider;
    this.dateText = dateText;
    this.emptyText = emptyText;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.productTitleView = productTitleView;
    this.nameText = nameText;
    this.ratingText = ratingText;
    this.ratingView = ratingView;
    this.actionButton = actionButton;
    this.emptyLayout = emptyLayout;
    this.sizeText = sizeText;
    this.contentLayout = contentLayout;
    this.mediaContainer = mediaContainer;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.advantagesText = advantagesText;
    this.disadvantagesText = disadvantagesText;
    this.commentText = commentText;
    this.answerText = answerText;
    this.reactionDislike = reactionDislike;
    this.reactionLike = reactionLike;
    this.actionsGroup = actionsGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root typed as View. Code needing NewReviewView methods should use the rootView
    // field.
    return rootView;
  }
}
