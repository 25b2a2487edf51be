/*
 * Moves the gallery pager with the finger during a drag and fades it with distance. On the first
 * move of each drag it raises the pager and the close button above the other views.
 */
package ru.melvilor.dmbonus.gallerypage.container

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ViewDragUpdater(
    private val fragment: GalleryPageFragment,
    private val bringToFrontCalled: Ref.BooleanRef
) : (Float, Float) -> Unit {

    override fun invoke(current: Float, previous: Float) {
        val viewPager = fragment.viewPager
        if (viewPager != null) {
            // Adds the finger's movement since the last call; with current 300 and previous 280,
            // the pager moves down 20 px.
            val translation = viewPager.translationY + (current - previous)
            viewPager.translationY = translation
            viewPager.alpha = 1 - abs(translation) / fragment.minHeightPx
            // The flag is shared with SheetSettleCallback, which clears it when the pager springs
            // back.
            if (!bringToFrontCalled.element) {
                bringToFrontCalled.element = true
                viewPager.bringToFront()
                val closeButtonNew = fragment.closeButtonNew
                if (closeButtonNew != null) {
                    closeButtonNew.bringToFront()
                }
            }
        }
    }
}
