package ru.melvilor.dmbonus.ui.videoplayer

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video

class VideoPlayerItem {

    /**
     * Both flags default to true. A null getCurrentSecond makes the player start from zero.
     * A muted item keeps the player's sound off once it is ready.
     */
    data class State(
        val id: String,
        val video: Video,
        val getCurrentSecond: ((Video) -> Float)? = null,
        val onChangeCurrentSecond: ((Video, Float) -> Unit)? = null,
        val onPlayVideo: (() -> Unit)? = null,
        val isOnlyFullscreenPlaying: Boolean = true,
        val isNeedAutoPlay: Boolean = true,
        val isMuted: Boolean = false,
        val withPlayerControls: Boolean = true,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        /**
         * Items are identified by this id when the list is diffed.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
