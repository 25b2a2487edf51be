/*
 * Decides what happens when a drag on the gallery pager ends: slide out and close, close at once,
 * or spring back into place.
 */
package ru.melvilor.dmbonus.gallerypage.container

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SheetSettleCallback(
    private val fragment: GalleryPageFragment,
    private val bringToFrontCalled: Ref.BooleanRef
) : (Boolean) -> Unit {

    override fun invoke(shouldDismiss: Boolean) {
        val viewPager = fragment.viewPager
        val minHeightPx = fragment.minHeightPx
        if (viewPager == null) {
            return
        }
        if (shouldDismiss) {
            // Slides the pager out in the direction it was dragged, to plus or minus minHeightPx
            // over 200 ms, fading it through AlphaUpdateListener and popping when the animation
            // ends.
            viewPager.animate().translationY(if (viewPager.translationY > 0f) minHeightPx else -minHeightPx).setDuration(200L).withEndAction(PopRunnable(fragment)).setUpdateListener(AlphaUpdateListener(viewPager, fragment)).start()
        } else if (viewPager.translationY != 0f) {
            // Dragged at least minHeightPx: close at once with no animation. A translation of
            // exactly 0 does nothing.
            if (abs(viewPager.translationY) >= minHeightPx) {
                fragment.nav.pop()
                return
            }
            // Not dragged far enough: return the pager to its place
            viewPager.clearAnimation()
            viewPager.animate().translationY(0.0f).setDuration(200L).withEndAction(BringToFrontTask(fragment)).start()
            viewPager.animate().alpha(1.0f).setDuration(200L).start()
            // Clearing the flag lets ViewDragUpdater bring the views to the front again on the
            // next drag.
            bringToFrontCalled.element = false
        }
    }
}
