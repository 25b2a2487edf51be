/*
 * Binds a layout that is inflated straight into a caller-supplied parent and exposes fourteen of
 * its descendants, twelve of them in pairs whose second member carries a "2" suffix. inflate
 * attaches the layout's children to the parent and then binds against the parent, so the binding's
 * root is the caller's view group rather than anything it created. bind checks each id in a fixed
 * order and stops at the first absent one, throwing NullPointerException with that id's resource
 * name. Each binding only holds references to views found in one tree and keeps no other state.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class GoodsFiltersItemViewBinding implements ViewBinding {

    /**
     * Holds whatever view bind received. When the binding is built through inflate, this is the
     * caller's parent, so getRoot hands back a view the binding did not create.
     */
    @NonNull
    private final View rootView;

    /**
     * Availability and delivery are the only children without a partner: this one has no suffixed
     * twin, and goodsFilterByDelivery2 has no unsuffixed one.
     */
    @NonNull
    public final DmTextView goodsFilterByAvailability;

    @NonNull
    public final DmTextView goodsFilterByDelivery2;

    @NonNull
    public final FrameLayout goodsFilterFilter;

    @NonNull
    public final FrameLayout goodsFilterFilter2;

    @NonNull
    public final DmTextView goodsFilterFilterCount;

    @NonNull
    public final DmTextView goodsFilterFilterCount2;

    /**
     * The four large and small fields are typed as plain View, so bind applies no cast to them and
     * the layout may declare any view class under these ids.
     */
    @NonNull
    public final View goodsFilterFilterLarge;

    @NonNull
    public final View goodsFilterFilterLarge2;

    @NonNull
    public final View goodsFilterFilterSmall;

    @NonNull
    public final View goodsFilterFilterSmall2;

    @NonNull
    public final DmTextView goodsFilterSortBy;

    @NonNull
    public final DmTextView goodsFilterSortBy2;

    @NonNull
    public final ConstraintLayout goodsFilterTop;

    @NonNull
    public final ConstraintLayout goodsFilterTop2;

    /**
     * Private, so instances come only from bind, which passes an argument only after finding it in
     * the view tree.
     */
    private GoodsFiltersItemViewBinding(@NonNull View rootView, @NonNull DmTextView goodsFilterByAvailability, @NonNull DmTextView goodsFilterByDelivery2, @NonNull FrameLayout goodsFilterFilter, @NonNull FrameLayout goodsFilterFilter2, @NonNull DmTextView goodsFilterFilterCount, @NonNull DmTextView goodsFilterFilterCount2, @NonNull View goodsFilterFilterLarge, @NonNull View goodsFilterFilterLarge2, @NonNull View goodsFilterFilterSmall, @NonNull View goodsFilterFilterSmall2, @NonNull DmTextView goodsFilterSortBy, @NonNull DmTextView goodsFilterSortBy2, @NonNull ConstraintLayout goodsFilterTop, @NonNull ConstraintLayout goodsFilterTop2) {
        this.rootView = rootView;
        this.goodsFilterByAvailability = goodsFilterByAvailability;
        this.goodsFilterByDelivery2 = goodsFilterByDelivery2;
        this.goodsFilterFilter = goodsFilterFilter;
        this.goodsFilterFilter2 = goodsFilterFilter2;
        this.goodsFilterFilterCount = goodsFilterFilterCount;
        this.goodsFilterFilterCount2 = goodsFilterFilterCount2;
        this.goodsFilterFilterLarge = goodsFilterFilterLarge;
        this.goodsFilterFilterLarge2 = goodsFilterFilterLarge2;
        this.goodsFilterFilterSmall = goodsFilterFilterSmall;
        this.goodsFilterFilterSmall2 = goodsFilterFilterSmall2;
        this.goodsFilterSortBy = goodsFilterSortBy;
        this.goodsFilterSortBy2 = goodsFilterSortBy2;
        this.goodsFilterTop = goodsFilterTop;
        this.goodsFilterTop2 = goodsFilterTop2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoodsFiltersItemViewBinding bind(@NonNull View view) {
        // Each lookup reuses id, so the throw below names the first missing child. For example, if
        // goods_filter_filter_count2 is absent, five lookups succeed, id holds
        // R.id.goods_filter_filter_count2, and the eight later ids are never checked.
        int id = R.id.goods_filter_by_availability;
        DmTextView goodsFilterByAvailability = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (goodsFilterByAvailability != null) {
            id = R.id.goods_filter_by_delivery2;
            DmTextView goodsFilterByDelivery2 = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (goodsFilterByDelivery2 != null) {
                id = R.id.goods_filter_filter;
                // A view found under this id but of another class fails the cast with
                // ClassCastException, which the missing-view message does not cover.
                FrameLayout goodsFilterFilter = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (goodsFilterFilter != null) {
                    id = R.id.goods_filter_filter2;
                    FrameLayout goodsFilterFilter2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (goodsFilterFilter2 != null) {
                        id = R.id.goods_filter_filter_count;
                        DmTextView goodsFilterFilterCount = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (goodsFilterFilterCount != null) {
                            id = R.id.goods_filter_filter_count2;
                            DmTextView goodsFilterFilterCount2 = (DmTextView) ViewBindings.findChildViewById(view, id);
                            if (goodsFilterFilterCount2 != null) {
                                id = R.id.goods_filter_filter_large;
                                View goodsFilterFilterLarge = ViewBindings.findChildViewById(view, id);
                                if (goodsFilterFilterLarge != null) {
                                    id = R.id.goods_filter_filter_large2;
                                    View goodsFilterFilterLarge2 = ViewBindings.findChildViewById(view, id);
                                    if (goodsFilterFilterLarge2 != null) {
                                        id = R.id.goods_filter_filter_small;
                                        View goodsFilterFilterSmall = ViewBindings.findChildViewById(view, id);
                                        if (goodsFilterFilterSmall != null) {
                                            id = R.id.goods_filter_filter_small2;
                                            View goodsFilterFilterSmall2 = ViewBindings.findChildViewById(view, id);
                                            if (goodsFilterFilterSmall2 != null) {
                                                id = R.id.goods_filter_sort_by;
                                                DmTextView goodsFilterSortBy = (DmTextView) ViewBindings.findChildViewById(view, id);
                                                if (goodsFilterSortBy != null) {
                                                    id = R.id.goods_filter_sort_by2;
                                                    DmTextView goodsFilterSortBy2 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                                    if (goodsFilterSortBy2 != null) {
                                                        id = R.id.goods_filter_top;
                                                        // findChildViewById searches below view, so the root
                                                        // passed in is never itself matched against any of
                                                        // these ids.
                                                        ConstraintLayout goodsFilterTop = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (goodsFilterTop != null) {
                                                            id = R.id.goods_filter_top2;
                                                            ConstraintLayout goodsFilterTop2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (goodsFilterTop2 != null) {
                                                                // The bound view itself becomes rootView; none of
                                                                // the fourteen fields refers to it.
                                                                return new GoodsFiltersItemViewBinding(view, goodsFilterByAvailability, goodsFilterByDelivery2, goodsFilterFilter, goodsFilterFilter2, goodsFilterFilterCount, goodsFilterFilterCount2, goodsFilterFilterLarge, goodsFilterFilterLarge2, goodsFilterFilterSmall, goodsFilterFilterSmall2, goodsFilterSortBy, goodsFilterSortBy2, goodsFilterTop, goodsFilterTop2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName converts id to its full
        // resource name and throws if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsFiltersItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches the layout's children to parent. bind then
            // searches the parent itself, so calling this twice on one parent leaves two copies of
            // the children in it.
            layoutInflater.inflate(R.layout.goods_filters_item_view, parent);
            return bind(parent);
        }
        // Reached only when parent is null; nothing has been inflated at that point.
        throw new NullPointerException("parent");
    }
}
