/*
 * A CoordinatorLayout that checks each touch before normal dispatch and, when the touch point lies
 * over a ViewPager2, stops the fling of any DmAppBar child whose behavior is a DmAppBarBehavior.
 */
package ru.melvilor.dmbonus.presentation.main.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.DmAppBarBehavior

import ru.melvilor.dmbonus.ui.DmAppBar

import ru.melvilor.dmbonus.utils.ViewUtils

class MainCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    // Stops the app bar fling when the touch lands on a ViewPager2.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val hierarchyViews = mutableListOf<View>()
        // Uses raw screen coordinates, and a null event is checked at the point (0, 0).
        ViewUtils.collectViewsAtPoint(this, ev?.rawX ?: 0f, ev?.rawY ?: 0f, hierarchyViews)
        // Any ViewPager2 found among the collected views counts, not only the topmost one.
        if (hierarchyViews.firstOrNull{ it is ViewPager2 } != null) {
            (0 until childCount).forEach {
                getChildAt(it)?.let { appbar ->
                    if (appbar is DmAppBar) {
                        appbar.lastBehavior?.let { behavior ->
                            if (behavior is DmAppBarBehavior) {
                                behavior.stopFling()
                            }
                        }
                    }
                }
            }
        }
        // Dispatch always continues, so the pager still gets the touch after the fling stops.
        return super.dispatchTouchEvent(ev)
    }

}
