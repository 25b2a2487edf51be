/*
 * Holds typed references to the views of the filter block layout. inflate adds the layout's views
 * directly into the given ConstraintLayout, looks up each required child by ID, and returns a
 * binding whose root is that same parent. All public fields are final and are set once by the
 * constructor, so a binding stays tied to the views found when it was created. Calling inflate
 * twice on one parent adds the layout's views a second time.
 */
package ru.melvilor.dmbonus.filters2.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class FilterBlockItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the parent passed to inflate, not a view from the layout; getRoot returns it.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView
      description;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivArrow;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llFiltersContainer;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView searchInputView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvClean;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.Space viewSpace;

  @androidx.annotation.NonNull
  public final android.widget.Space viewSpaceBetween;

  /**
   * Stores the views exactly as given, in field order; inflate calls it only after every lookup
   * has succeeded.
   */
  public FilterBlockItemBinding(
      @androidx.annotation.NonNull
          androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItemView description,
      @androidx.annotation.NonNull android.widget.ImageView ivArrow,
      @androidx.annotation.NonNull android.widget.LinearLayout llFiltersContainer,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView searchInputView,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvClean,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitle,
      @androidx.annotation.NonNull android.widget.Space viewSpace,
      @androidx.annotation.NonNull android.widget.Space viewSpaceBetween) {
    this.rootView = rootView;
    this.description = description;
    this.ivArrow = ivArrow;
    this.llFiltersContainer = llFiltersContainer;
    this.searchInputView = searchInputView;
    this.tvClean = tvClean;
    this.tvTitle = tvTitle;
    this.viewSpace = viewSpace;
    this.viewSpaceBetween = viewSpaceBetween;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FilterBlockItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ConstraintLayout parent) {
    // With a non-null root, LayoutInflater attaches the inflated views to parent, so the lookups
    // below search the views that were just added.
    inflater.inflate(R.layout.filter_block_item_view, parent);
    // id always holds the ID of the view about to be looked up, so after a break it names the
    // first view that was not found; it starts on the description ID because that lookup comes
    // first.
    int id = R.id.filter_block_item_description;
    // The labeled block lets any failed lookup jump straight to the exception below; the return at
    // its end is reached only when all eight views are found.
    missingId: {
      // Each cast assumes the layout declares this ID on a view of the matching class; a view of
      // another class fails with ClassCastException instead of the missing-ID error.
      FilterDescriptionItemView description = (FilterDescriptionItemView) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.filter_block_item_description);
      if (description == null) {
        break missingId;
      }
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.ll_filters_container;
      LinearLayout llFiltersContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.ll_filters_container);
      if (llFiltersContainer == null) {
        break missingId;
      }
      id = R.id.search_input_view;
      TextFieldItemView searchInputView = (TextFieldItemView) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.search_input_view);
      if (searchInputView == null) {
        break missingId;
      }
      id = R.id.tv_clean;
      DmTextView tvClean = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.tv_clean);
      if (tvClean == null) {
        break missingId;
      }
      id = R.id.tv_title;
      DmTextView tvTitle = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.view_space;
      Space viewSpace = (Space) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.view_space);
      if (viewSpace == null) {
        break missingId;
      }
      id = R.id.view_space_between;
      Space viewSpaceBetween = (Space) androidx.viewbinding.ViewBindings.findChildViewById(parent, R.id.view_space_between);
      if (viewSpaceBetween == null) {
        break missingId;
      }

      // parent is passed as the root because the layout's views were added to it rather than to a
      // new container.
      return new FilterBlockItemBinding(parent, description, ivArrow,
          llFiltersContainer, searchInputView, tvClean, tvTitle, viewSpace, viewSpaceBetween);
    }
    // For example, if R.id.iv_arrow is absent, id was set to it just before the break, so the
    // message gives that resource's full name.
    String resourceName = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
