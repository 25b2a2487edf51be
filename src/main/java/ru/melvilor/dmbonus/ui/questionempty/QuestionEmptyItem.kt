/*
 * Pairs a view contract with a list-item state holding a title, a text and a button state; items
 * are matched by id and compared by data equality.
 */
package ru.melvilor.dmbonus.ui.questionempty

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionEmptyItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        public val title: String,
        public val text: String,
        public var buttonState: ButtonItem.State,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out Any>? = null
    }
}
