/*
 * Moves the first child of a ScrollView up and down so that a background image follows the scroll
 * of a sibling RecyclerView. CoordinatorLayout asks layoutDependsOn about each sibling, and for a
 * RecyclerView it attaches one shared scroll listener. Each onScrolled call then runs
 * handleScrollChild, which recomputes the translation from scratch.
 */
package ru.melvilor.dmbonus.battlepass.ui.behavior

import android.view.View
import android.widget.ScrollView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

class BattlePassBackgroundBehavior : CoordinatorLayout.Behavior<ScrollView>() {

    private var listener: InnerScrollListener? = null

    private fun handleScrollChild(recyclerView: RecyclerView, scrollView: ScrollView) {
        /**
         * Сдвигаем изображение фона в соответствии со скроллом списка призов.
         * Доля сдвига = координата скролла списка / размер допустимого скролла списка.
         */
        val target = scrollView.getChildAt(0)
        val offset = recyclerView.computeVerticalScrollOffset()
        val extent = recyclerView.computeVerticalScrollExtent()
        // maxOffset is the total distance the list can scroll. When it is zero, the offset is zero
        // too, and the guard below divides by 1, which keeps scroll at 0.
        val maxOffset = recyclerView.computeVerticalScrollRange() - extent
        val scroll = offset.toFloat() / (if (maxOffset == 0) 1 else maxOffset)
        // Example: offset 300, range 1300 and extent 300 give a scroll of 0.3. With a 2000 px
        // image inside an 800 px ScrollView, the image moves up by 360 px, and its bottom edge
        // lines up when the list ends.
        val translationY = scroll * (target.height - scrollView.height)
        target.translationY = -translationY
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ScrollView, dependency: View): Boolean {
        if (dependency !is RecyclerView) return false

        listener?.let {
            dependency.removeOnScrollListener(it)
        }
        // One listener instance is reused and removed before it is added, so repeated calls never
        // stack duplicates. It keeps the ScrollView it was first created with.
        val current = listener ?: InnerScrollListener(child)
        listener = current
        dependency.addOnScrollListener(current)
        return true
    }

    inner class InnerScrollListener(
        val view: ScrollView
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            handleScrollChild(recyclerView, view)
        }
    }

    private companion object {
        const val DEFAULT_DISTANCE = 1
    }

}
