/*
 * Describes one demo list item: an immutable State holding an id, caption, image, opacity and
 * optional color filter, plus a View contract that renders it.
 */
package ru.melvilor.dmbonus.uikit.demo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState

class ImageDisabledTestItem {

    data class State(
        val id: String,
        val text: String,
        val alpha: Float,
        val imageColorFilterState: ImageColorFilterState? = null,
        val image: ImageValue,
    ): RecyclerItem {
        /**
         * The id string is returned as is, so two states with equal id strings report the same
         * identity.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
