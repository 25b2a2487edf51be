/*
 * Holds typed references to the title, the clean label, two range text fields, their row container
 * and two shortcut containers of a filter range layout whose root is a ConstraintLayout. Callers
 * either inflate the layout through one of the two inflate overloads, both ending in bind, or call
 * bind on a view they already have. bind looks up seven children by id in a fixed order and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class FilterSecondRangeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextFieldItemView endRangeView;

  @NonNull
  public final LinearLayout llRanges;

  @NonNull
  public final RecyclerView shortcutsContainer;

  @NonNull
  public final ChipGroup shortcutsContainerOne;

  @NonNull
  public final TextFieldItemView startRangeView;

  @NonNull
  public final DmTextView tvClean;

  @NonNull
  public final DmTextView tvTitle;

  private FilterSecondRangeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextFieldItemView endRangeView, @NonNull LinearLayout llRanges,
      @NonNull RecyclerView shortcutsContainer, @NonNull ChipGroup shortcutsContainerOne,
      @NonNull TextFieldItemView startRangeView, @NonNull DmTextView tvClean,
      @NonNull DmTextView tvTitle) {
    this.rootView = rootView;
    this.endRangeView = endRangeView;
    this.llRanges = llRanges;
    this.shortcutsContainer = shortcutsContainer;
    this.shortcutsContainerOne = shortcutsContainerOne;
    this.startRangeView = startRangeView;
    this.tvClean = tvClean;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FilterSecondRangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSecondRangeViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout parameters.
    // Attachment is done separately below, so the returned root is the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.filter_second_range_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSecondRangeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_range_view;
      TextFieldItemView endRangeView = ViewBindings.findChildViewById(rootView, id);
      if (endRangeView == null) {
        break missingId;
      }

      id = R.id.ll_ranges;
      LinearLayout llRanges = ViewBindings.findChildViewById(rootView, id);
      if (llRanges == null) {
        break missingId;
      }

      id = R.id.shortcuts_container;
      RecyclerView shortcutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsContainer == null) {
        break missingId;
      }

      id = R.id.shortcuts_container_one;
      ChipGroup shortcutsContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsContainerOne == null) {
        break missingId;
      }

      id = R.id.start_range_view;
      TextFieldItemView startRangeView = ViewBindings.findChildViewById(rootView, id);
      if (startRangeView == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      DmTextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DmTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type fails with
      // a ClassCastException, and only after all seven child lookups have succeeded.
      return new FilterSecondRangeViewBinding((ConstraintLayout) rootView, endRangeView, llRanges,
          shortcutsContainer, shortcutsContainerOne, startRangeView, tvClean, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
