/*
 * Describes one loyalty-card row for a recycler list as an immutable State, together with a View
 * contract that receives that State whole. Callers build a State, hand it to the list through the
 * RecyclerItem interface, and the list keys rows by id. isDataFieldsEquals lets the caller decide
 * whether a row's visible content changed without the click lambdas or id affecting the result.
 */
package ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class CabinetLoyaltyItem {

    /**
     * Each field that is not optional must be supplied, while both paddings fall back to
     * DpRectPresets.defaultPadding and isProfileFilled defaults to true. Because this is a data
     * class, the generated equals also compares the lambda fields, so two States built with fresh
     * lambdas differ even when every shown value matches.
     */
    data class State(val id: String,
                     val externalPadding: DpRect = DpRectPresets.defaultPadding,
                     val innerPadding: DpRect = DpRectPresets.defaultPadding,
                     @DrawableRes val backgroundRes: Int? = null,
                     val bonusTitle: String,
                     val bonusColor: Int,
                     val textColor: Int,
                     val bonusCardNumber: String,
                     val bonusSoon: String? = null,
                     val lastUsed: String? = null,
                     val bonusMarked: String? = null,
                     val explain: String? = null,
                     val panClicked: (() -> Unit)? = null,
                     val butt: ButtonItem.State? = null,
                     val personalCardIsFamily: Boolean = false,
                     @StringRes val warningText: Int? = null,
                     @StringRes val buttonText: Int? = null,
                     val petBonusState: NotificationItem.State? = null,
                     val omniBannerState: NotificationItem.State? = null,
                     val birthdayBannerState: NotificationItem.State? = null,
                     val familyBannerState: NotificationItem.State? = null,
                     val favoritesCategoriesState: NotificationItem.State? = null,
                     val buttonAction: (() -> Unit)? = null,
                     val isProfileFilled: Boolean = true,
                     ): RecyclerItem {

        /**
         * Row identity comes only from id, independent of any content field.
         */
        override fun provideId() = id

        /**
         * Returns null, so this item names no view class of its own.
         */
        override fun withView(): Class<out Any>? {
            return null
        }

        // Compares displayed data, ignoring the id and click callbacks
        fun isDataFieldsEquals(item: State): Boolean {
            // Checks each field with Kotlin ==, so nullable fields compare equal when both are
            // null, and the chain stops at the first mismatch.
            return  externalPadding == item.externalPadding
                    && innerPadding == item.innerPadding
                    && backgroundRes == item.backgroundRes
                    && bonusTitle == item.bonusTitle
                    && bonusColor == item.bonusColor
                    && textColor == item.textColor
                    && bonusCardNumber == item.bonusCardNumber
                    && bonusSoon == item.bonusSoon
                    && lastUsed == item.lastUsed
                    && bonusMarked == item.bonusMarked
                    && explain == item.explain
                    && butt == item.butt
                    && personalCardIsFamily == item.personalCardIsFamily
                    && warningText == item.warningText
                    && buttonText == item.buttonText
                    && isProfileFilled == item.isProfileFilled
                    && familyBannerState == item.familyBannerState
                    && birthdayBannerState == item.birthdayBannerState
                    && omniBannerState == item.omniBannerState
                    && favoritesCategoriesState == item.favoritesCategoriesState
        }
    }

    /**
     * Implementers receive the complete State in each bindState call rather than individual
     * changed fields.
     */
    interface View {
        fun bindState(state: State)
    }
}
