/*
 * Binds the views of filter_second_control_item_view when that layout is inflated straight into an
 * existing parent, which then serves as the binding's root. inflate adds the layout's views to
 * parent and calls bind on parent, so the seven lookups search parent's descendants rather than a
 * fresh subtree. bind checks the ids in a fixed order and throws a NullPointerException naming the
 * first one it does not find; otherwise every field is non-null.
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

public final class FilterSecondControlItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBadgeForIbFiltersSecond;

  @NonNull
  public final ImageView ivBadgeForTvSort;

  @NonNull
  public final ImageView ivFiltersSecond;

  @NonNull
  public final ImageView ivFiltersSecondClear;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ConstraintLayout layoutFiltersSecond;

  @NonNull
  public final DmTextView tvFiltersSecond;

  private FilterSecondControlItemViewBinding(@NonNull View rootView,
      @NonNull ImageView ivBadgeForIbFiltersSecond, @NonNull ImageView ivBadgeForTvSort,
      @NonNull ImageView ivFiltersSecond, @NonNull ImageView ivFiltersSecondClear,
      @NonNull ImageView ivSort, @NonNull ConstraintLayout layoutFiltersSecond,
      @NonNull DmTextView tvFiltersSecond) {
    this.rootView = rootView;
    this.ivBadgeForIbFiltersSecond = ivBadgeForIbFiltersSecond;
    this.ivBadgeForTvSort = ivBadgeForTvSort;
    this.ivFiltersSecond = ivFiltersSecond;
    this.ivFiltersSecondClear = ivFiltersSecondClear;
    this.ivSort = ivSort;
    this.layoutFiltersSecond = layoutFiltersSecond;
    this.tvFiltersSecond = tvFiltersSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondControlItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, because the annotation is not enforced at runtime; a null
    // parent fails here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null root, this overload attaches the
    // inflated views to parent, so bind is handed parent itself.
    inflater.inflate(R.layout.filter_second_control_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterSecondControlItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups use ViewBindings.findChildViewById, which searches only beneath rootView. If parent
    // already held a view with one of these ids, the first match in child order is the one bound.
    missingId: {
      id = R.id.ivBadgeForIbFiltersSecond;
      // Each cast assumes the id resolves to the listed class; a view of another type throws
      // ClassCastException instead of the missing-view exception.
      ImageView ivBadgeForIbFiltersSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeForIbFiltersSecond == null) {
        break missingId;
      }

      id = R.id.ivBadgeForTvSort;
      ImageView ivBadgeForTvSort = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeForTvSort == null) {
        break missingId;
      }

      id = R.id.ivFiltersSecond;
      ImageView ivFiltersSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFiltersSecond == null) {
        break missingId;
      }

      id = R.id.ivFiltersSecondClear;
      ImageView ivFiltersSecondClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFiltersSecondClear == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.layoutFiltersSecond;
      ConstraintLayout layoutFiltersSecond = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFiltersSecond == null) {
        break missingId;
      }

      id = R.id.tvFiltersSecond;
      DmTextView tvFiltersSecond = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFiltersSecond == null) {
        break missingId;
      }

      return new FilterSecondControlItemViewBinding(rootView, ivBadgeForIbFiltersSecond,
          ivBadgeForTvSort, ivFiltersSecond, ivFiltersSecondClear, ivSort, layoutFiltersSecond,
          tvFiltersSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
