/*
 * Holds the state for a recycler row with a nullable value and a fixed default id. Two states have
 * the same contents only when their values are equal.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem

class BattlePassLottieCardItem {

    data class State(
        val id: String = "battle_pass_lottie_state_view",
        val value: com.airbnb.lottie.f?,
    ) : RecyclerItem {

        override fun provideId() = id

        override fun areContentsTheSame(other: RecyclerItem): Boolean = other is State && value == other.value
    }
}
