/*
 * Describes one image cell for a recycler list. State carries the cell's id, size, image source,
 * optional request transformations, load callbacks and a flag for an endless loader, and a View
 * implementation draws it through bindState.
 */
package ru.melvilor.dmbonus.uikit.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension

@UikitComponentVersion(version = "1.0")
class ImageLoadingItem {

    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.MatchParent,
        val imageValue: ImageValue? = null,
        val transformations: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null,
        val loadCallback: ImageLoadingItemView.LoadCallback? = null,
        val showInfinityLoader: Boolean = false,
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * Returns null, so this item names no view class itself; the id from provideId identifies
         * it.
         */
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: ImageLoadingItem.State)
    }
}
