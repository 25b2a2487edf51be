/*
 * Describes one header row: a success or failure type, optional title, description and timer text,
 * and a visibility flag. provideId returns the id field unchanged.
 */
package ru.melvilor.dmbonus.successpage.ui.successpageheader

import com.melvilor.recycli.adapters.RecyclerItem

class SuccessPageHeaderItem {

    enum class Type {
        SUCCESS, FAILURE
    }

    data class State(
        val id: String,
        val type: Type,
        val title: String? = null,
        val description: String? = null,
        val timer: String? = null,
        val isVisible: Boolean = true
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
