package ru.melvilor.dmbonus.gallerypage.page.videoPlayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem

// Binds each non-null player state to the fragment's view while the owner is at least in minState.
internal class StateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<VideoPlayerItem.State?>,
    private val fragment: VideoPlayerFragment
) {

    suspend fun collect() {
        // Collection is cancelled when the owner drops below minState and restarted on return, so
        // the view is bound only while it is active enough.
        owner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                if(state != null) {
                    fragment.binding.videoPlayer.bindState(state)
                }
            }
        }
    }
}
