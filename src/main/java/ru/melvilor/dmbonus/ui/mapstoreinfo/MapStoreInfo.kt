/*
 * Holds one immutable snapshot of what a view needs to render a location's details, plus a View
 * contract that takes that snapshot whole. Nested types group the service flags and the lists of
 * unavailability reasons, and the fields with defaults can be left out when they do not apply.
 */
package ru.melvilor.dmbonus.ui.mapstoreinfo

import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.unavailabledeliverydescription.UnavailableDeliveryDescriptionItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class MapStoreInfo {

    /**
     * Data-class equality covers every field, onClickClose included, so two states holding
     * different lambda instances compare unequal even when all their text matches.
     */
    data class State (
        val id : String,
        val title : String?,
        val address : String?,

        val services: Services,

        val guide : String?,
        val moreInfo: String,
        val minDeliveryThresholdText : String?,
        val workingHours: String?,
        val infoBlocks: List<NotificationItem.State>? = null,
        val items : List<DeliveryAvailability.ProductAvailability>?,
        val showAvailableItems : Boolean,
        val deliveryPrice : String?,
        val metro : List<MetroStationItem.State>,
        val isFavorite : Boolean,
        val deliveryState : LabelItem.State?,
        val errorState : NotificationItem.State? = null,
        val isMoreInfoAlwaysExpanded: Boolean = false,
        val onClickClose: (() -> Unit)? = null,
        val anotherStoreState: NotificationItem.State? = null,
        val unavailableReasonList: UnavailableReasonList? = null,
        val additionalUnavailableReasonList: UnavailableReasonList? = null,
        val storagePeriod: String? = null
    ) {

        data class Services(
            val returnAvailable: Boolean,
            val fittingAvailable: Boolean,
            val partialCheckoutAvailable: Boolean,
        )

        /**
         * The main and the additional reason lists share this shape: a heading and its description
         * items.
         */
        data class UnavailableReasonList(
            val errorDescriptionList: List<UnavailableDeliveryDescriptionItem.State>,
            val title: String
        )
    }

    interface View {
        /**
         * Each call carries a complete State, and this contract has no way to pass partial
         * updates.
         */
        abstract fun bindState(state : State)
    }
}
