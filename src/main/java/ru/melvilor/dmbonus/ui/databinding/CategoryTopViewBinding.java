/*
 * Binds the category_top_view header: a LinearLayout root holding icons, several text labels, a
 * ButtonNarrowItemView, and an accordion made of a ConstraintLayout and its text. bind resolves
 * all ten children by id in a fixed sequence and builds the binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first absent id. The inflate overloads
 * create the tree with attachToRoot false, optionally add it to the parent, and pass the new root
 * to bind, so getRoot returns the inflated LinearLayout.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CategoryTopViewBinding implements ViewBinding {
  /**
   * Root of the tree. It is typed as LinearLayout so callers can use layout methods without
   * casting, and it is set only through bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DmTextView categoryTopViewBottomLabel;

  @NonNull
  public final ButtonNarrowItemView categoryTopViewButtonNarrow;

  /**
   * Container of the accordion section. categoryTopViewTvAccordion is looked up separately by its
   * own id; nothing here checks that it sits inside this container.
   */
  @NonNull
  public final ConstraintLayout categoryTopViewClAccordion;

  @NonNull
  public final DmTextView categoryTopViewCount;

  @NonNull
  public final DmTextView categoryTopViewGoodsCountText;

  @NonNull
  public final ImageView categoryTopViewIconEnd;

  @NonNull
  public final ImageView categoryTopViewIconStart;

  @NonNull
  public final DmTextView categoryTopViewLabel;

  @NonNull
  public final DmTextView categoryTopViewTitle;

  @NonNull
  public final DmTextView categoryTopViewTvAccordion;

  private CategoryTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull DmTextView categoryTopViewBottomLabel,
      @NonNull ButtonNarrowItemView categoryTopViewButtonNarrow,
      @NonNull ConstraintLayout categoryTopViewClAccordion,
      @NonNull DmTextView categoryTopViewCount,
      @NonNull DmTextView categoryTopViewGoodsCountText, @NonNull ImageView categoryTopViewIconEnd,
      @NonNull ImageView categoryTopViewIconStart, @NonNull DmTextView categoryTopViewLabel,
      @NonNull DmTextView categoryTopViewTitle,
      @NonNull DmTextView categoryTopViewTvAccordion) {
    this.rootView = rootView;
    this.categoryTopViewBottomLabel = categoryTopViewBottomLabel;
    this.categoryTopViewButtonNarrow = categoryTopViewButtonNarrow;
    this.categoryTopViewClAccordion = categoryTopViewClAccordion;
    this.categoryTopViewCount = categoryTopViewCount;
    this.categoryTopViewGoodsCountText = categoryTopViewGoodsCountText;
    this.categoryTopViewIconEnd = categoryTopViewIconEnd;
    this.categoryTopViewIconStart = categoryTopViewIconStart;
    this.categoryTopViewLabel = categoryTopViewLabel;
    this.categoryTopViewTitle = categoryTopViewTitle;
    this.categoryTopViewTvAccordion = categoryTopViewTvAccordion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order of the fields, and id is overwritten before each. For example,
    // if the count text and both icons are missing, id ends at category_top_view_count and that
    // name is reported, because the break happens before the icons are searched.
    missingId: {
      id = R.ViewIds.category_top_view__bottom_label;
      DmTextView categoryTopViewBottomLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewBottomLabel == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_button_narrow;
      // The cast assumes the layout declares this id on a ButtonNarrowItemView. A different view
      // type raises ClassCastException instead of the missing-view error.
      ButtonNarrowItemView categoryTopViewButtonNarrow = (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewButtonNarrow == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_cl_accordion;
      ConstraintLayout categoryTopViewClAccordion = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewClAccordion == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_count;
      DmTextView categoryTopViewCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewCount == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_goods_count_text;
      DmTextView categoryTopViewGoodsCountText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewGoodsCountText == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_icon_end;
      ImageView categoryTopViewIconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewIconEnd == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_icon_start;
      ImageView categoryTopViewIconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewIconStart == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_label;
      DmTextView categoryTopViewLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewLabel == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_title;
      DmTextView categoryTopViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewTitle == null) {
        break missingId;
      }

      id = R.ViewIds.category_top_view_tv_accordion;
      DmTextView categoryTopViewTvAccordion = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTopViewTvAccordion == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, after all lookups have succeeded.
      return new CategoryTopViewBinding((LinearLayout) rootView, categoryTopViewBottomLabel,
          categoryTopViewButtonNarrow, categoryTopViewClAccordion, categoryTopViewCount,
          categoryTopViewGoodsCountText, categoryTopViewIconEnd, categoryTopViewIconStart,
          categoryTopViewLabel, categoryTopViewTitle, categoryTopViewTvAccordion);
    }
    // This line is reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens below. A null parent is therefore only
    // valid together with attachToParent false.
    View root = inflater.inflate(R.layout.category_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
