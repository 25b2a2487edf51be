/*
 * Builds the gallery's media list once from the screen arguments and republishes it as a
 * GalleryPageState each time rebuildThumbs runs. start fills mediaWraps only while it is null, so
 * a later start keeps the list and only recomputes the thumbnails. pictureUrl and video hold the
 * current selection and decide which item is marked selected. Each thumbnail gets a
 * VideoMediaUpdater bound to this view model and its own media. flagFlow is writable inside the
 * module, while flagFlowReadOnly exposes it as a read-only StateFlow.
 */
package ru.melvilor.dmbonus.gallerypage.container

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItem

class GalleryPageViewModel(
    savedStateHandle: SavedStateHandle,
    internal val exchanger: DataMediator,
    feature: FeatureFlagManager,
) : DelegatingViewModel(savedStateHandle) {

    var pictureUrl: String? = null
    var video: Video? = null
    var mediaWraps: List<MediaWrap>? = null
    var selectedIndex = 0
    var format: String = "4x5"

    /**
     * ProductCardVideoFlagProvider is the lazy initializer, so the feature flag is read only the
     * first time abTest is used, which is when the first video is added.
     */
    val featureFlag = lazy(ProductCardVideoFlagProvider(feature))
    private val abTest: Boolean by featureFlag

    val stateLiveData = MutableLiveData<GalleryPageState>()

    @JvmField
    internal val flagFlow = MutableStateFlow(false)
    val flagFlowReadOnly = flagFlow.asStateFlow()

    override fun start(arguments: Bundle, bundle: Bundle?) {
        val from = BundleCompat.getParcelable(arguments, "ARG_VIEW_TYPE", Analytics.ProductViewFrom::class.java)
        // Arguments are parsed only on the first start; after that the list already built is
        // reused.
        if (mediaWraps == null) {
            pictureUrl = arguments.getString("PICTURE_STATE_KEY")
            video =
                BundleCompat.getParcelable(arguments, "VIDEO_STATE_KEY", Video::class.java)
            format = arguments.getString("FORMAT_KEY") ?: "4x5"
            val name: String = arguments.getString("ARG_PRODUCT_NAME") ?: ""
            val medias = arrayListOf<MediaWrap>()
            arguments.getStringArrayList("PICTURES_STATE_KEY")?.forEach { url ->
                medias.add(MediaWrap(pictureUrl = url, goodsName = name))
            }
            BundleCompat.getParcelableArrayList(arguments, "VIDEOS_STATE_KEY", Video::class.java)?.forEachIndexed { index, item ->
                // Videos go after the pictures unless the flag is on, then they are put first
                val pos = if (!abTest && medias.isNotEmpty()) medias.size else index
                medias.add(pos, MediaWrap(item, goodsName = name))
            }
            mediaWraps = medias.toList()
        }
        rebuildThumbs()
    }

    fun rebuildThumbs() {
        mediaWraps?.let { medias ->
            val selected = medias.indexOfLast { it.isSelected() }.takeIf { it != -1 } ?: 0
            stateLiveData.value = GalleryPageState(
                medias,
                ArrayList(medias.map {
                    ThumbItem.State(
                        mediaWrap = it,
                        isMediaSelected = it.isSelected(),
                        format = format,
                        onClicked = VideoMediaUpdater(this@GalleryPageViewModel, it)
                    )
                }),
                selected
            )
        }
    }

    /**
     * Matches by picture URL or by video equality. A null field never matches, so a media with
     * neither field is never selected.
     */
    private fun MediaWrap.isSelected() =
        (this.pictureUrl != null && this.pictureUrl == this@GalleryPageViewModel.pictureUrl) ||
            (this.video != null && this.video == this@GalleryPageViewModel.video)
}
