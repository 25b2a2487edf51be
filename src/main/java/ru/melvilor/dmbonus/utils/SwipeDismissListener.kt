/*
 * Turns touches on one view into a drag along a single axis, then on release animates the view
 * either 1.5 view-sizes away or back to zero. onTouch handles each event: a down records the start
 * point and blocks parent interception, and moves past the slop lock an axis and run translate
 * actions through stateMachine. An up decides from the offset against swipeRatio and from fling
 * speed, and a cancel sends the view back. animateTo runs the animation and, when it ends, moves
 * the state machine toward Dragging. Taps and long presses reach the view through gestureDetector,
 * which sees every event after this handling.
 */
package ru.melvilor.dmbonus.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.PointF
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.GestureDetectorCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import kotlin.math.abs
import kotlin.math.sign

/**
 * This listener tracks swipe gestures on a view and animates it out or back
 * depending on fling velocity or offset.
 */
class SwipeDismissListener(
	@JvmField val view: View,
	val onSwipeStart: (view: View) -> Unit,
	val onSwipeEnd: (view: View) -> Unit,
	val onTouchDown: (MotionEvent) -> Unit,
	val onSwipeFinished: (event: MotionEvent, isHorizontal: Boolean, isVertical: Boolean) -> Unit,
	val onAnimationFinished: (view: View, dismissRight : Boolean, dismissBottom: Boolean) -> Unit,
    val touchSlopFactor: Float,
	val swipeRatio: Float,
	val isReversed: Boolean
) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

	/**
	 * Obtained on each ACTION_DOWN, then recycled and cleared on ACTION_UP or ACTION_CANCEL; it
	 * only receives move events past the slop on the locked axis.
	 */
	var velocityTracker: VelocityTracker? = null

	/**
	 * Axis lock for the current gesture: at most one of these two becomes true, and both are reset
	 * on ACTION_DOWN.
	 */
	var isVerticalSwipe: Boolean = false
	var isHorizontalSwipe: Boolean = false

	val viewConfiguration: ViewConfiguration = ViewConfiguration.get(view.context)
	/**
	 * Starts in Dragging so that the first move past the slop can enter Settling.
	 */
	val stateMachine = SwipeStateMachine().apply { currentState = Dragging }
	val downPoint = PointF(0f, 0f)
	val gestureDetector = GestureDetectorCompat(view.context, this)

	/**
	 * notifySwipeEnd is true only for dismissals; returns to zero pass false, so onSwipeEnd and
	 * onAnimationFinished fire only when the view is sent away.
	 */
	fun animateTo(target: Float, notifySwipeEnd : Boolean, isHorizontal : Boolean, isVertical : Boolean) {
		if (notifySwipeEnd){
			onSwipeEnd.invoke(view)
		}
			val translation = when {
			isHorizontal -> view.translationX
			isVertical -> view.translationY
			else -> 0f
		}
		// The duration is the distance in dp times 0.8 ms: 300 px at density 2 is 150 dp, which
		// gives 120 ms.
		val duration = abs(translation - target) / Resources.getSystem().displayMetrics.density * 0.8f

		val animator = ValueAnimator.ofFloat(translation, target).apply {
			this.duration = duration.toLong()
			addUpdateListener(
				SwipeAnimationUpdateListener(
					isHorizontal, this@SwipeDismissListener, isVertical
				)
			)
			interpolator = FastOutLinearInInterpolator()
			addListener(
				object : AnimatorListenerAdapter() {

					override fun onAnimationEnd(animation: Animator) {
						// Only a release that passed the fling check leaves the machine in
						// Swiping, so InvokeCallbackAction runs only then; the move to Dragging
						// succeeds from Swiping or Resting but is refused from Settling, where the
						// state stays.
						stateMachine.runIfInState(Swiping, InvokeCallbackAction(this@SwipeDismissListener))
                        stateMachine.transitionTo(Dragging) {  }
						if (notifySwipeEnd) {
							onAnimationFinished.invoke(view, isHorizontal, isVertical)
						}
					}
				}
			)
		}
		animator.start()
	}

	/**
	 * Returning true lets the detector keep tracking the gesture, so it reports single taps and
	 * long presses.
	 */
	override fun onDown(e: MotionEvent) = true

	override fun onLongPress(e: MotionEvent) {
		view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
		view.performLongClick()
	}

	override fun onSingleTapUp(e: MotionEvent): Boolean {
		view.performClick()

		return true
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouch(v: View, event: MotionEvent): Boolean {
		// Compares the raw action, so only these four codes are handled; any other code goes
		// straight to the gesture detector.
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				isVerticalSwipe = false
				isHorizontalSwipe = false
				velocityTracker = VelocityTracker.obtain()
				downPoint.x = event.x
				downPoint.y = event.y
				// Keeps a scrolling parent from taking the gesture while the view may be dragged;
				// this is released on up and cancel.
				v.parent?.requestDisallowInterceptTouchEvent(true)
				onTouchDown(event)
			}
			MotionEvent.ACTION_MOVE -> {
				val deltaX = event.x - downPoint.x
				val deltaY = event.y - downPoint.y
				// The slop is scaled by touchSlopFactor: a system slop of 16 px with factor 1.5
				// needs more than 24 px of travel.
				val actualSlop = viewConfiguration.scaledTouchSlop * touchSlopFactor
				val shouldTranslateVertically = abs(deltaY) > actualSlop
				if (shouldTranslateVertically) {
					// Vertical is checked first, so when both axes pass the slop in the same event
					// the vertical swipe wins and horizontal is then blocked for the gesture.
					if (!isHorizontalSwipe) {
						isVerticalSwipe = true
					}
					if (isVerticalSwipe) {
						// Settling may follow Dragging or Settling, so the translate action runs
						// on each move; while in Swiping or Resting the transition is refused and
						// the move leaves the view alone.
						stateMachine.transitionTo(Settling, TranslateYAction(this, deltaY))
						velocityTracker?.addMovement(event)
					}
				}
				val shouldTranslateHorizontally = abs(deltaX) > actualSlop
				if (shouldTranslateHorizontally) {
					if (!isVerticalSwipe) {
						isHorizontalSwipe = true
					}
					if (isHorizontalSwipe) {
						stateMachine.transitionTo(Settling, TranslateXAction(this, deltaX))
						velocityTracker?.addMovement(event)
					}
				}

			}
			MotionEvent.ACTION_UP -> {
				if (isHorizontalSwipe) {
					val screenWidth = view.measuredWidth
					val tracker = velocityTracker
					val fullWidth = screenWidth.toFloat()
					val swipeRatioWidth = fullWidth * swipeRatio

					val isOKToChangeFling = if (tracker != null) {
						tracker.computeCurrentVelocity(1000, maxVelocity.toFloat())
						// transitionTo(Swiping) runs only when the speed passes minFlingVelocity,
						// and it changes the state even when the offset branch below is taken.
						abs(tracker.xVelocity) > minFlingVelocity && stateMachine.transitionTo(Swiping) { }
					} else {
						false
					}
					// An offset beyond swipeRatio of the width dismisses regardless of speed:
					// width 400 with ratio 0.3 needs more than 120 px, and the target is 600 px on
					// the drag's side.
					if (abs(view.translationX) > swipeRatioWidth) {
						animateTo(
							target = fullWidth * 1.5f * sign(view.translationX),
							notifySwipeEnd = true,
							isHorizontal = isHorizontalSwipe,
							isVertical = isVerticalSwipe
						)
					} else if (tracker != null && (isOKToChangeFling)) {
						animateTo(
							target = fullWidth * 1.5f * sign(view.translationX),
							notifySwipeEnd = true,
							isHorizontal = isHorizontalSwipe,
							isVertical = isVerticalSwipe
						)
					} else if (tracker != null && !(isOKToChangeFling)){
						// A slow, short release returns to Resting and animates back to 0, but
						// only from Settling; from any other state nothing animates.
						stateMachine.transitionTo(Resting, { animateTo(0f, false, isHorizontalSwipe, isVerticalSwipe) })
					}
				}
				if (isVerticalSwipe) {
					val screenHeight = view.measuredHeight
					val tracker = velocityTracker
					val fullHeight = screenHeight.toFloat()
					val swipeRatioHeight = fullHeight * swipeRatio

					val isOKToChangeFling = if (tracker != null) {
						tracker.computeCurrentVelocity(1000, maxVelocity.toFloat())
						abs(tracker.yVelocity) > minFlingVelocity && stateMachine.transitionTo(Swiping) { }
					} else {
						false
					}
					// The vertical target ignores the drag direction: it is below the view unless
					// isReversed, which sends it above.
					val shouldSwipeToTop = if (isReversed) -1 else 1
					when {
						abs(view.translationY) > swipeRatioHeight -> {
							animateTo(
								target = fullHeight * 1.5f * shouldSwipeToTop,
								notifySwipeEnd = true,
								isHorizontal = isHorizontalSwipe,
								isVertical = isVerticalSwipe
							)
						}
						tracker != null && isOKToChangeFling -> {
							animateTo(
								target = fullHeight * 1.5f * shouldSwipeToTop,
								notifySwipeEnd = true,
								isHorizontal = isHorizontalSwipe,
								isVertical = isVerticalSwipe
							)
							// Recycled and nulled here so the shared cleanup below does not
							// recycle it a second time.
							tracker.recycle()
							velocityTracker = null
						}
						tracker != null && !isOKToChangeFling -> {
							stateMachine.transitionTo(Resting, { animateTo(0f, false, isHorizontalSwipe, isVerticalSwipe) })
							tracker.recycle()
							velocityTracker = null
						}
						else -> Unit
					}
				}
				v.parent?.requestDisallowInterceptTouchEvent(false)
				// Reported on every release, including taps where both flags are false.
				onSwipeFinished.invoke(event, isHorizontalSwipe, isVerticalSwipe)
				velocityTracker?.recycle()
				velocityTracker = null
			}
			MotionEvent.ACTION_CANCEL -> {
				// Only a gesture that reached Settling animates back; otherwise the refused
				// transition leaves the view where it is.
				stateMachine.transitionTo(Resting, { animateTo(0f, false, isHorizontalSwipe, isVerticalSwipe) })
				v.parent?.requestDisallowInterceptTouchEvent(false)
				velocityTracker?.recycle()
				velocityTracker = null
			}
		}
		// Fed every event after the swipe handling; since true consumes all touches, clicks reach
		// the view only through onSingleTapUp and onLongPress.
		gestureDetector.onTouchEvent(event)
		return true
	}

	/**
	 * Settling is the only state allowed to move to itself, which lets every move event re-run its
	 * translate action.
	 */
	object Settling : SwipeState() {
		override val allowedTransitions = setOf(Resting, Swiping, Settling)
	}

	object Swiping : SwipeState() {
		override val allowedTransitions = setOf(Dragging)
	}

	object Dragging : SwipeState() {
		override val allowedTransitions = setOf(Settling)

	}

	/**
	 * Guards actions with each state's allowed-transition set: an action runs only when the move
	 * is allowed, and transitionTo reports whether it happened.
	 */
	class SwipeStateMachine {

		/**
		 * Must be set before transitionTo or runIfInState is called; the listener sets it to
		 * Dragging at construction.
		 */
		lateinit var currentState: SwipeState

		fun transitionTo(newState: SwipeState, onTransformed: () -> Unit): Boolean {
			return if (currentState.allowedTransitions.contains(newState)) {
				currentState = newState
				onTransformed()
				true
			} else {
				false
			}
		}

		fun runIfInState(testState: SwipeState, onPassed: () -> Unit) {
			if (testState == currentState) {
				onPassed()
			}
		}
	}

	object Resting : SwipeState() {

		override val allowedTransitions = setOf(Dragging)
	}

	abstract class SwipeState {
		abstract val allowedTransitions: Set<SwipeState>

		/**
		 * Gives the state object's class name, such as Settling.
		 */
		final override fun toString(): String = this.javaClass.simpleName
	}

	companion object {
		/**
		 * Fling limits in px per second, computed once from system density: at density 2 a fling
		 * needs more than 160, and measured speeds are capped at 800.
		 */
		val minFlingVelocity: Int =
			(80 * Resources.getSystem().displayMetrics.density).toInt()
		val maxVelocity: Int =
			(400 * Resources.getSystem().displayMetrics.density).toInt()
	}
}
