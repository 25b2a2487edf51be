/*
 * Binds filters_fast_container_item_view after it is inflated into a given parent, which becomes
 * the binding's root. The layout contributes a ConstraintLayout, two FilterCategorySortView
 * instances, a ReceivingSegmentControlItemView, two FilterSecondDeliveryItemView instances, a
 * FrameLayout and a RecyclerView. bind finds each by id in that order and throws a
 * NullPointerException naming the first id it cannot find. Views of the same type are told apart
 * only by their ids, so swapping those ids in the layout swaps which field each view lands in.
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
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItemView;

public final class FiltersFastContainerItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by the cl_root id beneath the root, so it is a different view from rootView, unlike the
   * root-typed clRoot fields in bindings built from a standalone inflate.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FilterCategorySortView filterCategorySort;

  @NonNull
  public final FilterCategorySortView filterCategorySortBottom;

  @NonNull
  public final ReceivingSegmentControlItemView filterReceivingSegment;

  @NonNull
  public final FilterSecondDeliveryItemView filterSecondDeliveryView;

  @NonNull
  public final FilterSecondDeliveryItemView filterSecondDeliveryViewNew;

  @NonNull
  public final FrameLayout flElevation;

  @NonNull
  public final RecyclerView recyclerView;

  private FiltersFastContainerItemViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FilterCategorySortView filterCategorySort,
      @NonNull FilterCategorySortView filterCategorySortBottom,
      @NonNull ReceivingSegmentControlItemView filterReceivingSegment,
      @NonNull FilterSecondDeliveryItemView filterSecondDeliveryView,
      @NonNull FilterSecondDeliveryItemView filterSecondDeliveryViewNew,
      @NonNull FrameLayout flElevation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.filterCategorySort = filterCategorySort;
    this.filterCategorySortBottom = filterCategorySortBottom;
    this.filterReceivingSegment = filterReceivingSegment;
    this.filterSecondDeliveryView = filterSecondDeliveryView;
    this.filterSecondDeliveryViewNew = filterSecondDeliveryViewNew;
    this.flElevation = flElevation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersFastContainerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the attach below: the two-argument LayoutInflater.inflate attaches only when given a
    // non-null root, and bind needs that root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views into parent. bind(parent) then searches all of parent's
    // descendants, so a view with a matching id that is already in parent and earlier in child
    // order is bound instead of the new one.
    inflater.inflate(R.layout.filters_fast_container_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FiltersFastContainerItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_root;
      // Each lookup is cast to a concrete class; a view with the right id but another class throws
      // ClassCastException rather than the missing-view exception.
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

      id = R.id.filter_category_sort_bottom;
      FilterCategorySortView filterCategorySortBottom =
          (FilterCategorySortView) ViewBindings.findChildViewById(rootView, id);
      if (filterCategorySortBottom == null) {
        break missingId;
      }

      id = R.id.filter_receiving_segment;
      ReceivingSegmentControlItemView filterReceivingSegment =
          (ReceivingSegmentControlItemView) ViewBindings.findChildViewById(rootView, id);
      if (filterReceivingSegment == null) {
        break missingId;
      }

      id = R.id.filter_second_delivery_view;
      FilterSecondDeliveryItemView filterSecondDeliveryView =
          (FilterSecondDeliveryItemView) ViewBindings.findChildViewById(rootView, id);
      if (filterSecondDeliveryView == null) {
        break missingId;
      }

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
      // This is the last lookup; reaching the constructor means all eight views were found, so
      // every public field is non-null.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FiltersFastContainerItemViewBinding(rootView, clRoot, filterCategorySort,
          filterCategorySortBottom, filterReceivingSegment, filterSecondDeliveryView,
          filterSecondDeliveryViewNew, flElevation, recyclerView);
    }
    // id still holds the value set before the failed lookup. For example, a missing recycler_view
    // after seven successful lookups reports recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
