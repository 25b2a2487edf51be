/*
 * Recycler item for a payment button row. Its State bundles the button's own state with a
 * payment-method selector that is either Available, with an optional title and icon, or Hidden.
 */
package ru.melvilor.dmbonus.ui.paybutton

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class PayButtonItem {
    interface View {
        fun bindState(state: State)
    }

    /**
     * Padding and margins both default to Dimens2.defaultPaddings, while background and
     * onCardSelectClick default to null.
     */
    data class State(
        val id: String,

        val selectPaymentState: SelectPaymentState,
        val buttonState: ButtonItem.State,
        val onCardSelectClick: (() -> Unit)? = null,
        val background: Int? = null,
        val padding: DpRect = Dimens2.defaultPaddings,
        val margins: DpRect = Dimens2.defaultPaddings
    ) : RecyclerItem {

        /**
         * Sealed, so a when over it can cover Available and Hidden exhaustively.
         */
        sealed interface SelectPaymentState {
            data class Available(
                val paymentTitle: String? = null,
                val paymentIcon: ImageValue? = null,
            ) : SelectPaymentState

            object Hidden : SelectPaymentState
        }

        override fun withView(): Class<*>? = null

        override fun provideId() = id
    }
}
