/*
 * Holds the list item state for an empty answers placeholder, with an optional drawable and text,
 * and the view contract that binds such a state.
 */
package ru.melvilor.dmbonus.reviews_api.ui.answersempty

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem

class AnswersEmptyItem {

    data class State(
        val id: String,
        @DrawableRes
        val image: Int? = null,
        val emptyText: String? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    fun interface View {
        fun bindState(state: State)
    }
}
