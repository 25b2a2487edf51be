/*
 * Declares the thumbnail item state and the view contract that binds it.
 */
package ru.melvilor.dmbonus.gallerypage.ui.thumbs

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap

class ThumbItem {
    interface View {
        fun bindState(state: State)
    }
    data class State(
        val mediaWrap: MediaWrap,
        val isMediaSelected: Boolean,
        val format: String,
        val onClicked: () -> Unit
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? {
            return null
        }

        /**
         * Uses the picture URL, else the video id, else an empty string.
         */
        override fun provideId(): String =
            mediaWrap.pictureUrl ?: mediaWrap.video?.id.orEmpty()
    }
}
