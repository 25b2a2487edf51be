/*
 * Binds the category accordion first-item layout, whose root is a ConstraintLayout, to typed
 * fields for its selection icon and its name text. inflate creates the layout detached, optionally
 * adds it to a parent, and hands the new root to bind. bind looks up the two children by id and
 * throws, naming the first one that is missing. The root view is exposed twice, through getRoot
 * and through filterSecondBlockItemViewClRoot.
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

public final class CategoryAccordionFirstItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryAccordionItemViewIvSelected;

  @NonNull
  public final DmTextView categoryAccordionItemViewTvName;

  /**
   * Same object as rootView: bind stores the cast root here instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout filterSecondBlockItemViewClRoot;

  private CategoryAccordionFirstItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryAccordionItemViewIvSelected,
      @NonNull DmTextView categoryAccordionItemViewTvName,
      @NonNull ConstraintLayout filterSecondBlockItemViewClRoot) {
    this.rootView = rootView;
    this.categoryAccordionItemViewIvSelected = categoryAccordionItemViewIvSelected;
    this.categoryAccordionItemViewTvName = categoryAccordionItemViewTvName;
    this.filterSecondBlockItemViewClRoot = filterSecondBlockItemViewClRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryAccordionFirstItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryAccordionFirstItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false lets parent supply layout params without adding the
    // view. The explicit addView below does the attaching. parent must be non-null when
    // attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.category_accordion_first_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryAccordionFirstItemViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block can name the id that came
    // back null.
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

      // The root is cast without any lookup. A root that is not a ConstraintLayout therefore ends
      // bind with ClassCastException rather than the missing-id exception.
      ConstraintLayout filterSecondBlockItemViewClRoot = (ConstraintLayout) rootView;

      return new CategoryAccordionFirstItemViewBinding((ConstraintLayout) rootView,
          categoryAccordionItemViewIvSelected, categoryAccordionItemViewTvName,
          filterSecondBlockItemViewClRoot);
    }
    // Reached only by a break from a failed lookup, so id is never unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
