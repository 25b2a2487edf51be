/*
 * Binds the feedback button layout, which has its own ConstraintLayout root. inflate creates that
 * root detached from any parent, adds it to the parent only when asked, and passes it to bind.
 * bind finds the image and title children and casts the root to ConstraintLayout, so getRoot can
 * return that type without a cast by the caller.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class HorizontalFeedbackButtonBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so callers can use layout-specific methods on getRoot directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView horizontalFeedbackImage;

  @NonNull
  public final DmTextView horizontalFeedbackTitle;

  private HorizontalFeedbackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView horizontalFeedbackImage, @NonNull DmTextView horizontalFeedbackTitle) {
    this.rootView = rootView;
    this.horizontalFeedbackImage = horizontalFeedbackImage;
    this.horizontalFeedbackTitle = horizontalFeedbackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalFeedbackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view tree with no parent, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalFeedbackButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; a non-null parent only supplies the root's layout params
    // here, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.horizontal_feedback_button, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root, not the parent, is bound, so lookups search only this layout's own views.
    return bind(root);
  }

  @NonNull
  public static HorizontalFeedbackButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.horizontal_feedback_image;
      ImageView horizontalFeedbackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalFeedbackImage == null) {
        break missingId;
      }

      id = R.ViewIds.horizontal_feedback_title;
      DmTextView horizontalFeedbackTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalFeedbackTitle == null) {
        break missingId;
      }

      // Runs only after both children are found; it throws ClassCastException if the given root is
      // not a ConstraintLayout.
      return new HorizontalFeedbackButtonBinding((ConstraintLayout) rootView,
          horizontalFeedbackImage, horizontalFeedbackTitle);
    }
    // Reached only through a break, with id naming the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
