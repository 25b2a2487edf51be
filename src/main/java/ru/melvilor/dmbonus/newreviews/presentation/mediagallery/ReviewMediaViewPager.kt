/*
 * A ViewPager whose swiping can be switched off at runtime, and which treats exceptions from the
 * base touch handling as unconsumed events.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ReviewMediaViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * When true, both touch overrides return false without calling the base class, so the pager
     * neither intercepts nor handles drags.
     */
    var isDisableSwipe = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (isDisableSwipe) return false
        // Any exception from the base handling is swallowed and reported as not intercepted.
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (_: Exception) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (isDisableSwipe) return false
        return try {
            super.onTouchEvent(ev)
        } catch (_: Exception) {
            false
        }
    }
}
