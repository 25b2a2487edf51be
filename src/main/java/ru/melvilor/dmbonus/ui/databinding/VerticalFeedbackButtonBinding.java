/*
 * Turns the vertical_feedback_button layout into a holder of an ImageView and a DmTextView under a
 * ConstraintLayout root. The inflate methods create the tree and hand it to bind. bind checks the
 * image before the title and throws a NullPointerException naming whichever is first absent.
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

public final class VerticalFeedbackButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView verticalFeedbackImage;

  @NonNull
  public final DmTextView verticalFeedbackTitle;

  private VerticalFeedbackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView verticalFeedbackImage, @NonNull DmTextView verticalFeedbackTitle) {
    this.rootView = rootView;
    this.verticalFeedbackImage = verticalFeedbackImage;
    this.verticalFeedbackTitle = verticalFeedbackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalFeedbackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params; attaching happens through addView when
   * attachToParent is true, so a null parent with true fails there.
   */
  @NonNull
  public static VerticalFeedbackButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vertical_feedback_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root, which is cast only once both children are found.
   */
  @NonNull
  public static VerticalFeedbackButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.vertical_feedback_image;
      ImageView verticalFeedbackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (verticalFeedbackImage == null) {
        break missingId;
      }

      id = R.ViewIds.vertical_feedback_title;
      DmTextView verticalFeedbackTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (verticalFeedbackTitle == null) {
        break missingId;
      }

      return new VerticalFeedbackButtonBinding((ConstraintLayout) rootView, verticalFeedbackImage,
          verticalFeedbackTitle);
    }
    // With the image missing, the title is never looked up, so the message names
    // vertical_feedback_image even if the title is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
