/*
 * Models the rounding-donations card as a recycler item with two states: Enabled, which carries an
 * optional sum string, and Disabled. Both states hold a change callback and a padding that
 * defaults to the design-token padding.
 */
package ru.melvilor.dmbonus.ui.basketroundingdonations

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens.padding

class BasketRoundingDonationsItem {
    sealed class State(
        val onChangedRoundingDonations: () -> Unit,
        val dpPadding: BasketPadding = padding
    ) : RecyclerItem {

        class Enabled(
            val roundingDonationsSum: String? = null,
            onChangedRoundingDonations: () -> Unit
        ) : State(onChangedRoundingDonations)

        class Disabled(
            onChangedRoundingDonations: () -> Unit
        ) : State(onChangedRoundingDonations)

        /**
         * Both states return the same id, so the list keeps the same identity when the card
         * switches between them.
         */
        override fun provideId(): String = "0"
    }

    interface View {
        fun bindState(state: State)
    }
}
