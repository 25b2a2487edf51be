/*
 * Holds the same thumbnail state as the plain thumb item, adds a format string, and pairs it with
 * a View that binds this state in a recycler list.
 */
package ru.melvilor.dmbonus.ui.thumbs

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.model.product.MediaWrap

class ThumbItemNew {

    data class State(
        val mediaWrap: MediaWrap,
        val selected: Boolean,
        val format: String,
        val onClicked: () -> Unit
    ) : Identifiable, RecyclerItem {

        override fun provideId(): String = mediaWrap.pic?.original ?: mediaWrap.video?.id ?: ""

        /**
         * Uses data class equality, so a different onClicked lambda instance also marks the
         * contents as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
