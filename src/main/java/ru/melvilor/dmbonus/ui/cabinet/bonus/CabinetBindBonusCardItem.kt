/*
 * Holds the display data for one bonus-card binding row as a RecyclerItem identified by its id,
 * plus the interface a view implements to render it.
 */
package ru.melvilor.dmbonus.ui.cabinet.bonus

import androidx.annotation.DrawableRes

import com.melvilor.recycli.adapters.RecyclerItem

class CabinetBindBonusCardItem {
    data class State(
        val id: String,
        val title: String,
        val description: String,
        @DrawableRes val imageRes: Int,
        val onClick: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
