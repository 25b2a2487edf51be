/*
 * Holds the shared contract for chapter list rows: State carries one entry's data and its click
 * callback, and View is the binding side that ServiceProductItemView implements.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.journalchapter

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class ServicesJournalChapterItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: Long,
        val title: String,
        val iconUrl: String,
        val type: TYPE,
        val url: String?,
        val heightPx: Int,
        val onClick: (state: State) -> Unit,
        val margins: DpRect? = null,
    ) : RecyclerItem {
        /**
         * The numeric id becomes the list key as its decimal string, so id 42 gives "42".
         */
        override fun provideId(): String = id.toString()

        override fun withView(): Class<out Any>? = null
    }

    enum class TYPE {
        CHAPTER, ARTICLE, URL
    }
}
