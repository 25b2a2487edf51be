/*
 * Reads a gallery video, product name and list position from the start arguments and, when the
 * video has a URL, launches loading of it in viewModelScope. Loaded data reaches observers
 * read-only through state. isMuted and progress are plain mutable fields that the screen can read
 * and write. start must run before video, productName or positionInList hold values.
 */
package ru.melvilor.dmbonus.gallerypage.page.videoPlayer

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags

class GalleryVideoPlayerViewModel(
    val analytics: Analytics,
    feature: FeatureFlags
) : BaseViewModel() {

    /**
     * Lazy, so the feature flag is queried on the first read of value rather than at construction.
     */
    val productCardVideoEnabled = lazy { feature.isEnabled(FeatureFlag.ProductCardVideo) }

    var video: Video? = null
        private set

    var productName: String? = null
        private set
    var positionInList: Int? = null
        private set

    var isMuted: Boolean = false
    var progress: Float = 0f

    /**
     * Holds null until a State is emitted, so observers must handle null.
     */
    private val mutableState: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = mutableState.asStateFlow()

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        // The typed Parcelable lookup is only available from API 33
        video = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("VIDEO_STATE_KEY", Video::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("VIDEO_STATE_KEY") as? Video
        }
        productName = arguments.getString("ARG_PRODUCT_NAME")
        // getInt returns 0 for a missing key, so positionInList is never null after start; the let
        // call passes the value through unchanged.
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST")?.let { position -> position }

        // Loading starts only when both the video and its URL are non-null. The coroutine is
        // cancelled with viewModelScope when the view model is cleared.
        video?.url?.let { url ->
            video?.let { video ->
                viewModelScope.launch {
                    loadVideo(url, video)
                }
            }
        }
    }
}
