/*
 * Wraps a filter block laid out in a ConstraintLayout root: a title, an arrow, a clear text, a
 * search field, a description view, a linear container for filter entries and two spacers. inflate
 * builds a fresh root, optionally adds it to the parent and passes it to bind. bind first casts
 * the root to ConstraintLayout for clRoot, then looks up eight children by ID in order, throwing
 * on the first one absent. clRoot and rootView therefore always refer to the same view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class FilterSecondBlockItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView taken from the root itself, not from a separate child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FilterDescriptionItemView filterSecondBlockItemDescription;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llFiltersContainer;

  @NonNull
  public final TextFieldItemView searchInputView;

  @NonNull
  public final DmTextView tvClean;

  @NonNull
  public final DmTextView tvTitle;

  @NonNull
  public final Space viewSpace;

  @NonNull
  public final Space viewSpaceBetween;

  private FilterSecondBlockItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull FilterDescriptionItemView filterSecondBlockItemDescription,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llFiltersContainer,
      @NonNull TextFieldItemView searchInputView, @NonNull DmTextView tvClean,
      @NonNull DmTextView tvTitle, @NonNull Space viewSpace, @NonNull Space viewSpaceBetween) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.filterSecondBlockItemDescription = filterSecondBlockItemDescription;
    this.ivArrow = ivArrow;
    this.llFiltersContainer = llFiltersContainer;
    this.searchInputView = searchInputView;
    this.tvClean = tvClean;
    this.tvTitle = tvTitle;
    this.viewSpace = viewSpace;
    this.viewSpaceBetween = viewSpaceBetween;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent; the new root stays detached and the caller must add it to a hierarchy.
   */
  @NonNull
  public static FilterSecondBlockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSecondBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only informs layout parameters; attachment is decided just
    // below.
    View root = inflater.inflate(R.layout.filter_second_block_item_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSecondBlockItemViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds its resource ID for the error message.
    int id;
    // After the root cast, each lookup that finds nothing breaks out with id still set to the
    // missing child's ID.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists, instead of the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.filter_second_block_item_description;
      FilterDescriptionItemView filterSecondBlockItemDescription =
          (FilterDescriptionItemView) ViewBindings.findChildViewById(rootView, id);
      if (filterSecondBlockItemDescription == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_filters_container;
      LinearLayout llFiltersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFiltersContainer == null) {
        break missingId;
      }

      id = R.id.search_input_view;
      TextFieldItemView searchInputView = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      DmTextView tvClean = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      // tv_title is also an ID in other layouts of this package; the lookup is limited to
      // rootView, so only this block's title is found.
      id = R.id.tv_title;
      DmTextView tvTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_space;
      Space viewSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.view_space_between;
      Space viewSpaceBetween = (Space) ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceBetween == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; it is the same object already
      // held in clRoot.
      return new FilterSecondBlockItemViewBinding((ConstraintLayout) rootView, clRoot,
          filterSecondBlockItemDescription, ivArrow, llFiltersContainer, searchInputView, tvClean,
          tvTitle, viewSpace, viewSpaceBetween);
    }
    // Turns the failed ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
