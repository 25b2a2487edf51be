/*
 * Shows one snackbar at a time, either added to a window's content view or placed inside a given
 * LinearLayout, and takes it away after a countdown, a link click, a swipe or dismiss(). The show
 * methods build a SnackBarView, then init creates a SnackbarAnimator, attaches gesture handling
 * and starts the timer coroutine. These steps share snackbarView, animator and timer, which
 * removeFromWindow clears. When an old snackbar is being replaced, the new one is built only after
 * the old one's hide animation has finished.
 */
package ru.melvilor.dmbonus.uikit.snackbar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem.State
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.TouchGestureHandler

class SnackbarHolder  {

    /**
     * Pixel offsets. MARGIN is also handed to the animator, and DIALOG_TOP_MARGIN replaces the
     * inset-based top margin inside dialogs.
     */
    private val MARGIN = DimensionUtils.toPx(8.dp)
    private val DIALOG_TOP_MARGIN = DimensionUtils.toPx(56.dp)

    /**
     * Receives touch and click events from the snackbar view. It reaches the view's state only
     * when that state has a link action.
     */
    private val transmitter: TouchEventTransmitter by lazy {
        TouchEventTransmitter()
    }

    /**
     * The timer runs on the main dispatcher, so it can call the animator on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var snackbarView: SnackBarView? = null
    private var timer: Job? = null
    private var animator: SnackbarAnimator? = null

    /**
     * Set while a touch gesture is in progress; the timer loop checks it once per step.
     */
    @Volatile var timerPaused = false

    val isCurrentlyShowing: Boolean
        get() = snackbarView != null

    fun dismiss() {
        animator?.hide(true)
    }

    /**
     * If a snackbar is showing, this replaces the hide listener so removal happens before
     * closedAction runs after the animation ends. If nothing is showing, closedAction runs at
     * once.
     */
    private fun closeOldSnackbarIfNeed(closedAction: () -> Unit) {
        val needClose = snackbarView != null
        if (needClose) {
            timer?.cancel()
            animator?.onHideListener = {
                removeFromWindow()
                closedAction()
            }
            if (animator?.hide(true) != null) return
        }
        closedAction()
    }

    private fun getSnackbar(context: Context, state: State) = SnackBarView(context).apply {
        bindState(wrapState(state))
    }

    /**
     * A link click first hides the snackbar and cancels the countdown, then runs the caller's
     * action. States without a link pass through unchanged.
     */
    private fun wrapState(state: State): State = if (state.linkClickAction != null) {
        state.copy(linkClickAction = {
            animator?.hide(true)
            timer?.cancel()
            state.linkClickAction?.invoke()
        }, touchEventTransmitter = transmitter)
    } else state

    private fun initAnimator() {
        snackbarView?.let {
            animator = SnackbarAnimator(it, MARGIN).apply {
                onHideListener = { removeFromWindow() }
            }
        }
    }

    private fun initSnackBar(
        window: Window?,
        holder: LinearLayout?,
        state: State,
        inDialog: Boolean
    ) {
        // With neither a window nor a holder there is no context, so no view is created and
        // snackbarView stays null.
        val context = window?.context ?: holder?.context
        val systemBarsTopInset = window?.decorView?.let {
            ViewCompat.getRootWindowInsets(it)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())?.top
        }.orZeroInt()
        val systemBarsBottomInset = window?.decorView?.let {
            ViewCompat.getRootWindowInsets(it)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom
        }.orZeroInt()
        if (context != null) {

            val snackbarView = getSnackbar(context, state)
            val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // For example, with MARGIN at 16px and a 48px status bar inset, the top margin is
                // 64px. In a dialog, the insets are ignored for the top margin.
                setMargins(
                    0,
                    if (inDialog) DIALOG_TOP_MARGIN else MARGIN + systemBarsTopInset,
                    0,
                    MARGIN + systemBarsBottomInset
                )
            }
            // Hidden until the animator's show call in init.
            snackbarView.visibility = View.INVISIBLE
            window?.addContentView(snackbarView, layoutParams)
            holder?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            holder?.addView(snackbarView)
            this.snackbarView = snackbarView
        }
    }

    /**
     * Assumes the view still has a parent ViewGroup.
     */
    private fun removeFromWindow() {
        snackbarView?.let {
            (it.parent as ViewGroup).removeView(it)
        }
        timer?.cancel()
        snackbarView = null
        animator = null
        timerPaused = false
    }

    private fun setupGuestureController() {
        snackbarView?.let {
            TouchGestureHandler().apply {
                onTouchDown = {
                    timerPaused = true
                    transmitter.sendEvent(TouchEventTransmitter.Event.DOWN)
                }
                // A finished swipe removes the view directly, with no hide animation.
                onViewGestureEnd = { _, _, _ ->
                    animator = null
                    removeFromWindow()
                }
                onGestureEnd = { _, _, _ ->
                    timerPaused = false
                    transmitter.sendEvent(TouchEventTransmitter.Event.UP)
                }
                isReversed = true
                touchSlopFactor = 0.25f
                swipeRatio = 0.25f
                attachTo(it)
            }
            it.setOnDebouncedClickListener {
                transmitter.sendEvent(TouchEventTransmitter.Event.CLICK)
            }
        }
    }

    /**
     * initAnimator needs snackbarView, so initSnackBar or bindState must run first.
     */
    private fun init(duration: Long) {
        initAnimator()
        animator?.show(true)
        setupGuestureController()
        startTimer(duration)
    }

    // Counts down in one-second steps; time does not run while the timer is paused.
    private fun startTimer(duration: Long) {
        timer?.cancel()
        // For example, DURATION_NORMAL (3000) takes three unpaused one-second steps. A duration of
        // 2500 also takes three, because the loop runs while time is above zero.
        val step = 1000L
        timer = scope.launch {
            var time = duration
            while (time > 0L) {
                delay(step)
                if (!timerPaused) {
                    time -= step
                }
            }
            animator?.hide(true)
        }
    }

    fun showSnackbar(
        window: Window?, state: State,
        duration: Long = DURATION_NORMAL,
        inDialog: Boolean = false,
        isNeedCloseSnack: Boolean
    ) {
        // Without closing, an existing view is rebound to the new state. init then adds a new
        // animator and gesture handler to the same view and restarts the timer.
        if (isNeedCloseSnack)
            closeOldSnackbarIfNeed {
                initSnackBar(window, null, state, inDialog)
                init(duration)
            }
        else {
            if (this.snackbarView == null)
                initSnackBar(window, null, state, inDialog)
            else snackbarView?.bindState(wrapState(state))
            init(duration)
        }
    }

    fun showSnackbarInHolder(holder: LinearLayout, state: State, duration: Long = DURATION_NORMAL) {
        closeOldSnackbarIfNeed {
            initSnackBar(null, holder, state, false)
            init(duration)
        }
    }

    companion object {
        const val DURATION_NORMAL: Long = 3000
        const val DURATION_LONG: Long = 5000
        const val DURATION_SHORT: Long = 2000
    }
}
