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

/**
 * View holder for the store selection map screen. All fields are final and assigned only in the
 * constructor.
 */
public final class SelectMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout selectDeliveryBottomSheet;

    @NonNull
    public final ButtonItemView selectDeliveryStoreInfoSelect;

    @NonNull
    public final LinearLayout selectDeliveryBottomSheetStoreInfoContent;

    @NonNull
    public final NotificationItemView anotherStoreView;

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

    /**
     * A second CoordinatorLayout, distinct from root.
     */
    @NonNull
    public final CoordinatorLayout baseSelectDeliveryStoreListMainWrapper;

    /**
     * Typed as a plain View, so callers needing a specific subtype must cast.
     */
    @NonNull
    public final View bigButtTopDivider;

    @NonNull
    public final BaseSelectMapFooterItemView selectDeliveryBottomSheetContentFooter;

    @NonNull
    public final RecyclerView selectDeliveryList;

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
    public SelectMapBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull NotificationItemView notificationItemView, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull BaseSelectMapFooterItemView baseSelectMapFooterItemView, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TextFieldItemView textFieldItemView, @NonNull MapStoreInfoView mapStoreInfoView, @NonNull ButtonItemView buttonItemView, @NonNull ButtonItemView buttonItemView2, @NonNull DmTextView dmTextView, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull Space space) {
        this.root = coordinatorLayout;
        this.anotherStoreShimmer = shimmerFrameLayout;
        this.anotherStoreView = notificationItemView;
        this.baseSelectDeliveryStoreListMainWrapper = coordinatorLayout2;
        this.bigButtTopDivider = view;
        this.selectDeliveryBottomSheet = linearLayout;
        this.selectDeliveryBottomSheetContent = linearLayout2;
        this.selectDeliveryBottomSheetContentFooter = baseSelectMapFooterItemView;
        this.selectDeliveryBottomSheetStoreInfo = linearLayout3;
        this.selectDeliveryBottomSheetStoreInfoContent = linearLayout4;
        this.selectDeliveryError = bigProgressErrorView;
        this.selectDeliveryFilterList = recyclerView;
        this.selectDeliveryList = recyclerView2;
        this.selectDeliverySearch = textFieldItemView;
        this.selectDeliveryStoreInfo = mapStoreInfoView;
        this.selectDeliveryStoreInfoCancel = buttonItemView;
        this.selectDeliveryStoreInfoSelect = buttonItemView2;
        this.selectDeliveryStoreListTitle = dmTextView;
        this.selectDeliveryStoreListTopViews = linearLayout5;
        this.selectDeliveryStoreSelectBtns = linearLayout6;
        this.selectDeliveryStoreUserLocation = imageView;
        this.selectDeliveryStoreUserLocationContainer = frameLayout;
        this.selectDeliveryUpdateStores = fragmentContainerView;
        this.spaceAboveBottomSheet = space;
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
