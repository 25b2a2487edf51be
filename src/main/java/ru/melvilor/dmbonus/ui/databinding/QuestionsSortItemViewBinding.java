/*
 * Gives typed access to the views of the questions_sort_item_view layout. Both inflate overloads
 * build the view tree and pass it to bind, which finds each required child by id, checks that it
 * is present and stores it in a final field. A missing child ends binding with a
 * NullPointerException that names its resource, so a layout that lacks a view fails at bind time
 * rather than at first use.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionsSortItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView questionsSortItemViewIvSort;

  /**
   * bind fills this by casting the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout questionsSortItemViewRoot;

  @NonNull
  public final DmTextView questionsSortItemViewTvTitle;

  private QuestionsSortItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView questionsSortItemViewIvSort,
      @NonNull ConstraintLayout questionsSortItemViewRoot,
      @NonNull DmTextView questionsSortItemViewTvTitle) {
    this.rootView = rootView;
    this.questionsSortItemViewIvSort = questionsSortItemViewIvSort;
    this.questionsSortItemViewRoot = questionsSortItemViewRoot;
    this.questionsSortItemViewTvTitle = questionsSortItemViewTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsSortItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsSortItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the add, if any, happens next, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.questions_sort_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsSortItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so if both the sort icon and the title are missing, the message
    // names questions_sort_item_view_iv_sort.
    missingId: {
      id = R.ViewIds.questions_sort_item_view_iv_sort;
      ImageView questionsSortItemViewIvSort = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionsSortItemViewIvSort == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      ConstraintLayout questionsSortItemViewRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.questions_sort_item_view_tv_title;
      DmTextView questionsSortItemViewTvTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsSortItemViewTvTitle == null) {
        break missingId;
      }

      return new QuestionsSortItemViewBinding((ConstraintLayout) rootView,
          questionsSortItemViewIvSort, questionsSortItemViewRoot, questionsSortItemViewTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
