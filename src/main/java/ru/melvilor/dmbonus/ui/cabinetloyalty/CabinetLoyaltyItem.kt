/*
 * Describes the cabinet's bonus card block for a recycler list: the State carries display texts,
 * colour, drawable and string resources, paddings and optional actions, and a View binds it.
 */
package ru.melvilor.dmbonus.ui.cabinetloyalty

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/** The bonus card block of the cabinet: balance, card number, bonus details and family offers. */
class CabinetLoyaltyItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * Only bonusTitle, bonusColor, textColor and bonusCardNumber have no default, and
     * bonusCardNumber may still be null; both paddings default to the same preset rect.
     */
    data class State(
        val id: String = "cabinet_loyalty_item",
        val bonusTitle: String,
        @ColorRes val bonusColor: Int,
        @ColorRes val textColor: Int,
        val bonusCardNumber: String?,
        val personalCardIsFamily: Boolean = false,
        val externalPadding: DpRect = DpRectPresets.presetRect001,
        val innerPadding: DpRect = DpRectPresets.presetRect001,
        @DrawableRes val backgroundRes: Int? = null,
        val bonusSoon: String? = null,
        val bonusMarked: String? = null,
        val lastUsed: String? = null,
        val explain: String? = null,
        val butt: BigButtItem.State? = null,
        val hasFamily: Boolean = false,
        val allowFamilyPromo: Boolean = false,
        val useTogetherAction: (() -> Unit)? = null,
        @StringRes val warningText: Int? = null,
        @StringRes val buttonText: Int? = null,
        val buttonAction: (() -> Unit)? = null,
    ) : RecyclerItem {
        /**
         * The id has a fixed default, so every instance built without one reports the same id.
         */
        override fun provideId(): String = id
    }
}
