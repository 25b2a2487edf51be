package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds

/**
 * The cart's ad banner's first appearance in the list: runs the banner image's own onView.
 */
class CartViewElementsFirstAppearanceMarker : RecyclerAdapter.FirstAppearanceListener {

    override fun onFirstAppearance(recyclerItem: RecyclerItem) {
        val image = (recyclerItem as? ImageItemWithAds.State)?.state ?: recyclerItem as? ImageItem.State
        image?.onView?.invoke()
    }
}
