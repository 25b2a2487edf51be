/*
 * Models a photo recycler item: an optional image source, a loading flag, two mutable flags and
 * optional callbacks.
 */
package ru.melvilor.dmbonus.petprofile.ui.photo

import android.net.Uri
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue

class PetPhotoItem {
    /**
     * Both sources default to null, so an empty Image carries neither a url nor a uri.
     */
    data class Image(
        val url: ImageValue.Url? = null,
        val uri: Uri? = null
    )

    /**
     * Only isAnimation and isExpand are var, so they can change after creation and alter
     * data-class equality.
     */
    data class State(
        val id: String = "pet_photo_item_state",
        val image: Image? = null,
        val isLoading: Boolean = false,
        var isAnimation: Boolean = false,
        var isExpand: Boolean = false,
        val onLoadImageFailure: (() -> Unit)? = null,
        val onExpanded: ((Boolean) -> Unit)? = null,
        val onClickAction: (() -> Unit)? = null
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
