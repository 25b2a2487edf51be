/*
 * Collects swipe settings and callbacks, and attachTo wraps them in a SwipeDismissListener that
 * becomes the view's touch listener. The values are read at attach time, so changing them later
 * does not affect a view already attached.
 */
package ru.melvilor.dmbonus.utils

import android.view.MotionEvent
import android.view.View

class TouchGestureHandler {

	var onSwipeStart: (view: View) -> Unit = EmptyViewCallback()

	var onSwipeEnd: (view: View) -> Unit = EmptyViewCallbackTwo()

	var onTouchDown: (MotionEvent) -> Unit = EmptyMotionEventCallback()

	var onGestureEnd: (MotionEvent, isHorizontal: Boolean, isVertical  : Boolean) -> Unit =
		EmptyGestureCallback()

	var onViewGestureEnd: (View, isHorizontal: Boolean, isVertical  : Boolean) -> Unit = NoOpViewListener()

	var touchSlopFactor: Float = 1f
	/**
	 * At 1, a drag must pass the view's full measured size to dismiss by offset; below that size
	 * only a fling dismisses.
	 */
	var swipeRatio: Float = 1f
	var isReversed = false

	fun attachTo(view: View) {
		view.setOnTouchListener(
			SwipeDismissListener(
				view = view,
				onSwipeStart = onSwipeStart,
				onSwipeEnd = onSwipeEnd,
				onTouchDown = onTouchDown,
				onSwipeFinished = onGestureEnd,
				onAnimationFinished = onViewGestureEnd,
				touchSlopFactor = touchSlopFactor,
				swipeRatio = swipeRatio,
				isReversed = isReversed
			)
		)
	}
}
