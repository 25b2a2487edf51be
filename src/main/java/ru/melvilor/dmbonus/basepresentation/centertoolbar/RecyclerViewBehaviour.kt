/*
 * Does for a RecyclerView what the scroll-view behaviour does. Its translationY tracks the bottom
 * edge of the first TextView it depends on, recomputed on layout and on each vertical pre-scroll,
 * so the list sits under the collapsing title.
 */
package ru.melvilor.dmbonus.basepresentation.centertoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewBehaviour(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View?>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        child as RecyclerView
        return dependency is TextView
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        child as RecyclerView
        // Only vertical scrolls are accepted, which is what makes the pre-scroll callback below
        // run.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val view = child as RecyclerView
        view.translationY = parent.getDependencies(view)[0].translationY + parent.getDependencies(view)[0].height
        return super.onLayoutChild(parent, view, layoutDirection)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val view = child as RecyclerView
        // Reads the title's current offset without touching consumed, so the list still scrolls by
        // the full dy.
        view.translationY = coordinatorLayout.getDependencies(view)[0].translationY + coordinatorLayout.getDependencies(view)[0].height
    }
}
