/*
 * Builds the view binding for the checkout delivery info block. inflate adds the
 * checkout_delivery_info layout as children of the given CheckoutIncreasedDeliveryInfoView, then
 * looks up seven child views by id inside it and passes them to the constructor. The binding only
 * holds these references, and getRoot hands back the same view that received the layout. The
 * lookups work only after the layout has been added, so inflate must add it first.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfoView;
import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfoView;
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CheckoutDeliveryInfoBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView checkoutDeliveryInfoChangeBtn;

    @NonNull
    public final CourierAddressInfoView checkoutDeliveryInfoAddressInfo;

    @NonNull
    public final DmTextView checkoutDeliveryInfoTypeTitle;

    @NonNull
    public final DmTextView checkoutDeliveryInfoMore;

    @NonNull
    public final StoreInfoView checkoutDeliveryInfoStoreInfo;

    @NonNull
    public final DmTextView checkoutDeliveryInfoAddressTitle;

    @NonNull
    public final LinearLayout checkoutDeliveryInfoClickableContent;

    /**
     * The custom view that the layout is added to. It is both the parent passed to inflate and the
     * root that getRoot returns.
     */
    @NonNull
    public final CheckoutIncreasedDeliveryInfoView rootView;

    /**
     * Only assigns the references it is given and looks nothing up. Callers outside inflate must
     * pass the views in this exact parameter order. Four of the arguments share the DmTextView
     * type, so swapping two of them still compiles and binds the wrong field.
     */
    public CheckoutDeliveryInfoBinding(
        @NonNull CheckoutIncreasedDeliveryInfoView rootView,
        @NonNull CourierAddressInfoView checkoutDeliveryInfoAddressInfo,
        @NonNull DmTextView checkoutDeliveryInfoAddressTitle,
        @NonNull ButtonItemView checkoutDeliveryInfoChangeBtn,
        @NonNull LinearLayout checkoutDeliveryInfoClickableContent,
        @NonNull DmTextView checkoutDeliveryInfoMore,
        @NonNull StoreInfoView checkoutDeliveryInfoStoreInfo,
        @NonNull DmTextView checkoutDeliveryInfoTypeTitle
    ) {
        this.rootView = rootView;
        this.checkoutDeliveryInfoAddressInfo = checkoutDeliveryInfoAddressInfo;
        // The arguments follow the views' ids in alphabetical order: address info, address title,
        // change button, clickable content, more, store info, type title.
        this.checkoutDeliveryInfoAddressTitle = checkoutDeliveryInfoAddressTitle;
        this.checkoutDeliveryInfoChangeBtn = checkoutDeliveryInfoChangeBtn;
        this.checkoutDeliveryInfoClickableContent = checkoutDeliveryInfoClickableContent;
        this.checkoutDeliveryInfoMore = checkoutDeliveryInfoMore;
        this.checkoutDeliveryInfoStoreInfo = checkoutDeliveryInfoStoreInfo;
        this.checkoutDeliveryInfoTypeTitle = checkoutDeliveryInfoTypeTitle;
    }

    /** Inflates checkout_delivery_info into the view itself and binds its children. */
    @NonNull
    public static CheckoutDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull CheckoutIncreasedDeliveryInfoView parent) {
        // Because a non-null root is passed to the two-argument inflate, the layout's views are
        // attached to parent instead of being returned detached. That is what lets the
        // findViewById calls below find them.
        inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.checkout_delivery_info, parent);
        // Each lookup runs inside parent and uses ids from the zoo R class. They are listed in the
        // constructor's parameter order, so the first id fills checkoutDeliveryInfoAddressInfo and
        // the last fills checkoutDeliveryInfoTypeTitle.
        return new CheckoutDeliveryInfoBinding(parent,
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_delivery_info_address_info),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_delivery_info_address_title),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_delivery_info_change_btn),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_delivery_info_clickable_content),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_delivery_info_more),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_delivery_info_store_info),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_delivery_info_type_title));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the custom view itself, not a separate inflated root.
        return this.rootView;
    }
}
