/*
 * View binding for the all_answers_header_sort_item layout. It inflates the layout, finds its
 * three required child views by ID, and exposes them as final fields alongside the
 * ConstraintLayout root. inflate() always goes through bind(), which checks each child in a fixed
 * order and throws if any is absent, so a returned binding has every field set.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class AllAnswersHeaderSortItemBinding implements ViewBinding {
  /**
   * The same object bind() received, cast to ConstraintLayout and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout allAnswerHeaderSortBtn;

  @NonNull
  public final ButtonIconItemView allAnswerHeaderSortBtnIconSort;

  @NonNull
  public final DmTextView allAnswerHeaderSortTvCount;

  private AllAnswersHeaderSortItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout allAnswerHeaderSortBtn,
      @NonNull ButtonIconItemView allAnswerHeaderSortBtnIconSort,
      @NonNull DmTextView allAnswerHeaderSortTvCount) {
    this.rootView = rootView;
    this.allAnswerHeaderSortBtn = allAnswerHeaderSortBtn;
    this.allAnswerHeaderSortBtnIconSort = allAnswerHeaderSortBtnIconSort;
    this.allAnswerHeaderSortTvCount = allAnswerHeaderSortTvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllAnswersHeaderSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllAnswersHeaderSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the result is the layout root, not the parent;
    // attaching is done by hand below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.all_answers_header_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllAnswersHeaderSortItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's ID. For example, if
    // the sort icon is absent, id is all_answer_header_sort_btn_icon_sort and the count lookup is
    // never tried.
    missingId: {
      id = R.id.all_answer_header_sort_btn;
      FrameLayout allAnswerHeaderSortBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (allAnswerHeaderSortBtn == null) {
        break missingId;
      }

      id = R.id.all_answer_header_sort_btn_icon_sort;
      ButtonIconItemView allAnswerHeaderSortBtnIconSort = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (allAnswerHeaderSortBtnIconSort == null) {
        break missingId;
      }

      id = R.id.all_answer_header_sort_tv_count;
      DmTextView allAnswerHeaderSortTvCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (allAnswerHeaderSortTvCount == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new AllAnswersHeaderSortItemBinding((ConstraintLayout) rootView, allAnswerHeaderSortBtn,
          allAnswerHeaderSortBtnIconSort, allAnswerHeaderSortTvCount);
    }
    // Reached only via break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
