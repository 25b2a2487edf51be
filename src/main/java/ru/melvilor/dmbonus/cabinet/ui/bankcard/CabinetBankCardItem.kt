/*
 * Describes one bank-card row in a recycler list: a View contract that renders a State, and a
 * State that carries the display data and a click callback. The State is itself the RecyclerItem,
 * with its id as the item identity.
 */
package ru.melvilor.dmbonus.cabinet.ui.bankcard

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class CabinetBankCardItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * onButtonClick takes the row's id, so one shared callback can tell which card's button was
     * tapped.
     */
    data class State(
        val id: String,
        val iconRes: Int,
        val bankType: TextValueState,
        val contractedCardNumber: String,
        val buttonState: ButtonIconItem.State,
        val onButtonClick: (id: String) -> Unit
    ): RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
