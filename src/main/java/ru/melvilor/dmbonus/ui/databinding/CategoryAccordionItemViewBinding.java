/*
 * Binds the category accordion item layout to typed fields: a selection icon, a name text and a
 * divider, with the ConstraintLayout root also exposed as filterSecondBlockItemViewClRoot. It
 * matches the first-item binding except for the extra divider lookup. inflate builds the layout
 * detached, optionally attaches it, and passes the root to bind. bind either returns all views or
 * throws, naming the first missing id.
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

public final class CategoryAccordionItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryAccordionItemViewIvSelected;

  @NonNull
  public final DmTextView categoryAccordionItemViewTvName;

  /**
   * Refers to the root itself rather than to a separately found child.
   */
  @NonNull
  public final ConstraintLayout filterSecondBlockItemViewClRoot;

  /**
   * Typed as a plain View, so bind does no narrowing cast on it and any view class carrying that
   * id is accepted.
   */
  @NonNull
  public final View filterSecondBlockItemViewDivider;

  private CategoryAccordionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryAccordionItemViewIvSelected,
      @NonNull DmTextView categoryAccordionItemViewTvName,
      @NonNull ConstraintLayout filterSecondBlockItemViewClRoot,
      @NonNull View filterSecondBlockItemViewDivider) {
    this.rootView = rootView;
    this.categoryAccordionItemViewIvSelected = categoryAccordionItemViewIvSelected;
    this.categoryAccordionItemViewTvName = categoryAccordionItemViewTvName;
    this.filterSecondBlockItemViewClRoot = filterSecondBlockItemViewClRoot;
    this.filterSecondBlockItemViewDivider = filterSecondBlockItemViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryAccordionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryAccordionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent's layout params while deferring attachment to addView. When
    // attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.category_accordion_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryAccordionItemViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup. When a lookup fails, the exception message uses whichever id
    // was being searched for.
    int id;
    missingId: {
      id = R.id.category_accordion_item_view_iv_selected;
      ImageView categoryAccordionItemViewIvSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryAccordionItemViewIvSelected == null) {
        break missingId;
      }

      id = R.id.category_accordion_item_view_tv_name;
      DmTextView categoryAccordionItemViewTvName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryAccordionItemViewTvName == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root of another class therefore throws
      // ClassCastException before the divider is ever searched for.
      ConstraintLayout filterSecondBlockItemViewClRoot = (ConstraintLayout) rootView;

      // The divider is checked last. A layout missing both the name view and the divider reports
      // only the name view's id.
      id = R.id.filter_second_block_item_view_divider;
      View filterSecondBlockItemViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterSecondBlockItemViewDivider == null) {
        break missingId;
      }

      return new CategoryAccordionItemViewBinding((ConstraintLayout) rootView,
          categoryAccordionItemViewIvSelected, categoryAccordionItemViewTvName,
          filterSecondBlockItemViewClRoot, filterSecondBlockItemViewDivider);
    }
    // getResourceName maps the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
