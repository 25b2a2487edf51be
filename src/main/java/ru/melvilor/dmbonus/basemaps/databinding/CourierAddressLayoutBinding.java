/*
 * Holds typed references to the views of the courier address layout, so callers reach them through
 * fields. The constructor only stores the twenty views it is given and inflates, finds or checks
 * nothing. getRoot returns the CoordinatorLayout as the top view required by ViewBinding.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DmSafeRecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class CourierAddressLayoutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final DmTextView mapCourierAddressTitle;
    @NonNull
    public final NotificationItemView mapCourierInfoExtendedError;
    @NonNull
    public final CourierAddressAdditionalItemView selectDeliveryAddressAdditionalFields;
    @NonNull
    public final LinearLayout selectDeliveryAddressBackground;
    @NonNull
    public final FrameLayout selectDeliveryAddressBottomSheet;
    @NonNull
    public final ButtonItemView selectDeliveryAddressContinue;
    /**
     * Courier address list; DmSafeRecyclerView is a project class placed in the androidx
     * recyclerview package.
     */
    @NonNull
    public final DmSafeRecyclerView selectDeliveryAddressCourierList;
    /**
     * Search text field, a TextFieldItemView like the search fields in MapFooterBinding and
     * SelectMapBinding.
     */
    @NonNull
    public final TextFieldItemView selectDeliveryAddressCourierSearch;
    @NonNull
    public final DmTextView selectDeliveryAddressCourierTitle;
    @NonNull
    public final FrameLayout selectDeliveryAddressDragView;
    @NonNull
    public final PinDeliveryItemView selectDeliveryAddressIcon;
    @NonNull
    public final DmTextView selectDeliveryAddressIconHint;
    @NonNull
    public final LinearLayout selectDeliveryAddressIconViews;
    @NonNull
    public final LinearLayout selectDeliveryAddressPeekViews;
    @NonNull
    public final BigProgressErrorView selectDeliveryAddressProgress;
    @NonNull
    public final FrameLayout selectDeliveryAddressRecyclerContainer;
    @NonNull
    public final NestedScrollView selectDeliveryAddressScrollView;
    @NonNull
    public final ImageView selectDeliveryCourierUserLocation;
    @NonNull
    public final FrameLayout selectDeliveryCourierUserLocationContainer;

    /**
     * Arguments bind strictly by position: root first, then the fields in alphabetical order.
     * Same-typed arguments, such as three LinearLayouts, four FrameLayouts and three DmTextViews,
     * can be swapped without a compile error. A new view must therefore take the matching slot in
     * both the signature and every call.
     */
    public CourierAddressLayoutBinding(@NonNull CoordinatorLayout root, @NonNull DmTextView mapCourierAddressTitle, @NonNull NotificationItemView mapCourierInfoExtendedError, @NonNull CourierAddressAdditionalItemView selectDeliveryAddressAdditionalFields, @NonNull LinearLayout selectDeliveryAddressBackground, @NonNull FrameLayout selectDeliveryAddressBottomSheet, @NonNull ButtonItemView selectDeliveryAddressContinue, @NonNull DmSafeRecyclerView selectDeliveryAddressCourierList, @NonNull TextFieldItemView selectDeliveryAddressCourierSearch, @NonNull DmTextView selectDeliveryAddressCourierTitle, @NonNull FrameLayout selectDeliveryAddressDragView, @NonNull PinDeliveryItemView selectDeliveryAddressIcon, @NonNull DmTextView selectDeliveryAddressIconHint, @NonNull LinearLayout selectDeliveryAddressIconViews, @NonNull LinearLayout selectDeliveryAddressPeekViews, @NonNull BigProgressErrorView selectDeliveryAddressProgress, @NonNull FrameLayout selectDeliveryAddressRecyclerContainer, @NonNull NestedScrollView selectDeliveryAddressScrollView, @NonNull ImageView selectDeliveryCourierUserLocation, @NonNull FrameLayout selectDeliveryCourierUserLocationContainer) {
        this.root = root;
        this.mapCourierAddressTitle = mapCourierAddressTitle;
        this.mapCourierInfoExtendedError = mapCourierInfoExtendedError;
        this.selectDeliveryAddressAdditionalFields = selectDeliveryAddressAdditionalFields;
        this.selectDeliveryAddressBackground = selectDeliveryAddressBackground;
        this.selectDeliveryAddressBottomSheet = selectDeliveryAddressBottomSheet;
        this.selectDeliveryAddressContinue = selectDeliveryAddressContinue;
        this.selectDeliveryAddressCourierList = selectDeliveryAddressCourierList;
        this.selectDeliveryAddressCourierSearch = selectDeliveryAddressCourierSearch;
        this.selectDeliveryAddressCourierTitle = selectDeliveryAddressCourierTitle;
        this.selectDeliveryAddressDragView = selectDeliveryAddressDragView;
        this.selectDeliveryAddressIcon = selectDeliveryAddressIcon;
        this.selectDeliveryAddressIconHint = selectDeliveryAddressIconHint;
        this.selectDeliveryAddressIconViews = selectDeliveryAddressIconViews;
        this.selectDeliveryAddressPeekViews = selectDeliveryAddressPeekViews;
        this.selectDeliveryAddressProgress = selectDeliveryAddressProgress;
        this.selectDeliveryAddressRecyclerContainer = selectDeliveryAddressRecyclerContainer;
        this.selectDeliveryAddressScrollView = selectDeliveryAddressScrollView;
        this.selectDeliveryCourierUserLocation = selectDeliveryCourierUserLocation;
        this.selectDeliveryCourierUserLocationContainer = selectDeliveryCourierUserLocationContainer;
    }

    /**
     * Returns root to satisfy ViewBinding; the other nineteen views are reached through their
     * fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
