/*
 * Reads a Video from the start arguments and, if it has a url, builds one player state and
 * publishes it through playerState. The flow starts at null, and stays null when there is no video
 * or url. The state reads the playback position through a lambda over playbackSecond, so every
 * read sees the latest value of that field.
 */
package ru.melvilor.dmbonus.gallerypage.page.videoPlayer

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem

class VideoPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    feature: FeatureFlagManager
) : DelegatingViewModel(savedStateHandle) {
    /**
     * Stays null until the launched coroutine sets a state, so collectors must skip null.
     */
    private val mutableState = MutableStateFlow<VideoPlayerItem.State?>(null)
    val playerState = mutableState.asStateFlow()

    private var video: Video? = null
    private val autoPlayLazy by lazy(VideoPlayerFlagProvider(feature))

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // Null when the argument is missing, and then nothing is published.
        video = BundleCompat.getParcelable(arguments, "VIDEO_STATE_KEY", Video::class.java)

        val productName = arguments.getString("ARG_PRODUCT_NAME")

        val position = arguments.getInt("ARG_POSITION_IN_LIST")

        val url = video?.url
        // Copied to a local because the property is a var, so the smart cast to non-null can hold
        // inside the coroutine.
        val currentVideo = video
        if(url != null && currentVideo != null) {
            viewModelScope.launch {
                // The auto-play flag is read from the exchanger once, when the coroutine runs, and
                // only true turns it on; null or false turn it off.
                val state = VideoPlayerItem.State(
                    url,
                    currentVideo,
                    { playbackSecond },
                    VideoPositionUpdater(this@VideoPlayerViewModel),
                    EmptyCallback(),
                    autoPlayLazy,
                    exchanger.consumeValue<Boolean>("AUTO_PLAY_KEY") == true
                )

                mutableState.value = state
            }
        }
    }

    /**
     * Read through the state's lambda on each call, so writes after start are still seen.
     */
    @JvmField
    internal var playbackSecond = 0f
}
