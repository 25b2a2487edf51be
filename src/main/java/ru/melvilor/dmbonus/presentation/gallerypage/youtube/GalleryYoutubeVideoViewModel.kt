/*
 * Holds one gallery video page's state: the video and analytics data read from the arguments, the
 * playback second kept in the saved bundle, and the fragment's isReady load flag.
 */
package ru.melvilor.dmbonus.presentation.gallerypage.youtube

import android.os.Bundle
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.commons.Video
import ru.melvilor.dmbonus.presentation.BaseViewModel

class GalleryYoutubeVideoViewModel(
    private val analytics: Analytics,
    private val exchanger: Exchanger,
) : BaseViewModel() {

    companion object {
        private const val SECOND_KEY = "viewed_seconds"
    }

    var video: Video? = null
        private set
    var currentSecond: Float = 0f
    private var positionInList: Int? = null
    private var itemName: String? = null
    /**
     * Set after the first tracked play, so analytics fire at most once per view model.
     */
    private var analyticsSent: Boolean = false
    var isReady = false

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        video = arguments.getParcelable<Parcelable>("VIDEO_STATE_KEY") as? Video
        itemName = arguments.getString("ARG_PRODUCT_NAME")
        // getInt yields 0 when the key is absent, so positionInList is never null after start.
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST")
    }

    fun onPlayVideo() {
        if (!analyticsSent && itemName != null && positionInList != null) {
            analytics.trackGalleryVideoPlay(itemName!!, positionInList!!)
            analyticsSent = true
        }
    }

    /**
     * A missing or null exchanger value means the video is cued rather than played.
     */
    fun autoPlay() = exchanger.get("AUTO_PLAY_KEY") as Boolean? ?: false

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            currentSecond = savedInstanceState.getFloat(SECOND_KEY)
        }
    }

    fun saveState(outState: Bundle) {
        outState.putFloat(SECOND_KEY, currentSecond)
    }
}
