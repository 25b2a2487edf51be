/*
 * Holds typed references to the views of the select-delivery layout, so callers reach them as
 * fields instead of looking ids up again. Instances come from the static bind, which passes the
 * root view to the invoke of a Kotlin object and returns whatever that builds. The public
 * constructor only stores the fifteen references it is given. getRoot returns the same
 * ConstraintLayout held in the public root field, so both always point at one view.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryBindFunction;
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;

/**
 * View holder for fragment_base_select_delivery: the map, the mode switcher, the region view and
 * the three included sheets (courier address, filters, store list). bind looks the views up through
 * SelectDeliveryBindFunction, which checks every id and builds the included bindings.
 */
public final class FragmentBaseSelectDeliveryBinding implements ViewBinding {
    /**
     * Public, so code can use the field or getRoot and get the same object.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The three included sheets are kept as their own bindings, not as views, so their children
     * are reached through those objects' fields.
     */
    @NonNull
    public final CourierAddressLayoutBinding layoutSelectDeliveryCourierAddress;
    @NonNull
    public final MainButtonDialogBinding layoutSelectDeliveryFilters;
    @NonNull
    public final SelectMapBinding layoutSelectDeliveryStoreList;
    @NonNull
    public final FrameLayout selectDeliveryAppBar;
    /**
     * One of two BigProgressErrorView fields; keep it apart from selectDeliveryProgress when
     * wiring request states.
     */
    @NonNull
    public final BigProgressErrorView selectDeliveryChangeRegionProgress;
    /**
     * One of two RecyclerView fields, beside selectDeliveryFilter; each needs its own adapter.
     */
    @NonNull
    public final RecyclerView selectDeliveryFavoriteAddresses;
    @NonNull
    public final RecyclerView selectDeliveryFilter;
    @NonNull
    public final FrameLayout selectDeliveryFilterContainer;
    @NonNull
    public final DmMapView selectDeliveryMap;
    @NonNull
    public final SegmentedControlItemView selectDeliveryModeSwitcher;
    @NonNull
    public final BigProgressErrorView selectDeliveryProgress;
    @NonNull
    public final BasketRegionView selectDeliveryRegion;
    @NonNull
    public final DmToolbarView selectDeliveryToolbar;
    @NonNull
    public final Space selectDeliveryWithoutMapContainerInset;

    /**
     * Public, so instances can be created outside this class. Each argument is declared NonNull
     * and stored without a check, so a null passed here only fails later, when that field is used.
     */
    public FragmentBaseSelectDeliveryBinding(@NonNull ConstraintLayout root, @NonNull CourierAddressLayoutBinding layoutSelectDeliveryCourierAddress, @NonNull MainButtonDialogBinding layoutSelectDeliveryFilters, @NonNull SelectMapBinding layoutSelectDeliveryStoreList, @NonNull FrameLayout selectDeliveryAppBar, @NonNull BigProgressErrorView selectDeliveryChangeRegionProgress, @NonNull RecyclerView selectDeliveryFavoriteAddresses, @NonNull RecyclerView selectDeliveryFilter, @NonNull FrameLayout selectDeliveryFilterContainer, @NonNull DmMapView selectDeliveryMap, @NonNull SegmentedControlItemView selectDeliveryModeSwitcher, @NonNull BigProgressErrorView selectDeliveryProgress, @NonNull BasketRegionView selectDeliveryRegion, @NonNull DmToolbarView selectDeliveryToolbar, @NonNull Space selectDeliveryWithoutMapContainerInset) {
        this.root = root;
        this.layoutSelectDeliveryCourierAddress = layoutSelectDeliveryCourierAddress;
        this.layoutSelectDeliveryFilters = layoutSelectDeliveryFilters;
        this.layoutSelectDeliveryStoreList = layoutSelectDeliveryStoreList;
        this.selectDeliveryAppBar = selectDeliveryAppBar;
        this.selectDeliveryChangeRegionProgress = selectDeliveryChangeRegionProgress;
        this.selectDeliveryFavoriteAddresses = selectDeliveryFavoriteAddresses;
        this.selectDeliveryFilter = selectDeliveryFilter;
        this.selectDeliveryFilterContainer = selectDeliveryFilterContainer;
        this.selectDeliveryMap = selectDeliveryMap;
        this.selectDeliveryModeSwitcher = selectDeliveryModeSwitcher;
        this.selectDeliveryProgress = selectDeliveryProgress;
        this.selectDeliveryRegion = selectDeliveryRegion;
        this.selectDeliveryToolbar = selectDeliveryToolbar;
        this.selectDeliveryWithoutMapContainerInset = selectDeliveryWithoutMapContainerInset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentBaseSelectDeliveryBinding bind(@NonNull View rootView) {
        // INSTANCE is the singleton field of a Kotlin object. Any exception from a missing or
        // mistyped view comes out of that invoke, not from this method.
        return SelectDeliveryBindFunction.INSTANCE.invoke(rootView);
    }
}
