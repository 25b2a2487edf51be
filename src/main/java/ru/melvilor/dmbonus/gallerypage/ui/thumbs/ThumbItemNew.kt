/*
 * Describes one gallery thumbnail as a recycler item carrying its media, selection flag, format
 * and click callback.
 */
package ru.melvilor.dmbonus.gallerypage.ui.thumbs

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.model.product.MediaWrap

object ThumbItemNew {

    data class State(
        val mediaWrap: MediaWrap,
        val selected: Boolean,
        val format: String,
        val onClicked: () -> Unit
    ) : Identifiable, RecyclerItem {

        /**
         * Uses the original picture URL first, then the video id. An item with neither gets the
         * same empty id as any other such item.
         */
        override fun provideId(): String = mediaWrap.pic?.original ?: mediaWrap.video?.id.orEmpty()
        override fun withView(): Class<out Any>? = null
    }
}
