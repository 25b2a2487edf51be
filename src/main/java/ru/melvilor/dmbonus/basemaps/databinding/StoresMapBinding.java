/*
 * Top-level binding for the stores map screen. It nests three child bindings (courier address
 * layout, main button dialog and select-map layout) alongside its own map, containers, toolbar
 * with search and suggestion lists, region view, mode tabs and two progress-error views. The
 * constructor stores references only, and getRoot returns the ConstraintLayout.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;

public final class StoresMapBinding implements ViewBinding {
    @NonNull
    public final BasketRegionView basketRegion;

    @NonNull
    public final BigProgressErrorView bottomProgressError;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final DmMapView mainMap;

    @NonNull
    public final SegmentedControlItemView modeTabLayout;

    @NonNull
    public final DmToolbarView searchToolbar;

    @NonNull
    public final RecyclerView searchToolbarList;

    @NonNull
    public final RecyclerView searchToolbarSuggestList;

    @NonNull
    public final Space searchToolbarSuggestListStub;

    /**
     * The nested binding here is reached through its own fields and its getRoot, not through
     * findViewById on this binding.
     */
    @NonNull
    public final MainButtonDialogBinding sheetContent;

    /**
     * The courier address layout binding is held under the field name sheetHeader.
     */
    @NonNull
    public final CourierAddressLayoutBinding sheetHeader;

    @NonNull
    public final BigProgressErrorView topProgressError;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SelectMapBinding baseSelectMap;

    @NonNull
    public final FrameLayout mapContainer;

    /**
     * Parameter names are generic, so order is the only guide. After the ConstraintLayout root
     * come the courier, main button dialog and select-map bindings, then container,
     * bottomProgressError, searchToolbarList, searchToolbarSuggestList, mapContainer, mainMap,
     * modeTabLayout, topProgressError, basketRegion, searchToolbar and space. Swapping the two
     * RecyclerViews, FrameLayouts or BigProgressErrorViews still compiles.
     */
    public StoresMapBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CourierAddressLayoutBinding courierAddressLayoutBinding, @NonNull MainButtonDialogBinding mainButtonDialogBinding, @NonNull SelectMapBinding selectMapBinding, @NonNull FrameLayout frameLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull FrameLayout frameLayout2, @NonNull DmMapView dmMapView, @NonNull SegmentedControlItemView segmentedControlItemView, @NonNull BigProgressErrorView bigProgressErrorView2, @NonNull BasketRegionView basketRegionView, @NonNull DmToolbarView dmToolbarView, @NonNull Space space) {
        this.root = constraintLayout;
        this.sheetHeader = courierAddressLayoutBinding;
        this.sheetContent = mainButtonDialogBinding;
        this.baseSelectMap = selectMapBinding;
        this.container = frameLayout;
        this.bottomProgressError = bigProgressErrorView;
        this.searchToolbarList = recyclerView;
        this.searchToolbarSuggestList = recyclerView2;
        this.mapContainer = frameLayout2;
        this.mainMap = dmMapView;
        this.modeTabLayout = segmentedControlItemView;
        this.topProgressError = bigProgressErrorView2;
        this.basketRegion = basketRegionView;
        this.searchToolbar = dmToolbarView;
        this.searchToolbarSuggestListStub = space;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
