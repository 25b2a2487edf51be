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

/**
 * View holder for the courier address layout. Every field is set once in the constructor and never
 * reassigned.
 */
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
    @NonNull
    public final DmSafeRecyclerView selectDeliveryAddressCourierList;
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
     * Arguments are positional and several share a type: three DmTextViews (title, hint, footer),
     * three LinearLayouts and four FrameLayouts. Swapping two of the same type still compiles and
     * binds the wrong view.
     */
    public CourierAddressLayoutBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DmTextView dmTextView, @NonNull NotificationItemView notificationItemView, @NonNull CourierAddressAdditionalItemView courierAddressAdditionalItemView, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ButtonItemView buttonItemView, @NonNull DmSafeRecyclerView dmSafeRecyclerView, @NonNull TextFieldItemView textFieldItemView, @NonNull DmTextView dmTextView2, @NonNull FrameLayout frameLayout2, @NonNull PinDeliveryItemView pinDeliveryItemView, @NonNull DmTextView dmTextView3, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull FrameLayout frameLayout3, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout4) {
        this.root = coordinatorLayout;
        this.mapCourierAddressTitle = dmTextView;
        this.mapCourierInfoExtendedError = notificationItemView;
        this.selectDeliveryAddressAdditionalFields = courierAddressAdditionalItemView;
        this.selectDeliveryAddressBackground = linearLayout;
        this.selectDeliveryAddressBottomSheet = frameLayout;
        this.selectDeliveryAddressContinue = buttonItemView;
        this.selectDeliveryAddressCourierList = dmSafeRecyclerView;
        this.selectDeliveryAddressCourierSearch = textFieldItemView;
        this.selectDeliveryAddressCourierTitle = dmTextView2;
        this.selectDeliveryAddressDragView = frameLayout2;
        this.selectDeliveryAddressIcon = pinDeliveryItemView;
        this.selectDeliveryAddressIconHint = dmTextView3;
        this.selectDeliveryAddressIconViews = linearLayout2;
        this.selectDeliveryAddressPeekViews = linearLayout3;
        this.selectDeliveryAddressProgress = bigProgressErrorView;
        this.selectDeliveryAddressRecyclerContainer = frameLayout3;
        this.selectDeliveryAddressScrollView = nestedScrollView;
        this.selectDeliveryCourierUserLocation = imageView;
        this.selectDeliveryCourierUserLocationContainer = frameLayout4;
    }

    /**
     * Returns the CoordinatorLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
