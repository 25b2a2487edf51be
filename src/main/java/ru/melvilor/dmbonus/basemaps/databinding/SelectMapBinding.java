/*
 * Binding for the store-selection map screen: a CoordinatorLayout root, a second CoordinatorLayout
 * wrapper, and bottom-sheet views for the store list, filters, search, store info and its buttons,
 * a shimmer placeholder and a fragment container. The constructor stores the twenty-four views it
 * is given and finds or checks nothing.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItemView;
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfoView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class SelectMapBinding implements ViewBinding {
    /**
     * Fields are declared in a different order from the constructor parameters, which follow root
     * in alphabetical order. Reading down the fields therefore does not give the argument order.
     */
    @NonNull
    public final LinearLayout selectDeliveryBottomSheet;

    @NonNull
    public final ButtonItemView selectDeliveryStoreInfoSelect;

    @NonNull
    public final LinearLayout selectDeliveryBottomSheetStoreInfoContent;

    /**
     * anotherStoreView and anotherStoreShimmer are separate fields; ShimmerFrameLayout is the
     * shimmer library's animated placeholder container.
     */
    @NonNull
    public final NotificationItemView anotherStoreView;

    /**
     * A Space draws nothing and only takes up room in the layout.
     */
    @NonNull
    public final Space spaceAboveBottomSheet;

    @NonNull
    public final MapStoreInfoView selectDeliveryStoreInfo;

    @NonNull
    public final ButtonItemView selectDeliveryStoreInfoCancel;

    @NonNull
    public final TextFieldItemView selectDeliverySearch;

    @NonNull
    public final RecyclerView selectDeliveryFilterList;

    @NonNull
    public final BigProgressErrorView selectDeliveryError;

    @NonNull
    public final FrameLayout selectDeliveryStoreUserLocationContainer;

    @NonNull
    public final ShimmerFrameLayout anotherStoreShimmer;

    @NonNull
    public final DmTextView selectDeliveryStoreListTitle;

    @NonNull
    public final CoordinatorLayout baseSelectDeliveryStoreListMainWrapper;

    @NonNull
    public final View bigButtTopDivider;

    /**
     * Footer of the sheet content, the same BaseSelectMapFooterItemView type that
     * MapFooterBinding.inflate requires as its parent.
     */
    @NonNull
    public final BaseSelectMapFooterItemView selectDeliveryBottomSheetContentFooter;

    @NonNull
    public final RecyclerView selectDeliveryList;

    /**
     * FragmentContainerView hosts a child fragment inside this layout; this class does not choose
     * which fragment.
     */
    @NonNull
    public final FragmentContainerView selectDeliveryUpdateStores;

    @NonNull
    public final LinearLayout selectDeliveryStoreListTopViews;

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LinearLayout selectDeliveryBottomSheetContent;

    @NonNull
    public final LinearLayout selectDeliveryBottomSheetStoreInfo;

    @NonNull
    public final LinearLayout selectDeliveryStoreSelectBtns;

    @NonNull
    public final ImageView selectDeliveryStoreUserLocation;

    /**
     * Positional arguments with repeated types: two CoordinatorLayouts (root first), six
     * LinearLayouts, two RecyclerViews (selectDeliveryFilterList then selectDeliveryList) and two
     * ButtonItemViews (selectDeliveryStoreInfoCancel then selectDeliveryStoreInfoSelect). A mismatched order compiles but binds the wrong views.
     */
    public SelectMapBinding(@NonNull CoordinatorLayout root, @NonNull ShimmerFrameLayout anotherStoreShimmer, @NonNull NotificationItemView anotherStoreView, @NonNull CoordinatorLayout baseSelectDeliveryStoreListMainWrapper, @NonNull View bigButtTopDivider, @NonNull LinearLayout selectDeliveryBottomSheet, @NonNull LinearLayout selectDeliveryBottomSheetContent, @NonNull BaseSelectMapFooterItemView selectDeliveryBottomSheetContentFooter, @NonNull LinearLayout selectDeliveryBottomSheetStoreInfo, @NonNull LinearLayout selectDeliveryBottomSheetStoreInfoContent, @NonNull BigProgressErrorView selectDeliveryError, @NonNull RecyclerView selectDeliveryFilterList, @NonNull RecyclerView selectDeliveryList, @NonNull TextFieldItemView selectDeliverySearch, @NonNull MapStoreInfoView selectDeliveryStoreInfo, @NonNull ButtonItemView selectDeliveryStoreInfoCancel, @NonNull ButtonItemView selectDeliveryStoreInfoSelect, @NonNull DmTextView selectDeliveryStoreListTitle, @NonNull LinearLayout selectDeliveryStoreListTopViews, @NonNull LinearLayout selectDeliveryStoreSelectBtns, @NonNull ImageView selectDeliveryStoreUserLocation, @NonNull FrameLayout selectDeliveryStoreUserLocationContainer, @NonNull FragmentContainerView selectDeliveryUpdateStores, @NonNull Space spaceAboveBottomSheet) {
        // Each assignment matches one parameter. Adding a view means a new parameter, field and
        // assignment in the same alphabetical slot.
        this.root = root;
        this.anotherStoreShimmer = anotherStoreShimmer;
        this.anotherStoreView = anotherStoreView;
        this.baseSelectDeliveryStoreListMainWrapper = baseSelectDeliveryStoreListMainWrapper;
        this.bigButtTopDivider = bigButtTopDivider;
        this.selectDeliveryBottomSheet = selectDeliveryBottomSheet;
        this.selectDeliveryBottomSheetContent = selectDeliveryBottomSheetContent;
        this.selectDeliveryBottomSheetContentFooter = selectDeliveryBottomSheetContentFooter;
        this.selectDeliveryBottomSheetStoreInfo = selectDeliveryBottomSheetStoreInfo;
        this.selectDeliveryBottomSheetStoreInfoContent = selectDeliveryBottomSheetStoreInfoContent;
        this.selectDeliveryError = selectDeliveryError;
        this.selectDeliveryFilterList = selectDeliveryFilterList;
        this.selectDeliveryList = selectDeliveryList;
        this.selectDeliverySearch = selectDeliverySearch;
        this.selectDeliveryStoreInfo = selectDeliveryStoreInfo;
        this.selectDeliveryStoreInfoCancel = selectDeliveryStoreInfoCancel;
        this.selectDeliveryStoreInfoSelect = selectDeliveryStoreInfoSelect;
        this.selectDeliveryStoreListTitle = selectDeliveryStoreListTitle;
        this.selectDeliveryStoreListTopViews = selectDeliveryStoreListTopViews;
        this.selectDeliveryStoreSelectBtns = selectDeliveryStoreSelectBtns;
        this.selectDeliveryStoreUserLocation = selectDeliveryStoreUserLocation;
        this.selectDeliveryStoreUserLocationContainer = selectDeliveryStoreUserLocationContainer;
        this.selectDeliveryUpdateStores = selectDeliveryUpdateStores;
        this.spaceAboveBottomSheet = spaceAboveBottomSheet;
    }

    /**
     * Returns the first CoordinatorLayout, not baseSelectDeliveryStoreListMainWrapper.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
