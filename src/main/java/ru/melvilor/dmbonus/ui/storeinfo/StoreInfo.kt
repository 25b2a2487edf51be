/*
 * Defines the contract between a store-details view and the data it renders. A `View` gets one
 * immutable `State` through `bindState`. That `State` carries the display text, coordinates,
 * flags, nested item states and optional click callbacks. Its `DeliveryState` field picks one of
 * two delivery layouts or is null.
 */
package ru.melvilor.dmbonus.ui.storeinfo

import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.ui.addshoptofilterbutton.AddShopToFilterButton
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

/**
 * Has no members of its own and only groups `View` and `State`.
 */
class StoreInfo {
    /**
     * Each call passes a complete `State`, so any change means building a new one, usually with
     * `copy`.
     */
    interface View {
        fun bindState(state: State)
    }

    /**
     * Data-class equality also compares the lambda fields by reference, so two otherwise equal
     * states with new lambdas are unequal. `lastAction` has no default and must always be passed,
     * even as null.
     */
    data class State(
        val id: String,
        val title: String?,
        val fullTitle: String?,
        val distance: String?,
        val storeType: String,
        val subtype: StoreSubType?,
        val services: List<StoreServicesItem.State>?,
        val infoBlocks: List<NotificationItem.State>? = null,
        val metro: List<MetroStationItem.State>,
        val guide: String?,
        val address: String?,
        val workingHours: String?,
        val latitude: Double,
        val longitude: Double,
        val favorite: Boolean,
        val pin: Pin,
        val deliveryState: DeliveryState?,
        val pickupTime: String?,
        val pickupPrice: String?,
        val buttonsEnabled: Boolean,
        val showMap: Boolean,
        val showHeader: Boolean,
        val buyNowAvailable: Boolean,
        val addShopToFilterButton: AddShopToFilterButton.State?,
        val qrAccess: String?,
        val contactlessIssue: String?,
        val favAction: (() -> Unit)? = null,
        val favoriteButton: ButtonItem.State? = null,
        val navigationAction: (() -> Unit)? = null,
        val showOnMapAction: (() -> Unit)? = null,
        val lastAction: (() -> Unit)?,
    ) {
        /**
         * Sealed, so a `when` over `Standard` and `BuyNow` can be exhaustive, while a null
         * `deliveryState` stays a separate case.
         */
        sealed interface DeliveryState {
            data class Standard(
                val icon: Int,
                val isQuestionVisible: Boolean,
            ) : DeliveryState

            /**
             * `label` is required and `additionalLabel` may be null.
             */
            data class BuyNow(
                val label: LabelItem.State,
                val additionalLabel: LabelItem.State?,
                val isPickupTitleIsVisible: Boolean,
            ) : DeliveryState
        }
    }
}
