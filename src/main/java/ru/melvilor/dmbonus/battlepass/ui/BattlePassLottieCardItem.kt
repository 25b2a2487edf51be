/*
 * A list item that carries an optional Lottie composition, with the id as its identity.
 */
package ru.melvilor.dmbonus.battlepass.ui

import com.airbnb.lottie.LottieComposition
import com.melvilor.recycli.adapters.RecyclerItem

class BattlePassLottieCardItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val value: LottieComposition?,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Only the composition is compared, and two null values count as equal.
            return other is State &&
                value == other.value
        }
    }
}
