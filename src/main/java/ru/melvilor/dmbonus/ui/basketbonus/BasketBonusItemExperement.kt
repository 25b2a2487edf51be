/*
 * Holds the data for a basket bonus row as one state object, and defines the view contract that
 * draws it. State carries the card, the bonus amounts, loading and expiry details, layout spacing
 * and optional click callbacks. It joins the recycler list through RecyclerItem.
 */
package ru.melvilor.dmbonus.ui.basketbonus

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class BasketBonusItemExperement {

    /**
     * An implementation gets the whole row in one bindState call, so it redraws from that single
     * State object rather than through separate setters.
     */
    interface View {
        fun bindState(state: State)
    }

    /**
     * Every callback defaults to null. widgetState is the only var, so it can be changed on an
     * existing instance, and it still takes part in data-class equals and hashCode.
     */
    data class State(
        val id: String,
        val bonusCard: BonusCard?,
        val bonuses: Double?,
        val applyBonusCard: Boolean,
        val loadingState: RequestState,
        val onSwitch: ((Boolean) -> Unit)? = null,
        val addBonusCard: (() -> Unit)? = null,
        val activateBonusCard: (() -> Unit)? = null,
        val openSupport: (() -> Unit)? = null,
        val changeBonusCard: (() -> Unit)? = null,
        val padding: DpRect = DpRectPresets.defaultPadding,
        val isCanBeAnotherCard: Boolean = false,
        val onSelectAnotherCardClick: (() -> Unit)? = null,
        val selectedCardText: String? = null,
        val isFamilyCard: Boolean = false,
        val isFamilyCardOwner: Boolean = false,
        val expireBonusesCount: Double? = null,
        val daysLeftToExpire: String? = null,
        val cardCount: Int? = null,
        val isBonusCardIsChecked: Boolean,
        val inactiveBonus: Double?,
        val margins: DpRect? = null,
        var widgetState: WidgetState = WidgetState.ENABLED,
        val writeAllBonusesState: DmTextItem.State? = null,
        val favoritesCategoriesState: NotificationItem.State? = null
    ) : RecyclerItem {

        /**
         * The identity given to RecyclerItem is the id alone, unlike data-class equality, which
         * compares every field.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }
}
