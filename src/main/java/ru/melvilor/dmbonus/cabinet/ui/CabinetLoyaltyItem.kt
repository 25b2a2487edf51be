/*
 * Holds the immutable data that CabinetLoyaltyItemView.bindState draws as the bonus card block:
 * title and text colors, the card number, optional detail lines, an optional big button, optional
 * banner states, an optional warning with its button, and the click callbacks. State implements
 * RecyclerItem, so a recycler adapter can tell items apart by id and compare their contents by
 * value.
 */
package ru.melvilor.dmbonus.cabinet.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class CabinetLoyaltyItem {

    /**
     * [State] для отображения бонусной карты
     *
     * @param externalPadding - внешний отступ для [ru.melvilor.dmbonus.ext.applyPadding] .
     * @param innerPadding - внутренний отступ для [ru.melvilor.dmbonus.ext.applyPadding].
     * @param backgroundRes - ресурс фона для [android.view.View.setBackgroundResource]
     */
    data class State(//Common
            val id: String = "id_cabinetLoyaltyItem",
            val externalPadding: DpRect = Colors.zero,
            val innerPadding: DpRect = Colors.zero,
            val backgroundRes: Int? = null,

            //BonusBlock
            val bonusTitle: String,
            @ColorRes val bonusColor: Int,
            @ColorRes val textColor: Int,
            val bonusCardNumber: String,
            val bonusSoon: String? = null,
            val lastUsed: String? = null,
            val bonusMarked: String? = null,
            val explain: String? = null,
            val panClicked: (() -> Unit)? = null,
            val butt: BigButtItem.State? = null,
            val personalCardIsFamily: Boolean = false,

            //Warning block.
            @StringRes val warningText: Int? = null,
            @StringRes val buttonText: Int? = null,

            val petBonusState: NotificationItem.State? = null,
            val omniBannerState: NotificationItem.State? = null,
            val birthdayBannerState: NotificationItem.State? = null,
            val familyBannerState: NotificationItem.State? = null,
            val favoritesCategoriesState: NotificationItem.State? = null,
            val buttonAction: (() -> Unit)? = null
    ) : RecyclerItem {

        /**
         * Data class equality compares every constructor property. The function-typed properties
         * panClicked and buttonAction take part in it, and lambdas are equal only when they are
         * the same instance.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun withView(): Class<out Any>? = null
        /**
         * The id defaults to "id_cabinetLoyaltyItem", so two States built with the default id
         * report the same identity to the adapter.
         */
        override fun provideId(): String = id

    }

}
