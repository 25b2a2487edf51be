/*
 * Describes one delivery-type card in a list of delivery options. Availability covers loading,
 * unknown, unavailable, a threshold not reached, and available by store or by courier; only the
 * threshold and available cases carry data. State bundles that availability with the delivery
 * type, title, layout flags and a click callback. View is the target that receives a whole State
 * to render.
 */
package ru.melvilor.dmbonus.ui.basketfavoritedelivery

import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.ui.deliverycarttype.DeliveryUiType
import java.math.BigDecimal

class BasketFavoriteDelivery {

    sealed class Availability {
        object Loading : Availability()
        object Undefined : Availability()
        object UnAvailable : Availability()
        class NotReached(
            val minimalThresholdString: String?,
            val freeDeliveryThresholdString: String?,
            val minimalThreshold: BigDecimal?,
        ) : Availability()
        class AvailableStore(
            val title: String,
            val color: Int,
            val storeToVariants: StoreToVariants
        ) : Availability()
        class AvailableCourier(
            val title: String, val color: Int,
            val address: Address,
            val courierAddressPayload: CourierAddressPayload
        ) : Availability()
    }

    data class State(
        val deliveryUiType: DeliveryUiType,
        val title: String,
        val availability: Availability,
        val single: Boolean,
        val dmPadding: BasketPadding = BasketPadding(0f, 0f, 0f),
        val clickAction: (availability: Availability) -> Unit,
    ) : RecyclerItem {
        /**
         * The id comes from the delivery type's name alone, so two States for the same
         * DeliveryUiType get the same id even if their titles or availability differ.
         */
        override fun provideId() = deliveryUiType.name

    }

    interface View {
        fun bindState(state: State)
    }
}
