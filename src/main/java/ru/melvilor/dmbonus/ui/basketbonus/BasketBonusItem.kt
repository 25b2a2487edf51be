/*
 * Describes one basket row that shows a bonus card: the immutable State carries the card data and
 * click callbacks, and a View implementation draws it through bindState. As a RecyclerItem, State
 * gives the list its id for identity and decides when content has changed.
 */
package ru.melvilor.dmbonus.ui.basketbonus

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.ui.progresserror.RequestState

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.utils.DesignTokens

class BasketBonusItem {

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
        val changeBonusCard: (() -> Unit)? = null,
        val blockedCardClick: (() -> Unit)? = null,
        val padding: BasketPadding = DesignTokens.defaultPadding,
        val isCanBeAnotherCard: Boolean = false,
        val onSelectAnotherCardClick: (() -> Unit)? = null,
        val selectedCardText: String? = null
    ) : RecyclerItem {

        /**
         * Item identity comes only from id, so two States with equal id count as the same row even
         * when their card data differs.
         */
        override fun provideId(): String = id

        /**
         * Only card, bonus amount, apply flag, loading state, padding and redesign flag are
         * compared, so a change in callbacks, isCanBeAnotherCard or selectedCardText alone counts
         * as unchanged content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return if (other !is State) false
            else bonusCard == other.bonusCard &&
                    bonuses == other.bonuses &&
                    applyBonusCard == other.applyBonusCard &&
                    loadingState == other.loadingState &&
                    padding == other.padding &&
                    isRedesign == other.isRedesign
        }
    }

    interface View {
        fun bindState(state: State)
    }

}
