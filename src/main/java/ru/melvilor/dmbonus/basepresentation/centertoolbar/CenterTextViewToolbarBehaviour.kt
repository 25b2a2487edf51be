/*
 * Moves a TextView title upward and shrinks its font as the user drags a scrolling view in the
 * same CoordinatorLayout, and turns the title bold once it is fully collapsed. The limits come
 * from the title's height on each layout, and every vertical touch pre-scroll updates the offset,
 * size and style together.
 */
package ru.melvilor.dmbonus.basepresentation.centertoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.zoo.R

class CenterTextViewToolbarBehaviour(
    context: Context, attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View?>(context, attrs) {
    private var collapseDistance = 0f
    private val minTextSize: Float = 14f * Dimens.density
    private val maxTextSize: Float = 24f * Dimens.density
    private var textSizeScale = 0f
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val dependency = child as TextView
        // Negative, so the title can rise by at most a third of its height.
        collapseDistance = -dependency.height.toFloat() / 3
        // Size change per pixel of offset, also negative. With a height of 90 px and density 3,
        // the distance is -30, the sizes are 42 and 72 px, and the scale is -1.
        textSizeScale = (maxTextSize - minTextSize) / collapseDistance
        return super.onLayoutChild(parent, dependency, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        child as TextView
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        val dependency = child as TextView
        if (target !is NestedScrollView) {
            return
        }
        if (target.childCount > 0) {
            // Reacts only when the scroll view's content is taller than the view and the scroll is
            // a touch drag, so flings leave the title alone.
            if (target.getChildAt(0).height > target.height && type == ViewCompat.TYPE_TOUCH) {
                // The consumed array is left untouched, so the scroll view still receives the
                // whole dy.
                dependency.translationY = MathUtils.clamp(
                    dependency.translationY - dy,
                    collapseDistance,
                    0f
                )
                // Shrink the title text while the toolbar collapses
                val part = textSizeScale * dependency.translationY
                // An offset of 0 gives the largest size. In the example, an offset of -15 yields
                // (72 - 15) / 3 = 19, in sp, which is what this setter takes.
                dependency.textSize = (maxTextSize - part) / Dimens.density
                TextViewCompat.setTextAppearance(
                    dependency,
                    if (dependency.translationY == collapseDistance) R.style.Bold else R.style.Regular
                )
            }
        }
    }


}
