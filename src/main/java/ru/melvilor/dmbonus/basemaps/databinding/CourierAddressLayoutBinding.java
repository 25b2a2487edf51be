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
    public final DmTextView titleText;
    @NonNull
    public final NotificationItemView addressNotification;
    @NonNull
    public final CourierAddressAdditionalItemView additionalAddress;
    @NonNull
    public final LinearLayout addressNotificationContainer;
    @NonNull
    public final FrameLayout coursierFieldsContainer;
    @NonNull
    public final ButtonItemView confirmAddress;
    @NonNull
    public final DmSafeRecyclerView searchList;
    @NonNull
    public final TextFieldItemView queryEditText;
    @NonNull
    public final DmTextView hintText;
    @NonNull
    public final FrameLayout pinContainer;
    @NonNull
    public final PinDeliveryItemView pinDelivery;
    @NonNull
    public final DmTextView footerText;
    @NonNull
    public final LinearLayout hintContainer;
    @NonNull
    public final LinearLayout oneClickFields;
    @NonNull
    public final BigProgressErrorView courierProgressError;
    @NonNull
    public final FrameLayout sheetHeader;
    @NonNull
    public final NestedScrollView coursierAddressList;
    @NonNull
    public final ImageView locationButton;
    @NonNull
    public final FrameLayout searchContainerContent;

    /**
     * Arguments are positional and several share a type: three DmTextViews (title, hint, footer),
     * three LinearLayouts and four FrameLayouts. Swapping two of the same type still compiles and
     * binds the wrong view.
     */
    public CourierAddressLayoutBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DmTextView dmTextView, @NonNull NotificationItemView notificationItemView, @NonNull CourierAddressAdditionalItemView courierAddressAdditionalItemView, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ButtonItemView buttonItemView, @NonNull DmSafeRecyclerView dmSafeRecyclerView, @NonNull TextFieldItemView textFieldItemView, @NonNull DmTextView dmTextView2, @NonNull FrameLayout frameLayout2, @NonNull PinDeliveryItemView pinDeliveryItemView, @NonNull DmTextView dmTextView3, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull FrameLayout frameLayout3, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout4) {
        this.root = coordinatorLayout;
        this.titleText = dmTextView;
        this.addressNotification = notificationItemView;
        this.additionalAddress = courierAddressAdditionalItemView;
        this.addressNotificationContainer = linearLayout;
        // The coursier spelling is kept as the field name.
        this.coursierFieldsContainer = frameLayout;
        this.confirmAddress = buttonItemView;
        this.searchList = dmSafeRecyclerView;
        this.queryEditText = textFieldItemView;
        this.hintText = dmTextView2;
        this.pinContainer = frameLayout2;
        this.pinDelivery = pinDeliveryItemView;
        this.footerText = dmTextView3;
        this.hintContainer = linearLayout2;
        this.oneClickFields = linearLayout3;
        this.courierProgressError = bigProgressErrorView;
        this.sheetHeader = frameLayout3;
        this.coursierAddressList = nestedScrollView;
        this.locationButton = imageView;
        this.searchContainerContent = frameLayout4;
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
