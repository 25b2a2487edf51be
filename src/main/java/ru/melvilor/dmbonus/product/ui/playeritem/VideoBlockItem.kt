/*
 * Holds the state of a video block list item, meaning the video, its id and callbacks to read and
 * store the playback second and to react to playback start. It also sets a View contract that
 * takes that state.
 */
package ru.melvilor.dmbonus.product.ui.playeritem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video

class VideoBlockItem {

    /**
     * The lambda fields are part of this data class's generated equality along with id and video.
     */
    data class State(
        val id: String,
        val video: Video,
        val getCurrentSecond: (Video) -> Float,
        val onChangeCurrentSecond: (Video, Float) -> Unit,
        val onPlayVideo: (() -> Unit)? = null
    ) : IdProvider, RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
