/*
 * Describes the checkout delivery block as a list item in one of two forms, courier or pickup.
 * Both forms share a title, an expand flag, a buy-now flag and two callbacks through the sealed
 * base. Each form passes its own values up to the base constructor, so code can read the shared
 * fields without checking which form it holds. Padding defaults to Dimens2.defaultPadding in both
 * forms.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutdeliveryinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class CheckoutDeliveryInfo {
    sealed class State(
        open val title: String,
        open val expandAddressInfo: Boolean,
        open val isBuyNow: Boolean,
        open val changeDelivery: () -> Unit,
        open val more: () -> Unit
    ) : RecyclerItem {
        open val padding: DpRect = Dimens2.defaultPadding

        data class Courier(
            val id: String = "courier_delivery",
            override val title: String,
            val isExpress: Boolean,
            val address: String,
            val courierAddressInfoState: CourierAddressInfo.State,
            override val expandAddressInfo: Boolean,
            override val padding: DpRect = Dimens2.defaultPadding,
            override val isBuyNow: Boolean,
            override val changeDelivery: () -> Unit,
            override val more: () -> Unit
        ) : State(title, expandAddressInfo, isBuyNow, changeDelivery, more) {
            /**
             * The default ids differ between Courier and Pickup, so switching form gives the item
             * a new list identity.
             */
            override fun provideId(): String = id
        }

        /**
         * Pickup passes expandStoreInfo to the base, so expandAddressInfo on a Pickup returns that
         * same value.
         */
        data class Pickup(
            val id: String = "pickup_delivery",
            override val title: String,
            val storeTitle: String,
            val isExpress: Boolean,
            val storeInfoState: StoreInfo.State,
            val expandStoreInfo: Boolean,
            override val padding: DpRect = Dimens2.defaultPadding,
            override val isBuyNow: Boolean,
            override val changeDelivery: () -> Unit,
            override val more: () -> Unit
        ) : State(title, expandStoreInfo, isBuyNow, changeDelivery, more) {
            override fun provideId(): String = id
        }
    }
}
