/*
 * Adds a video block to the product page for goods whose id is in a fixed map. It keeps each
 * video's playback position in memory so the item can resume from it. The item reads and writes
 * positions through callbacks to this delegate, and starting playback is reported to analytics.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem

class VideoBlockDelegate(
    private val analytics: Analytics,
) : ProductBlocksDelegate() {

    /**
     * Keyed by Video and kept only for the delegate's lifetime. A video not yet stored reports 0
     * seconds.
     */
    private var videoCurrentSeconds = mutableMapOf<Video, Float>()
    private fun getVideoCurrentSecond(video: Video): Float = videoCurrentSeconds[video] ?: 0f
    private fun onChangeVideoCurrentSecond(video: Video, currentSecond: Float) {
        videoCurrentSeconds[video] = currentSecond
    }

    companion object {
        private const val VIDEO_TYPE = "dzen"
    }

    /**
     * Maps a goods id to the video id passed as the third Video argument. Goods that are not
     * listed get no video block.
     */
    private val staticVideos = mapOf(
            "6079981" to "vJadPyR1C0jc",
            "3599818" to "vThv8oLo4uXM",
            "3599729" to "vtfAG-wwmWRQ",
            "3094190" to "vFnAXzvM7p0A",
            "6163207" to "voUOHOAFHKEY",
            "3094189" to "vlWorE_mIrTQ",
            "5134502" to "v0UQUGl60GxA",
            "3236104" to "vJ8x2R8lxEx8",
    )

    private fun videoClicked() {
        analytics.trackVideoBlockPlay()
    }

    /**
     * For a listed id such as "6079981", this adds a divider, which needs a provider, and then the
     * video item. Any other id adds nothing.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val staticVideoId = staticVideos[goods.id]
        staticVideoId?.let {

            productProvider?.addDivider("videoBlockDivider", items)
            items.add(VideoBlockItem.State(
                id = "dzen_video_block_item",
                video = Video(goods.id, VIDEO_TYPE, it),
                getCurrentSecond = this@VideoBlockDelegate::getVideoCurrentSecond,
                onChangeCurrentSecond = this@VideoBlockDelegate::onChangeVideoCurrentSecond,
                onPlayVideo = this@VideoBlockDelegate::videoClicked,
            ))
        }
    }
}
