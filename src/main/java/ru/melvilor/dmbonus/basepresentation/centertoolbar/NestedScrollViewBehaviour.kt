/*
 * Keeps a NestedScrollView pinned just below a TextView sibling in a CoordinatorLayout. It copies
 * the text view's offset plus its height into its own translationY, both when laid out and on
 * every vertical nested pre-scroll, so the content follows the collapsing title.
 */
package ru.melvilor.dmbonus.basepresentation.centertoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

class NestedScrollViewBehaviour(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View?>(context, attrs) {
    /**
     * Any TextView sibling counts, and the methods below read only the first dependency, so at
     * least one is needed.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        child as NestedScrollView
        return dependency is TextView
    }
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        child as NestedScrollView
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val view = child as NestedScrollView
        // A title 90 px tall that has been raised by 30 px puts this view's top at 60 px.
        view.translationY = parent.getDependencies(view)[0].translationY + parent.getDependencies(view)[0].height
        return super.onLayoutChild(parent, view, layoutDirection)
    }
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val view = child as NestedScrollView
        view.translationY = coordinatorLayout.getDependencies(view)[0].translationY + coordinatorLayout.getDependencies(view)[0].height
    }
}
