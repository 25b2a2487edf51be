/*
 * Holds a gallery video's playback state for YouTubeFragment: start reads the Video parcelable
 * from the fragment arguments, and the fragment writes the current second and the initialization
 * flag.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.exchanger.DataMediator

class PlaybackHolder(
    internal val exchanger: DataMediator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Playback position in seconds, fed by the player listener and restored from saved state.
     */
    var currentSecond = 0F

    var playerInitialized: Boolean = false

    var video: Video? = null

    override fun start(arguments: Bundle, state: Bundle?) {
        video = BundleCompat.getParcelable(arguments, "VIDEO_STATE_KEY", Video::class.java) as? Video
        arguments.getString("ARG_PRODUCT_NAME")
        arguments.getInt("ARG_POSITION_IN_LIST")
    }
}
