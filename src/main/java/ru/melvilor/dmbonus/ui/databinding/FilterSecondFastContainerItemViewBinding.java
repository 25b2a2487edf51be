/*
 * Wraps a container for fast filters made of two nested ConstraintLayouts, a category sort view,
 * two delivery views of the same type, a RecyclerView, an elevation frame and a delimiter view.
 * inflate adds the layout's content straight into the required parent and binds the parent as the
 * root, so getRoot returns the caller's container. bind looks up all eight children by ID in a
 * fixed order and throws, naming the first one missing. As a result, a binding it returns never
 * has a null field.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortView;
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView;

public final class FilterSecondFastContainerItemViewBinding implements ViewBinding {
  /**
   * When built by inflate, this is the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by ID under the root like every other field, and distinct from clRoot.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FilterCategorySortView filterCategorySort;

  @NonNull
  public final FilterSecondDeliveryItemView filterSecondDeliveryView;

  /**
   * Second instance of the delivery view type, bound under its own ID; both instances must be
   * present.
   */
  @NonNull
  public final FilterSecondDeliveryItemView filterSecondDeliveryViewNew;

  @NonNull
  public final FrameLayout flElevation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View vDelimetr;

  private FilterSecondFastContainerItemViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clRoot,
      @NonNull FilterCategorySortView filterCategorySort,
      @NonNull FilterSecondDeliveryItemView filterSecondDeliveryView,
      @NonNull FilterSecondDeliveryItemView filterSecondDeliveryViewNew,
      @NonNull FrameLayout flElevation, @NonNull RecyclerView recyclerView,
      @NonNull View vDelimetr) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clRoot = clRoot;
    this.filterCategorySort = filterCategorySort;
    this.filterSecondDeliveryView = filterSecondDeliveryView;
    this.filterSecondDeliveryViewNew = filterSecondDeliveryViewNew;
    this.flElevation = flElevation;
    this.recyclerView = recyclerView;
    this.vDelimetr = vDelimetr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondFastContainerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be omitted, because the layout's content is merged into it and it becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent here, which is why parent, not a new view, is passed to
    // bind.
    inflater.inflate(R.layout.filter_second_fast_container_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterSecondFastContainerItemViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds its resource ID for the error message.
    int id;
    // Each failed lookup breaks out with id still set, so only the first missing child is reported
    // even if several are absent.
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.filter_category_sort;
      FilterCategorySortView filterCategorySort =
          (FilterCategorySortView) ViewBindings.findChildViewById(rootView, id);
      if (filterCategorySort == null) {
        break missingId;
      }

      id = R.id.filter_second_delivery_view;
      FilterSecondDeliveryItemView filterSecondDeliveryView =
          (FilterSecondDeliveryItemView) ViewBindings.findChildViewById(rootView, id);
      if (filterSecondDeliveryView == null) {
        break missingId;
      }

      // Both delivery views must exist; if either is missing, the whole bind aborts.
      id = R.id.filter_second_delivery_view_new;
      FilterSecondDeliveryItemView filterSecondDeliveryViewNew =
          (FilterSecondDeliveryItemView) ViewBindings.findChildViewById(rootView, id);
      if (filterSecondDeliveryViewNew == null) {
        break missingId;
      }

      id = R.id.fl_elevation;
      FrameLayout flElevation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flElevation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_delimetr;
      // No cast is made, so a view of any type with this ID is accepted.
      View vDelimetr = ViewBindings.findChildViewById(rootView, id);
      if (vDelimetr == null) {
        break missingId;
      }

      return new FilterSecondFastContainerItemViewBinding(rootView, clParent, clRoot,
          filterCategorySort, filterSecondDeliveryView, filterSecondDeliveryViewNew, flElevation,
          recyclerView, vDelimetr);
    }
    // Maps the ID of the first missing child to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
