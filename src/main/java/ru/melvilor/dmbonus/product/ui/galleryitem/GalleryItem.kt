/*
 * Describes one gallery entry as an immutable State, holding media, favorite flag, format and the
 * callbacks the view calls back into, plus a View contract that receives it. A renderer passes a
 * State to View.bindState, and user actions flow back through the lambdas in that State. Equality
 * and hashing cover every field, lambdas included.
 */
package ru.melvilor.dmbonus.product.ui.galleryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.product.ui.mediablocks.MediaBlocksIndicatorsView

class GalleryItem {

    /**
     * The id is used as the item's identity. The getter lambdas let the view read indicator and
     * video-position values it does not store itself.
     */
    data class State(
        val id: String,
        val media: List<MediaWrap>,
        val isFavorite: Boolean,

        val format: String?,
        val getIndicatorsViewState: () -> MediaBlocksIndicatorsView.State,
        val onBackClicked: () -> Unit,
        val onSearchClicked: () -> Unit,
        val onShareClicked: () -> Unit,
        val onFavoriteClicked: () -> Unit,
        val onPictureClicked: (PictureResponse) -> Unit,
        val onVideoClicked: (Video) -> Unit,
        val onIndicatorsStateChangeAction: (MediaBlocksIndicatorsView.State) -> Unit,
        val isNeedVideoButton: Boolean,
        val getVideoCurrentSecond: (Video) -> Float,
        val onChangeVideoCurrentSecond: (Video, Float) -> Unit
    ) : Identifiable, RecyclerItem {

        /**
         * The identity comes only from id, so two states with different media can still count as
         * the same item.
         */
        override fun provideId(): String {
            return id
        }

        /**
         * Returns null, so no view class is tied to this item.
         */
        override fun withView(): Class<out Any>? {
            return null
        }

        /**
         * Checks every field in declaration order and returns false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (id != other.id) return false
            if (media != other.media) return false
            if (isFavorite != other.isFavorite) return false
            if (format != other.format) return false
            // Lambdas do not override equals, so a fresh lambda instance makes otherwise identical
            // states unequal.
            if (getIndicatorsViewState != other.getIndicatorsViewState) return false
            if (onBackClicked != other.onBackClicked) return false
            if (onSearchClicked != other.onSearchClicked) return false
            if (onShareClicked != other.onShareClicked) return false
            if (onFavoriteClicked != other.onFavoriteClicked) return false
            if (onPictureClicked != other.onPictureClicked) return false
            if (onVideoClicked != other.onVideoClicked) return false
            if (onIndicatorsStateChangeAction != other.onIndicatorsStateChangeAction) return false
            if (isNeedVideoButton != other.isNeedVideoButton) return false
            if (getVideoCurrentSecond != other.getVideoCurrentSecond) return false
            if (onChangeVideoCurrentSecond != other.onChangeVideoCurrentSecond) return false

            return true
        }

        /**
         * Folds the same fields as equals with multiplier 31, so equal states get equal hashes. A
         * null format adds 0; for example, id hash 5 and media hash 2 give 31*5+2 = 157 before the
         * next field.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + media.hashCode()
            result = 31 * result + isFavorite.hashCode()
            result = 31 * result + (format?.hashCode() ?: 0)
            result = 31 * result + getIndicatorsViewState.hashCode()
            result = 31 * result + onBackClicked.hashCode()
            result = 31 * result + onSearchClicked.hashCode()
            result = 31 * result + onShareClicked.hashCode()
            result = 31 * result + onFavoriteClicked.hashCode()
            result = 31 * result + onPictureClicked.hashCode()
            result = 31 * result + onVideoClicked.hashCode()
            result = 31 * result + onIndicatorsStateChangeAction.hashCode()
            result = 31 * result + isNeedVideoButton.hashCode()
            result = 31 * result + getVideoCurrentSecond.hashCode()
            result = 31 * result + onChangeVideoCurrentSecond.hashCode()
            return result
        }
    }

    /**
     * Receives the whole State at once rather than field-by-field updates.
     */
    interface View {
        fun bindState(state: State)
    }
}
