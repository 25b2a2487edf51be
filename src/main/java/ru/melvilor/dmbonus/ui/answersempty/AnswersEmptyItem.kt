/*
 * Describes an empty-answers list row as a view contract plus an immutable state that a recycler
 * adapter matches by id and diffs by content.
 */
package ru.melvilor.dmbonus.ui.answersempty

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem

class AnswersEmptyItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        @DrawableRes val image: Int? = null,
        val emptyText: String? = null
    ) : RecyclerItem {
        /**
         * Data-class equality compares id, image and text, so a change to any field counts as
         * changed content.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return this == item
        }

        override fun provideId(): String {
            return id
        }
    }
}
