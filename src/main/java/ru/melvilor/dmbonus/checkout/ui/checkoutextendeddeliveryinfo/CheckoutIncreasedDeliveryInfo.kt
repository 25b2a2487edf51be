/*
 * Describes one checkout delivery-info row for a recycler list and the view contract that renders
 * it. The State holds the titles, the change-button state, the expanded and buy-now flags, the
 * margins, the background and a callback. Its DeliveryState is either Pickup, carrying store info,
 * or Courier, carrying courier address info.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class CheckoutIncreasedDeliveryInfo {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val deliveryTitle: String,
        val addressTitle: String,
        val changeBtnState: ButtonItem.State,
        val isExpanded: Boolean,
        val isBuyNow: Boolean,
        val deliveryState: DeliveryState,
        val margins: DpRect = DpRectPresets.presetRect001,
        val backgroundResource: Int,
        val moreAction: () -> Unit
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        /**
         * Each row carries exactly one variant. The view handles it with an exhaustive when, so
         * adding a variant needs a new branch there.
         */
        sealed interface DeliveryState {

            data class Pickup(
                val storeInfoState: StoreInfo.State
            ) : DeliveryState

            data class Courier(
                val courierAddressInfoState: CourierAddressInfo.State
            ) : DeliveryState
        }
    }
}
