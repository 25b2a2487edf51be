/*
 * Binds a rating layout whose LinearLayout root holds a rating bar and a reviews-count text view.
 * Both inflate methods end in bind, which finds the two children by id. bind throws for the first
 * one missing and otherwise exposes the root a second time as ratingItemTop.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class RatingItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRatingBar ratingItemRating;

  @NonNull
  public final DmTextView ratingItemReviewsCount;

  @NonNull
  public final LinearLayout ratingItemTop;

  /**
   * Private and called only from bind after both lookups succeed, so every public field is
   * non-null.
   */
  private RatingItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar ratingItemRating, @NonNull DmTextView ratingItemReviewsCount,
      @NonNull LinearLayout ratingItemTop) {
    this.rootView = rootView;
    this.ratingItemRating = ratingItemRating;
    this.ratingItemReviewsCount = ratingItemReviewsCount;
    this.ratingItemTop = ratingItemTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.rating_item_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    // If both children are missing, the rating bar is reported, since its lookup runs first and
    // breaks out.
    missingId: {
      id = R.id.rating_item_rating;
      AppCompatRatingBar ratingItemRating = ViewBindings.findChildViewById(rootView, id);
      if (ratingItemRating == null) {
        break missingId;
      }

      id = R.id.rating_item_reviews_count;
      DmTextView ratingItemReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingItemReviewsCount == null) {
        break missingId;
      }

      // Same object as the root, not a looked-up child; this cast and the one below both require a
      // LinearLayout root.
      LinearLayout ratingItemTop = (LinearLayout) rootView;

      return new RatingItemViewBinding((LinearLayout) rootView, ratingItemRating,
          ratingItemReviewsCount, ratingItemTop);
    }
    // Builds the message from the full resource name of the id that failed, such as one ending in
    // id/rating_item_reviews_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
