/*
 * Describes a group of selectable variants for one question and the view contract that renders it.
 * The state is a list item identified by its id.
 */
package ru.melvilor.dmbonus.user.feedback.ui.selectiongroup

import com.melvilor.recycli.adapters.RecyclerItem

class SelectionGroupItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String = "",
        val questionId: String,
        val variants: List<Pair<String, String>>,
        val isSingleChoice: Boolean,
        val onItemSelected: (id: String) -> Unit,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

}
