/*
 * A pet-photo list entry: State holds an id, image data and optional callbacks, reports that id as
 * its identifier, and is passed to a View through bindState.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo

import android.net.Uri
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier

class PetPhotoItem {

    data class State(
        val id: String,
        val modifier: Modifier = Modifier(),
        val image: Image? = null,
        val isLoading: Boolean = false,
        var isAnimation: Boolean = false,
        var isExpand: Boolean = false,
        val onLoadImageFailure: (() -> Unit)? = null,
        val onExpanded: ((Boolean) -> Unit)? = null,
        val onClickAction: (() -> Unit)? = null,
        val petEmptyImageState: ImageState? = null,
        val petEmptyImageBackground: ImageValue.Res? = null,
    ) : RecyclerItem {

        /**
         * Two States with equal id report the same identifier.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    interface View {

        fun bindState(state: PetPhotoItem.State)
    }

    /**
     * Both sources default to null, so an Image may carry neither.
     */
    data class Image(
        val url: ImageValue.Url? = null,
        val uri: Uri? = null,
    )

    companion object {
        /**
         * DpRect takes left, top, right, bottom: 16dp above, 20dp below, none at the sides.
         */
        val DEFAULT_PADDING = DpRect(0.dp, 16.dp, 0.dp, 20.dp)
    }
}
