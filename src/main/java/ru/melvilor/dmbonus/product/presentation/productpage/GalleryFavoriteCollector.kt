/*
 * Pushes a favorite flag from a flow onto the first GalleryItemView inside the fragment's
 * recycler. Each value is cast to Boolean. Nothing happens when the recycler is null or has no
 * children, when it holds no GalleryItemView, or when that view is not attached to a window.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.core.view.allViews

import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.product.ui.galleryitem.GalleryItemView

internal class GalleryFavoriteCollector<T>(
    private val f: ProductPageFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as Boolean).let { isFavorite ->
            f.recycler?.let { recycler ->
                if (recycler.childCount > 0) {
                    // allViews walks the recycler and all of its descendants, so a GalleryItemView
                    // nested deeper in the hierarchy still matches, and the first one in traversal
                    // order is used.
                    recycler.allViews.firstNotNullOfOrNull {
                        it as? GalleryItemView
                    }?.let { galleryItemView ->
                        if (galleryItemView.isAttachedToWindow) {
                            galleryItemView.setFavorite(
                                isFavorite = isFavorite
                            )
                        }
                    }
                }
            }
        }
    }
}
