/*
 * Defines the states a promo label can show, either hidden or one of three text-bearing styles,
 * and the view contract that renders them.
 */
package ru.melvilor.dmbonus.ui.promolabel

class PromoLabelContract {

    sealed class State {
        object Hidden : State()

        data class Red(
            val text: String
        ) : State()

        data class RedUpTo(
            val text: String
        ) : State()

        data class Yellow(
            val text: String
        ) : State()
    }

    interface View {
        fun setState(state: State)
    }
}
