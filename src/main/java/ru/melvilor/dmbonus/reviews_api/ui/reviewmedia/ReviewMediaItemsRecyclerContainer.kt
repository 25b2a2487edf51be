/*
 * Bundles what a View needs to render a review-media section. That is paging data in
 * infinityState, a ScrollKeeper, an onLoadRange callback taking an Int, an optional gallery click,
 * and divider, title and padding settings.
 */
package ru.melvilor.dmbonus.reviews_api.ui.reviewmedia

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class ReviewMediaItemsRecyclerContainer {
    /**
     * As a data class holding lambdas, its generated equals compares onLoadRange and
     * onPhotoGalleryClick by reference, so states built with new lambda instances differ.
     */
    data class State(
        val id: String,
        val infinityState: InfinityState,
        val scrollKeeper: ScrollKeeper,
        val onLoadRange: (Int)->Unit,
        val onPhotoGalleryClick: (() -> Unit)?,
        val showDivider: Boolean = true,
        val paddings: DpRect = DpRectPresets.presetRect111,
        val titleText: String = "",
        val titleStyle: TextStyleValue
    ) : RecyclerItem {

        /**
         * Identity is the caller-supplied id alone.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
