package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfoView;
import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfoView;
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds direct references to the child views of the delivery info layout. The root is the
 * CheckoutIncreasedDeliveryInfoView itself, not a plain container.
 */
public final class CheckoutDeliveryInfoBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final CourierAddressInfoView courierAddressInfo;

    @NonNull
    public final DmTextView footer;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final StoreInfoView storeInfo;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final CheckoutIncreasedDeliveryInfoView rootView;

    // The container layout is passed in but not kept
    public CheckoutDeliveryInfoBinding(
        @NonNull CheckoutIncreasedDeliveryInfoView checkoutIncreasedDeliveryInfoView,
        @NonNull CourierAddressInfoView courierAddressInfoView,
        @NonNull DmTextView dmTextView,
        @NonNull ButtonItemView buttonItemView,
        @NonNull LinearLayout linearLayout,
        @NonNull DmTextView dmTextView2,
        @NonNull StoreInfoView storeInfoView,
        @NonNull DmTextView dmTextView3
    ) {
        this.rootView = checkoutIncreasedDeliveryInfoView;
        this.courierAddressInfo = courierAddressInfoView;
        // The three DmTextView arguments map by position: first to title, second to subtitle,
        // third to footer. Swapping them still compiles.
        this.title = dmTextView;
        this.button = buttonItemView;
        this.subtitle = dmTextView2;
        this.storeInfo = storeInfoView;
        this.footer = dmTextView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the typed root as a plain View, as ViewBinding requires.
        return this.rootView;
    }
}
