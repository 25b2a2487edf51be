/*
 * A CoordinatorLayout that checks each touch before normal dispatch. It collects the views lying
 * under the touch point. If any of them is a ViewPager2, it stops the fling of every direct
 * DmAppBar child whose last behavior is a DmAppBarBehavior.
 */
package ru.melvilor.dmbonus.oldmain.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.DmAppBarBehavior
import ru.melvilor.dmbonus.ext.collectViewsAt
import ru.melvilor.dmbonus.ui.DmAppBar

class MainCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(
    context, attrs, 0
) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val views = ArrayList<View>()
        // The raw screen coordinates are used, and a null event falls back to the point (0, 0).
        collectViewsAt(
            this,
            ev?.rawX ?: 0f,
            ev?.rawY ?: 0f,
            views
        )
        // A touch over a ViewPager2 stops any running app bar fling
        val viewPager = views.firstOrNull { it is ViewPager2 } as ViewPager2?
        if (viewPager != null) {
            (0 until childCount).forEach { index ->
                val child = getChildAt(index)
                // Only direct children are scanned, so an app bar nested deeper in the hierarchy
                // is not reached.
                if (child is DmAppBar) {
                    val behavior = child.lastBehavior
                    if (behavior is DmAppBarBehavior) {
                        behavior.stopFling()
                    }
                }
            }
        }
        // The event is always passed on afterwards, so stopping a fling never consumes the touch
        // itself.
        return super.dispatchTouchEvent(ev)
    }
}
