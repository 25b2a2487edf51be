/*
 * Extends ViewPager with a flag that stops it from intercepting or consuming touch events, and
 * turns any exception from the base touch handling into false.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ReviewMediaViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

	private var disableSwipe = false

	override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
		return if (disableSwipe) {
			false
		} else {
			try {
				super.onInterceptTouchEvent(ev)
			} catch (ignore: Exception) {
				false
			}
		}
	}

	override fun onTouchEvent(evt: MotionEvent?): Boolean {
		// With the flag set the event is reported as unhandled.
		if (disableSwipe) return false
		return try {
			super.onTouchEvent(evt)
		} catch (ignore: Exception) {
			false
		}
	}

	fun setDisableSwipe(disableSwipe: Boolean) {
		this.disableSwipe = disableSwipe
	}
}
