/*
 * A stateless predicate that is true only when the item is a GalleryItemView, so null gives false.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.product.ui.galleryitem.GalleryItemView

internal object GalleryItemFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is GalleryItemView
    }
}
