/*
 * Describes one cabinet menu row as a RecyclerItem identified by id, where a null text2 or count
 * hides that element, plus the interface that renders it.
 */
package ru.melvilor.dmbonus.ui.cabinet.main

import androidx.annotation.DrawableRes

import com.melvilor.recycli.adapters.RecyclerItem

class CabinetMainItem {

    data class State(
        val id: String,
        @DrawableRes val icon: Int,
        val text1: String,
        val text2: String? = null,
        val count: Int? = null,
        val inverted: Boolean = false,
        val clicked: () -> Unit,
        val enabled: Boolean = true
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
