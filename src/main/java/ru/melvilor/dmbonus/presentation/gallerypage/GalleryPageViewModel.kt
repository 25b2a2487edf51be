/*
 * Holds the gallery's media list and the selected picture or video, and publishes them as
 * GalleryPage.State through viewState. start builds the list once from the arguments, with
 * pictures first and then videos. fillState turns the current selection into an index and
 * thumbnail states. Thumbnail clicks and handlePageSelected both change the selection and call
 * fillState. Selection is kept by media equality, not by position.
 */
package ru.melvilor.dmbonus.presentation.gallerypage

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import ru.melvilor.dmbonus.model.commons.Picture
import ru.melvilor.dmbonus.model.commons.Video
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.thumbs.ThumbItem

import ru.melvilor.dmbonus.analytics.Analytics

class GalleryPageViewModel @Inject constructor(private val analytics: Analytics) : BaseViewModel(), GalleryPage.ViewModel {

    private var medias: List<MediaWrap>? = null
    private var selectedPicture: Picture? = null
    private var selectedVideo: Video? = null

    var viewState = MutableLiveData<GalleryPage.State>()
    var recyclerState = RecyclerRegularLiveData(listOf<ThumbItem.State>())

    /**
     * Emits nothing while medias is still null.
     */
    private fun fillState() {
        // the last selected media wins; 0 when nothing is selected
        var selectedPos = 0
        medias?.forEachIndexed { index, mediaWrap -> if (isSelected(mediaWrap)) selectedPos = index }
        "selectedPos=$selectedPos"
        medias?.let { medias ->
            val thumbStates = medias.map { ThumbItem.State(it, isSelected(it)) { selectedVideo = it.video; selectedPicture = it.pic; fillState() } }
            with (viewState) { value = GalleryPage.State(medias, thumbStates, selectedPos) }
        }
    }

    /**
     * The null checks stop a null selection from matching items that lack that kind of media.
     */
    private fun isSelected(mediaWrap: MediaWrap) =
            (mediaWrap.pic != null && mediaWrap.pic == selectedPicture)
                    || (mediaWrap.video != null && mediaWrap.video == selectedVideo)

    override fun handlePageSelected(pos: Int) {
        // Out-of-range positions are ignored: with 5 medias, pos 5 does nothing.
        if ((medias?.size ?: 0) > pos) {
            val mediaWrap = medias?.get(pos)
            mediaWrap?.let {
                // Analytics receives a 1-based position, so page 0 is reported as 1.
                analytics.galleryPageSelected(it.goodsName, pos + 1)
                // True only when the page's media differs from the current selection; reselecting
                // the same page emits nothing.
                val wasChanged = (it.pic != null && it.pic != selectedPicture) || (it.video != null && it.video != selectedVideo)
                "wasChanged=$wasChanged"
                if (wasChanged) {
                    selectedPicture = it.pic
                    selectedVideo = it.video
                    fillState()
                }
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Arguments are parsed only on the first start, so a recreated view keeps the selection
        // changed by swiping.
        if (medias == null) {
            selectedPicture = arguments.getParcelable("PICTURE_STATE_KEY")
            selectedVideo = arguments.getParcelable("VIDEO_STATE_KEY")

            val productName = arguments.getString("ARG_PRODUCT_NAME").orEmpty()
            val list = mutableListOf<MediaWrap>()
            // Pictures come first and then videos, so indexes follow that order.
            arguments.getParcelableArrayList<Picture>("PICTURES_STATE_KEY")?.forEach {
                list.add(MediaWrap(pic = it, goodsName = productName))
            }
            arguments.getParcelableArrayList<Video>("VIDEOS_STATE_KEY")?.forEach {
                list.add(MediaWrap(video = it, goodsName = productName))
            }
            medias = list.toList()
        }
        // Emits the current state on every start.
        fillState()
    }
}
