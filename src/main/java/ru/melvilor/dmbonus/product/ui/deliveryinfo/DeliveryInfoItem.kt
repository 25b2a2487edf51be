/*
 * Defines the delivery information row: State carries availability flags, light-weight delivery
 * data, request state, region and click callbacks, and a View implementation renders it through
 * bindState.
 */
package ru.melvilor.dmbonus.product.ui.deliveryinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.product.delivery.LightWeightDelivery
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DeliveryInfoItem {
    /**
     * As a data class, State compares every field, including the lambdas, which match only by
     * reference. So States built with fresh callbacks are unequal even when their data is
     * identical.
     */
    data class State(
        val lightWeightDelivery: LightWeightDelivery?,
        val perishable: Boolean,
        val perishableOnlyOffline: Boolean,
        val availableAny: Boolean,
        val availableOffline: Boolean,
        val availableOnline: Boolean,
        val needSize: Boolean,
        val requestState: RequestState,
        val region: String,
        val onlyInStore: Boolean,
        val inStoreClicked: () -> Unit,
        val pickupClicked: () -> Unit,
        val superExpressClicked: (DeliveryMethod?) -> Unit,
        val expressClicked: (DeliveryMethod?) -> Unit,
        val warehouseClicked: (DeliveryMethod?) -> Unit,
        val posClicked: () -> Unit,
        val regionClicked: () -> Unit,
        val collectFor: String?,
    ) : RecyclerItem {
        /**
         * Every State reports the same fixed id, whatever its contents.
         */
        override fun provideId(): String = "delivery"

        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
