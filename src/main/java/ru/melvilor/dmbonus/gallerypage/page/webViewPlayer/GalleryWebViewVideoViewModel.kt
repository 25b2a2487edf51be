/*
 * Reads a Video, product name and list position from the arguments bundle in start, and publishes
 * the URL to play through videoFlow. For a RuTube video the URL is the embed string resource
 * formatted with the video id; for any other type it is the video's own url.
 */
package ru.melvilor.dmbonus.gallerypage.page.webViewPlayer

import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

internal class GalleryWebViewVideoViewModel(
    private val analytics: Analytics,
    private val resManager: ResourceManager
) : BaseViewModel() {

    private val videoState = MutableStateFlow<String?>(null)
    val videoFlow: StateFlow<String?> = videoState.asStateFlow()

    var productName: String? = null
    var positionInList: Int? = null

    var started: Boolean = false

    override fun start(arguments: Bundle, bundle: Bundle?) {
        // A missing key or a parcelable of another type gives null, which leaves videoFlow at
        // null.
        val video: Video? = arguments.getParcelable<Parcelable>("VIDEO_STATE_KEY") as? Video

        productName = arguments.getString("ARG_PRODUCT_NAME")
        // getInt returns 0 for an absent key, so positionInList is never null after start.
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST")

        video?.let {
            videoState.value = if (it.getVideoType() == Video.VideoType.RuTube) {
                resManager.getString(R.string.rutube_embed_url, it.id)
            } else {
                it.url
            }
        }
    }
}
