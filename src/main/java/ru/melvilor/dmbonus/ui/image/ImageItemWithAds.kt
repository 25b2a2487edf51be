/*
 * Wraps an ImageItem state with an optional ad-label state and the label's placement, as a
 * recycler item whose id is the inner image's id.
 */
package ru.melvilor.dmbonus.ui.image

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem

class ImageItemWithAds {

    data class State(
        val state: ImageItem.State,
        val adsState: AdsLabelItem.State?,
        val isAdLabelOnTop: Boolean = true,
    ) : RecyclerItem {

        override fun provideId(): String = state.id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
