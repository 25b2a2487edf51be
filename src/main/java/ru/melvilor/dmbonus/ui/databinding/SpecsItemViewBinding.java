/*
 * Turns the specs_item_view layout into a holder of typed view references. Either inflate method
 * builds the view tree and passes its root to bind. bind finds six required children by id in a
 * fixed order and stores them, with the root, in final fields. The LinearLayout root fills both
 * rootView and specsItemTop, so that field needs no lookup. If any required child is absent, bind
 * throws a NullPointerException naming the first missing view's resource, and no binding is
 * produced.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SpecsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout specsItemExtraSizes;

  @NonNull
  public final HorizontalScrollView specsItemHorizontalScrollView;

  @NonNull
  public final DmTextView specsItemSizeLinear;

  @NonNull
  public final DmTextView specsItemSizeManufacturer;

  @NonNull
  public final LinearLayout specsItemSizesContainer;

  @NonNull
  public final DmTextView specsItemSizesTable;

  @NonNull
  public final LinearLayout specsItemTop;

  private SpecsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout specsItemExtraSizes,
      @NonNull HorizontalScrollView specsItemHorizontalScrollView,
      @NonNull DmTextView specsItemSizeLinear, @NonNull DmTextView specsItemSizeManufacturer,
      @NonNull LinearLayout specsItemSizesContainer, @NonNull DmTextView specsItemSizesTable,
      @NonNull LinearLayout specsItemTop) {
    this.rootView = rootView;
    this.specsItemExtraSizes = specsItemExtraSizes;
    this.specsItemHorizontalScrollView = specsItemHorizontalScrollView;
    this.specsItemSizeLinear = specsItemSizeLinear;
    this.specsItemSizeManufacturer = specsItemSizeManufacturer;
    this.specsItemSizesContainer = specsItemSizesContainer;
    this.specsItemSizesTable = specsItemSizesTable;
    this.specsItemTop = specsItemTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root carries no layout params from a
   * parent until the caller adds it to one.
   */
  @NonNull
  public static SpecsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent for the root's layout params but never attaches it. Attaching is done
   * here with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static SpecsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.specs_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already built tree whose root is a LinearLayout; another root type makes the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static SpecsItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.specs_item_extra_sizes;
      LinearLayout specsItemExtraSizes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (specsItemExtraSizes == null) {
        break missingId;
      }

      id = R.ViewIds.specs_item_horizontal_scroll_view;
      HorizontalScrollView specsItemHorizontalScrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (specsItemHorizontalScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.specs_item_size_linear;
      DmTextView specsItemSizeLinear = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (specsItemSizeLinear == null) {
        break missingId;
      }

      id = R.ViewIds.specs_item_size_manufacturer;
      DmTextView specsItemSizeManufacturer = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (specsItemSizeManufacturer == null) {
        break missingId;
      }

      id = R.ViewIds.specs_item_sizes_container;
      LinearLayout specsItemSizesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (specsItemSizesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.specs_item_sizes_table;
      DmTextView specsItemSizesTable = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (specsItemSizesTable == null) {
        break missingId;
      }

      // Uses the root itself rather than a child lookup, so specsItemTop and getRoot return the
      // same object.
      LinearLayout specsItemTop = (LinearLayout) rootView;

      return new SpecsItemViewBinding((LinearLayout) rootView, specsItemExtraSizes,
          specsItemHorizontalScrollView, specsItemSizeLinear, specsItemSizeManufacturer,
          specsItemSizesContainer, specsItemSizesTable, specsItemTop);
    }
    // Reached only through a break. For example, if the first three lookups succeed and
    // specs_item_size_manufacturer is absent, id holds that entry and the message ends with its
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
