/*
 * Describes a gallery row for a recycler list: the nested State bundles the media to show, display
 * flags and the callbacks the gallery fires, and a View takes that State through bindState. The
 * same State also acts as the recycler item and supplies its id.
 */
package ru.melvilor.dmbonus.ui.gallery

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ItemState
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksIndicatorsView
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksPagerAdapter
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.compose.gallerypagination.DmGalleryPaginationDefaults

class GalleryItem {

    /**
     * The generated equals also compares the lambda fields, and function values compare by
     * reference, so States built with new callbacks differ even when all their data matches.
     */
    data class State(
            val id: String,
            val media: List<MediaWrap>,
            val corner: ViewCorner? = null,
            val isZooCharity: Boolean = false,
            val isActiveButtons: Boolean = true,
            val getIndicatorsViewState: () -> MediaBlocksIndicatorsView.State,
            val onBackClicked: () -> Unit,
            val onSearchClicked: (() -> Unit)? = null,
            val onShareClicked: (() -> Unit)? = null,
            val onFavoriteClicked: (() -> Unit)? = null,
            val onPictureClicked: (url: String) -> Unit,
            val onVideoClicked: ((video: Video) -> Unit)? = null,
            val onIndicatorsStateChangeAction: (MediaBlocksIndicatorsView.State) -> Unit,
            val isNeedVideoButton: Boolean,
            val getVideoCurrentSecond: ((video: Video) -> Float)? = null,
            val onChangeVideoCurrentSecond: ((video: Video, second: Float) -> Unit)? = null,
            val imageLoadCallback: MediaBlocksPagerAdapter.ImageLoadCallback? = null,
            val isProductPage22: Boolean = false,
            val aspectRatio: String? = null,
            val getIndicatorsViewStateCompose: (() -> DmGalleryPaginationDefaults.State)? = null,
            val onIndicatorsStateChangeActionCompose: ((DmGalleryPaginationDefaults.State) -> Unit)? = null
    ) : ItemState, RecyclerItem {
        /**
         * The recycler uses this id as the item's identity, so it must stay the same for one
         * gallery across updates.
         */
        override fun provideId() = id
        override fun withView() = null
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            // The super qualifier chooses RecyclerItem's default comparison.
            return super<RecyclerItem>.areContentsTheSame(item)
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
