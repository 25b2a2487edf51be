/*
 * Turns one callback into two actions chosen by kind: 0 dismisses a RareReturnsBottomSheet, and
 * any other value passes its argument as a View to GalleryItemView.onShareClicked.
 */
package ru.melvilor.dmbonus.product.presentation.rarereturns

import android.view.View
import ru.melvilor.dmbonus.ui.gallery.GalleryItemView

class DispatchingClickListener(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> (target as RareReturnsBottomSheet).dismiss()
            else -> return (target as GalleryItemView).onShareClicked(p as View)
        }
        // Only kind 0 reaches this line, so dismissal always yields Unit.
        return Unit
    }
}
