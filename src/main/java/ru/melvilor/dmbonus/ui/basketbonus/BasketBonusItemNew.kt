/*
 * Holds the state for a basket bonus-card item shown in a recycler list. State carries the card,
 * bonus amounts, loading state, layout values and optional click callbacks. It implements
 * RecyclerItem so the adapter can take the item's id, its view class from intoView, and a
 * content-equality check. A View implementation receives the whole State through bindState.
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

class BasketBonusItemNew {

    /**
     * widgetState is the only var, so it can change after construction, and areContentsTheSame
     * never looks at it.
     */
    data class State(
        val id: String,
        val bonusCard: BonusCard?,
        val bonuses: Double?,
        val applyBonusCard: Boolean,
        val loadingState: RequestState,
        val isRedesign: Boolean = false,
        val onSwitch: ((Boolean) -> Unit)? = null,
        val addBonusCard: (() -> Unit)? = null,
        val activateBonusCard: (() -> Unit)? = null,
        val openSupport: (() -> Unit)? = null,
        val changeBonusCard: (() -> Unit)? = null,
        val blockedCardClick: (() -> Unit)? = null,
        val padding: DpRect = DpRectPresets.presetRect003,
        val isCanBeAnotherCard: Boolean = false,
        val onSelectAnotherCardClick: (() -> Unit)? = null,
        val selectedCardText: String? = null,
        val isFamilyCard: Boolean = false,
        val isFamilyCardOwner: Boolean = false,
        val expireBonusesCount: Double? = null,
        val daysLeftToExpire: Int? = null,
        val daysLeftToExpireString: String? = null,
        val cardCount: Int? = null,
        val intoView: Class<*>,
        val isAboutBonusCardFlag: Boolean = false,
        val inactiveBonus: Double?,
        val margins: DpRect? = null,
        var widgetState: WidgetState = WidgetState.ENABLED,
        val writeAllBonusesState: DmTextItem.State? = null,
        val favoritesCategoriesState: NotificationItem.State? = null,
    ) :
        RecyclerItem {
        override fun areContentsTheSame(other: RecyclerItem): Boolean = if (other is State) {
            // Only these nine fields are compared. Callbacks, texts, family-card flags, expiry
            // values, margins, widgetState and writeAllBonusesState are ignored, so two States
            // that differ only in those still report equal contents.
            bonusCard == other.bonusCard && bonuses == other.bonuses && applyBonusCard == other.applyBonusCard &&
                loadingState == other.loadingState && padding == other.padding &&
                isRedesign == other.isRedesign &&
                isCanBeAnotherCard == other.isCanBeAnotherCard && cardCount == other.cardCount &&
                favoritesCategoriesState == other.favoritesCategoriesState
        } else {
            // Any other RecyclerItem type never counts as having the same contents.
            false
        }

        override fun provideId(): String = id

        /**
         * The view class comes from the state, so one State type can be bound to different views.
         */
        override fun withView(): Class<*> = intoView
    }

    interface View {
        fun bindState(state: State)
    }
}
