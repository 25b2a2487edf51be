/*
 * Holds the state for one journal article row: the title, the icon URL, a click handler that
 * receives the state itself, and optional margins. The numeric id is returned as a string
 * identifier.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.journalarticle

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

class ServicesJournalArticleItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(

        val id: Long,

        val title: String,

        val iconUrl: String,

        val onClick: (State) -> Unit,

        val margins: DpRect? = null

    ) : RecyclerItem {

        override fun provideId(): String = id.toString()

        override fun withView(): Class<out Any>? = null
    }
}
