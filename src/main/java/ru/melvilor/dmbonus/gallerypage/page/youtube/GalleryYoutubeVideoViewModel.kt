/*
 * Holds the YouTube gallery video, product name and list position read from the start arguments.
 * It also keeps mutable playback fields (progress, isReady, isFullscreen) that the screen reads
 * and writes. start only copies the arguments and launches no work.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.exchanger.Exchanger

class GalleryYoutubeVideoViewModel(
    val analytics: Analytics,
    private val exchanger: Exchanger
) : BaseViewModel() {

    var video: Video? = null
        private set

    var productName: String? = null
        private set
    var positionInList: Int? = null
        private set

    /**
     * Stays at 0f until the screen records playback progress.
     */
    var progress: Float = 0f
    var isReady: Boolean = false
    var isFullscreen: Boolean = false

    override fun start(arguments: Bundle, savedState: Bundle?) {
        // The typed Parcelable lookup is only available from API 33
        video = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("VIDEO_STATE_KEY", Video::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("VIDEO_STATE_KEY") as? Video
        }
        productName = arguments.getString("ARG_PRODUCT_NAME")
        // A missing ARG_POSITION_IN_LIST yields 0, not null, so positionInList is never null after
        // start.
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST").let { position -> position }
    }
}
