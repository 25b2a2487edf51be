/*
 * Holds the state for a titled media carousel block as a recycler item: the paging state, a scroll
 * keeper, a page-loading callback, an optional gallery-open callback and layout options.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewmedia

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class ReviewMediaItemsRecyclerContainer {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val infinityState: InfinityState,
        val scrollKeeper: ScrollKeeper,
        val onLoadRange: ((curPage: Int) -> Unit),
        val onPhotoGalleryClick: (() -> Unit)?,
        val showDivider: Boolean = true,
        val paddings: DpRect = Colors.defaultPaddings,
        val titleText: String = ""
    ) : RecyclerItem {

        /**
         * Uses data-class equality, which includes both callbacks, so passing new lambda instances
         * makes otherwise equal states compare as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        /**
         * The id is taken as given, so each container in one list needs its own id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
