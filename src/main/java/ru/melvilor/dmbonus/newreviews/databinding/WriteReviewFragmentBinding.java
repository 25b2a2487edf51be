/*
 * Binds the write_review_fragment layout to typed references for its content list, send button and
 * toolbar. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each view by id and builds
 * the holder only if all three are found. The root must be a ConstraintLayout, because bind casts
 * it to one.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class WriteReviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView writeReviewContent;

  @NonNull
  public final ButtonItemView writeReviewSendButton;

  @NonNull
  public final DmToolbarView writeReviewToolbar;

  private WriteReviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView writeReviewContent, @NonNull ButtonItemView writeReviewSendButton,
      @NonNull DmToolbarView writeReviewToolbar) {
    this.rootView = rootView;
    this.writeReviewContent = writeReviewContent;
    this.writeReviewSendButton = writeReviewSendButton;
    this.writeReviewToolbar = writeReviewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that its layout params are still applied to
    // the root, while any attach is done by addView below. With attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.write_review_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteReviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still holding
    // the id that was not found. For example, if the send button is absent, the toolbar is never
    // looked up and the message names the send button's id.
    missingId: {
      id = R.id.write_review_content;
      RecyclerView writeReviewContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (writeReviewContent == null) {
        break missingId;
      }

      id = R.id.write_review_send_button;
      ButtonItemView writeReviewSendButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (writeReviewSendButton == null) {
        break missingId;
      }

      id = R.id.write_review_toolbar;
      DmToolbarView writeReviewToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (writeReviewToolbar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WriteReviewFragmentBinding((ConstraintLayout) rootView, writeReviewContent,
          writeReviewSendButton, writeReviewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
