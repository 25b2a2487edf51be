/*
 * Binds the empty-answers item layout, a LinearLayout root holding an image and a text view.
 * inflate creates the tree detached, adds it to the parent only on request, then passes the root
 * to bind. bind finds the two children by ID and exposes the root a second time as
 * answersEmptyLlBlock.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

@SuppressWarnings("ALL")
public final class AnswersEmptyItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answersEmptyIv;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final LinearLayout answersEmptyLlBlock;

  @NonNull
  public final DmTextView answersEmptyTv;

  private AnswersEmptyItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answersEmptyIv, @NonNull LinearLayout answersEmptyLlBlock,
      @NonNull DmTextView answersEmptyTv) {
    this.rootView = rootView;
    this.answersEmptyIv = answersEmptyIv;
    this.answersEmptyLlBlock = answersEmptyLlBlock;
    this.answersEmptyTv = answersEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswersEmptyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswersEmptyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here; attaching happens
    // below.
    View root = inflater.inflate(R.layout.answers_empty_item_view, parent, false);
     if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
     }
    return bind(root);
  }

  @NonNull
  public static AnswersEmptyItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answers_empty_iv;
      ImageView answersEmptyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (answersEmptyIv == null) {
        break missingId;
      }

      // The root is reused through a cast rather than a lookup, so this step has no missing-view
      // branch and never changes id.
      LinearLayout answersEmptyLlBlock = (LinearLayout) rootView;

      id = R.id.answers_empty_tv;
      DmTextView answersEmptyTv = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (answersEmptyTv == null) {
        break missingId;
      }

      // The same root object is passed twice, as the root and as answersEmptyLlBlock.
      return new AnswersEmptyItemViewBinding((LinearLayout) rootView, answersEmptyIv,
          answersEmptyLlBlock, answersEmptyTv);
    }
    // Reached only by a break, naming whichever of the two looked-up IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
