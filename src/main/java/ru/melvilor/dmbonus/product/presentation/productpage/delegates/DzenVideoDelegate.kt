/*
 * Adds a video block to a product page for the few goods listed in a fixed table. Playback
 * positions are kept per video in this delegate, so a rebuilt block resumes from the stored
 * second.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem

class DzenVideoDelegate : ProductProviderDelegate() {

    /**
     * Holds the last reported playback second for each video; the block reads and updates it
     * through the two functions below.
     */
    private val videoCurrentSeconds: MutableMap<Video, Float> = mutableMapOf()

    private fun getVideoCurrentSecond(video: Video): Float {
        // A video with no stored position starts at zero.
        return videoCurrentSeconds[video].orZero()
    }

    private fun onChangeVideoCurrentSecond(video: Video, newSecond: Float) {
        videoCurrentSeconds[video] = newSecond
    }

    /**
     * Keys are goods ids and values are video ids on the "dzen" host; goods not listed here get no
     * block.
     */
    private val dzenVideoIds = mapOf(
            "6079981" to "vJadPyR1C0jc",
            "3599818" to "vThv8oLo4uXM",
            "3599729" to "vtfAG-wwmWRQ",
            "3094190" to "vFnAXzvM7p0A",
            "6163207" to "voUOHOAFHKEY",
            "3094189" to "vlWorE_mIrTQ",
            "5134502" to "v0UQUGl60GxA",
            "3236104" to "vJ8x2R8lxEx8"
    )

    fun addVideoBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // Goods missing from the table add nothing, not even the divider.
        dzenVideoIds[goods.id]?.let { dzenVideoId ->
            productProvider?.addDivider("videoBlockDivider", items)
            items.add(
                VideoBlockItem.State(
                    id = "dzen_video_block_item",
                    video = Video(
                        goods.id, "dzen", dzenVideoId
                    ),
                    getVideoCurrentSecond = ::getVideoCurrentSecond,
                    onChangeVideoCurrentSecond = ::onChangeVideoCurrentSecond,
                    onWatchFullscreenClick = {}
                )
            )
        }
    }

}
