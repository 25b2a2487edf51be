/*
 * Snaps a linear list so that one item's start lines up with the start padding. It does no
 * snapping while the first or the last item is fully visible. findSnapView picks the first visible
 * item if at least half of it still shows, and otherwise the item after it.
 * calculateDistanceToFinalSnap then returns how far that item's start is from the padding on the
 * scrolling axis. Layout managers other than LinearLayoutManager fall back to LinearSnapHelper.
 */
package ru.melvilor.dmbonus.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerStoresSnapHelper : LinearSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val layoutManagerHelper by lazy { OrientationHelper.createHorizontalHelper(layoutManager) }
        if (horizontalHelper == null) {
            horizontalHelper = layoutManagerHelper
        }
        return layoutManagerHelper
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val layoutManagerHelper by lazy { OrientationHelper.createVerticalHelper(layoutManager) }
        if (verticalHelper == null) {
            verticalHelper = layoutManagerHelper
        }
        return layoutManagerHelper
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val lm = (layoutManager as? LinearLayoutManager) ?: return super.findSnapView(layoutManager)
        return ((lm.takeIf { lm.isValidSnap() }))
            ?.let {
                if (layoutManager.canScrollHorizontally()) {
                    getStartView(layoutManager, getHorizontalHelper(layoutManager))
                } else
                    getStartView(layoutManager, getVerticalHelper(layoutManager))
            }
    }




    /**
     * False when position 0 or the last position is fully visible, so findSnapView yields null and
     * no snap happens at either end.
     */
    private fun LinearLayoutManager.isValidSnap() : Boolean{
        return this.findFirstCompletelyVisibleItemPosition() != 0
                && this.findLastCompletelyVisibleItemPosition() != this.itemCount - 1
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 holds the x distance and index 1 the y distance; an axis that can't scroll gets
        // 0.
        val out = IntArray(2)

        if (layoutManager.canScrollHorizontally()) {
            out[0] =
                    distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] =
                    distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    private fun getStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper):View?{
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val isLastItem = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            // No visible item, or a fully visible last item, means there is no snap target.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = layoutManager.findViewByPosition(firstChild)
            // For a 200 px item whose decorated end is at 120, 120 >= 100, so the snap goes to
            // this item; at 80 it goes to the next item instead.
            return if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                child
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1) {
                layoutManager.findViewByPosition(firstChild + 1)
            } else {
                null
            }
        }
        return super.findSnapView(layoutManager)
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // For an item starting at -80 with 16 px of padding this gives -96, a scroll back by 96 px
        // that brings its start to the padding.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }
}
