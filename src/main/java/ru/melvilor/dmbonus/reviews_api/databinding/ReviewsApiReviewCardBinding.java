/*
 * Holds the views of a review card under a ConstraintLayout root: avatar and badge images, name,
 * shop name, date, size, body and likes texts, a rating icon, and a buttons layout with a divider
 * and a top separator.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsApiReviewCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * The divider is an ImageView while separatorTopView is a plain View, so only the divider can
   * take an image.
   */
  @NonNull
  public final ImageView buttonsDivider;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View separatorTopView;

  @NonNull
  public final DmTextView bodyText;

  /**
   * An inner ConstraintLayout distinct from rootView; changes to it do not apply to the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final DmTextView dateText;

  @NonNull
  public final DmTextView likesText;

  @NonNull
  public final DmTextView nameText;

  @NonNull
  public final DmTextView shopNameText;

  @NonNull
  public final DmTextView sizeText;

  /**
   * There are six DmTextView and four ImageView parameters, so a swapped argument within either
   * group compiles; keep the declared order.
   */
  public ReviewsApiReviewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ImageView buttonsDivider, @NonNull LinearLayout buttonsLayout,
      @NonNull View separatorTopView, @NonNull DmTextView bodyText,
      @NonNull ConstraintLayout content, @NonNull ImageView ratingIcon,
      @NonNull DmTextView dateText, @NonNull DmTextView likesText,
      @NonNull DmTextView nameText, @NonNull DmTextView shopNameText,
      @NonNull DmTextView sizeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.buttonsDivider = buttonsDivider;
    this.buttonsLayout = buttonsLayout;
    this.separatorTopView = separatorTopView;
    this.bodyText = bodyText;
    this.content = content;
    this.ratingIcon = ratingIcon;
    this.dateText = dateText;
    this.likesText = likesText;
    this.nameText = nameText;
    this.shopNameText = shopNameText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer ConstraintLayout, not content.
    return rootView;
  }
}
