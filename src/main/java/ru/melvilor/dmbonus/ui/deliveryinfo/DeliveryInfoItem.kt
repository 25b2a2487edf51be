/*
 * Models one list row of delivery information: State carries the delivery data, availability
 * flags, region, request state and click callbacks, and acts as a RecyclerItem. A View
 * implementation receives the whole State at once through bindState.
 */
package ru.melvilor.dmbonus.ui.deliveryinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryType
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.product.delivery.LightWeightDelivery
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DeliveryInfoItem {

    /**
     * requestState and region have no defaults, so every construction must supply them, while
     * every other field may be omitted.
     */
    data class State(
        var delivery: Delivery? = null,
        val lightWeightDelivery: LightWeightDelivery? = null,
        var perishable: Boolean = false,
        var perishableOnlyOffline: Boolean = false,
        var availableAny: Boolean = false,
        var availableOffline: Boolean = false,
        var availableOnline: Boolean = false,
        var needSize: Boolean = false,
        var requestState: RequestState,
        var region: String,
        var buyNowEnabled: Boolean = false,
        var onlyInStore: Boolean = false,

        var inStoreClickedDeliveryType: ((DeliveryGlobalType, DeliveryType) -> Unit)? = null,
        var pickupClickedDeliveryType: ((DeliveryGlobalType, DeliveryType) -> Unit)? = null,
        var superExpressClickedDeliveryType: ((DeliveryGlobalType, DeliveryType) -> Unit)? = null,
        var expressClickedDeliveryType: ((DeliveryGlobalType, DeliveryType) -> Unit)? = null,
        var warehouseClickedDeliveryType: ((DeliveryGlobalType, DeliveryType) -> Unit)? = null,
        var posClickedDeliveryType: ((DeliveryGlobalType, DeliveryType) -> Unit)? = null,

        var inStoreClicked: ((String, List<DeliveryTypeVariant>) -> Unit)? = null,
        var pickupClicked: ((String, List<DeliveryTypeVariant>) -> Unit)? = null,
        var superExpressClicked: ((String) -> Unit)? = null,
        var expressClicked: ((String) -> Unit)? = null,
        var warehouseClicked: ((String) -> Unit)? = null,
        var posClicked: ((String, List<DeliveryTypeVariant>) -> Unit)? = null,

        var regionClicked: (() -> Unit)? = null
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? {
            return null
        }

        // The id is a constant, so two State items in one list cannot be told apart by id.
        override fun provideId(): String {
            return "delivery"
        }

        // Data-class equality covers every constructor property, including the callback lambdas,
        // which compare by reference, so freshly created lambdas make otherwise equal states
        // differ.
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }

    interface View {
        /**
         * Receives the data and the callbacks together in one State.
         */
        fun bindState(state: State)
    }
}
