/*
 * Binds question_bottom_sheet, a LinearLayout root with a close ImageView and a RecyclerView. Both
 * inflate overloads pass the root to bind, which finds the two children in that order and throws
 * naming the first missing id.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

public final class QuestionBottomSheetBinding implements ViewBinding {
  /**
   * Typed LinearLayout because of the cast in bind, so getRoot hands callers the typed layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView questionBottomSheetClose;

  @NonNull
  public final RecyclerView questionBottomSheetRecycler;

  private QuestionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView questionBottomSheetClose,
      @NonNull RecyclerView questionBottomSheetRecycler) {
    this.rootView = rootView;
    this.questionBottomSheetClose = questionBottomSheetClose;
    this.questionBottomSheetRecycler = questionBottomSheetRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no parent layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only when requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.question_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // If the close icon is missing, id stays question_bottom_sheet_close and the recycler is never
    // looked up.
    missingId: {
      id = R.id.question_bottom_sheet_close;
      ImageView questionBottomSheetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.question_bottom_sheet_recycler;
      RecyclerView questionBottomSheetRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionBottomSheetRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children
      // exist.
      return new QuestionBottomSheetBinding((LinearLayout) rootView, questionBottomSheetClose,
          questionBottomSheetRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
