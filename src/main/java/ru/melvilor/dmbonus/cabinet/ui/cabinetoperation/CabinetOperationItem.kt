package ru.melvilor.dmbonus.cabinet.ui.cabinetoperation

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Groups the view contract and the state for one cabinet operation row.
 */
class CabinetOperationItem {

    /**
     * View of a cabinet operation item
     */
    interface View {
        /**
         * Binds a state to the view
         *
         * @param state to bind
         */
        fun bindState(state: State)
    }

    /**
     * Cabinet operation item state
     */
    data class State (
        val id: String,
        val title: String? = null,
        val titleStroked: String? = null,
        val titleColor: Int = R.color.base_dark,
        val activeBonusColor: Int = R.color.base_dark,
        val price: String? = null,
        val date: String? = null,
        val activeBonus: String? = null,
        val inactiveBonus: String? = null,
        val inactiveBonusSub: String? = null,
        val code: String? = null,
        val clicked: (() -> Unit)? = null
    ): RecyclerItem {
        /**
         * The id is returned as the item id, so operations sharing an id are reported as the same
         * item.
         */
        override fun provideId(): String = id
    }
}
