/*
 * Holds what a recycler list needs for one media thumbnail: the media, its selected flag and click
 * callback, plus a View contract that binds this state.
 */
package ru.melvilor.dmbonus.ui.thumbs

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.model.product.MediaWrap

class ThumbItem {

    data class State(
        val mediaWrap: MediaWrap,
        val selected: Boolean,
        val onClicked: () -> Unit
    ) : Identifiable, RecyclerItem {

        /**
         * Uses the picture's original first, then the video id, and falls back to an empty string
         * when neither is set.
         */
        override fun provideId(): String = mediaWrap.pic?.original ?: mediaWrap.video?.id ?: ""

        override fun areContentsTheSame(other: RecyclerItem) = this == other

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
