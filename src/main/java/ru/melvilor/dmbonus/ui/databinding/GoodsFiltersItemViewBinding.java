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

/**
 * Binding for goods_filters_item_view. The layout is inflated directly into a caller's parent, and
 * that parent becomes rootView; this class creates no root of its own.
 */
public final class GoodsFiltersItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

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

    private GoodsFiltersItemViewBinding(@NonNull View view, @NonNull DmTextView textView, @NonNull DmTextView textView2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull DmTextView textView3, @NonNull DmTextView textView4, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull DmTextView textView5, @NonNull DmTextView textView6, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = view;
        this.goodsFilterByAvailability = textView;
        this.goodsFilterByDelivery2 = textView2;
        this.goodsFilterFilter = frameLayout;
        this.goodsFilterFilter2 = frameLayout2;
        this.goodsFilterFilterCount = textView3;
        this.goodsFilterFilterCount2 = textView4;
        this.goodsFilterFilterLarge = view2;
        this.goodsFilterFilterLarge2 = view3;
        this.goodsFilterFilterSmall = view4;
        this.goodsFilterFilterSmall2 = view5;
        this.goodsFilterSortBy = textView5;
        this.goodsFilterSortBy2 = textView6;
        this.goodsFilterTop = constraintLayout;
        this.goodsFilterTop2 = constraintLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * All fourteen children are required. Binding stops at the first one that comes back null and
     * throws NullPointerException.
     */
    @NonNull
    public static GoodsFiltersItemViewBinding bind(@NonNull View view) {
        // id tracks the current lookup, so the throw reports which view was missing. For example,
        // if the first four lookups succeed, the message names goods_filter_filter_count.
        int id = R.id.goods_filter_by_availability;
        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (dmTextView != null) {
            id = R.id.goods_filter_by_delivery2;
            DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (dmTextView2 != null) {
                id = R.id.goods_filter_filter;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.goods_filter_filter2;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout2 != null) {
                        id = R.id.goods_filter_filter_count;
                        DmTextView dmTextView3 = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (dmTextView3 != null) {
                            id = R.id.goods_filter_filter_count2;
                            DmTextView dmTextView4 = (DmTextView) ViewBindings.findChildViewById(view, id);
                            if (dmTextView4 != null) {
                                id = R.id.goods_filter_filter_large;
                                // These four are bound as plain View, so any view type under these
                                // ids satisfies the binding and no cast here can fail.
                                View largeView = ViewBindings.findChildViewById(view, id);
                                if (largeView != null) {
                                    id = R.id.goods_filter_filter_large2;
                                    View largeView2 = ViewBindings.findChildViewById(view, id);
                                    if (largeView2 != null) {
                                        id = R.id.goods_filter_filter_small;
                                        View smallView = ViewBindings.findChildViewById(view, id);
                                        if (smallView != null) {
                                            id = R.id.goods_filter_filter_small2;
                                            View smallView2 = ViewBindings.findChildViewById(view, id);
                                            if (smallView2 != null) {
                                                id = R.id.goods_filter_sort_by;
                                                DmTextView dmTextView5 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                                if (dmTextView5 != null) {
                                                    id = R.id.goods_filter_sort_by2;
                                                    DmTextView dmTextView6 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                                    if (dmTextView6 != null) {
                                                        id = R.id.goods_filter_top;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (constraintLayout != null) {
                                                            id = R.id.goods_filter_top2;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (constraintLayout2 != null) {
                                                                // Arguments follow the constructor's declared order.
                                                                // Swapping two of the same type, such as the two
                                                                // FrameLayouts or two of the DmTextViews, still
                                                                // compiles but binds fields to the wrong views.
                                                                return new GoodsFiltersItemViewBinding(view, dmTextView, dmTextView2, frameLayout, frameLayout2, dmTextView3, dmTextView4, largeView, largeView2, smallView, smallView2, dmTextView5, dmTextView6, constraintLayout, constraintLayout2);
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
        // Reached only after a null result; id holds the id of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsFiltersItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull is not enforced at run time, so a null parent from a Java caller is rejected
        // here with NullPointerException("parent") before anything is inflated.
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout's children to viewGroup. bind then
            // searches the parent itself, so calling this twice on one parent leaves two copies of
            // the children in it.
            layoutInflater.inflate(R.layout.goods_filters_item_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
