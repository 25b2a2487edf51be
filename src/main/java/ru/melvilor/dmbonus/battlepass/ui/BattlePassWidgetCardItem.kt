/*
 * Models one battle pass widget card as an immutable recycler item holding header and body text
 * states, a background color and optional click handling; any View implementation receives it
 * through bindState.
 */
package ru.melvilor.dmbonus.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem

class BattlePassWidgetCardItem {

    data class State(
        val id: String,
        val headerState: CompoundIconTextItem.State,
        val bodyState: CompoundIconTextItem.State,
        val backgroundColor: ColorValue,
        val isClickable: Boolean = false,
        val onClick: (() -> Unit)? = null
    ) : RecyclerItem {

        /**
         * The adapter identity is the caller-supplied id, so two states with equal ids are
         * reported as the same item.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
