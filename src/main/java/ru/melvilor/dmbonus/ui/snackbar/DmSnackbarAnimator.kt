/*
 * Slides a snackbar view vertically in and out with TRANSLATION_Y animations, from above or below
 * depending on atTop. show and hide check isVisible, then take an instant or animated path, and
 * every path first calls cancelAnyAnimation, so a later call drops any running animator and any
 * pending delayed start. The two animator references double as state: isVisible counts a running
 * show as visible and a running hide as not visible, and the end listeners clear both references.
 * onShowListener and onHideListener run once a show or hide has finished.
 */
package ru.melvilor.dmbonus.ui.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import ru.melvilor.dmbonus.ext.getStatusBarTopInset
import ru.melvilor.dmbonus.utils.LayoutWaiter

@Suppress("detekt.MagicNumber")
internal class DmSnackbarAnimator(
    private val content: View,
    private val bottomMargin: Int,
    private val atTop: Boolean = false
) {

    /**
     * Durations are in milliseconds; showing decelerates into place and hiding accelerates away.
     */
    private companion object {
        const val SHOW_TRANSLATION_TO = 0f
        val SHOW_INTERPOLATOR = LinearOutSlowInInterpolator()
        const val SHOW_DURATION = 250L

        const val HIDE_TRANSLATION_FROM = 0f
        val HIDE_INTERPOLATOR = FastOutLinearInInterpolator()
        const val HIDE_DURATION = 200L
    }

    var onShowListener: (() -> Unit)? = null
    var onHideListener: (() -> Unit)? = null

    private var hideAnimator: ValueAnimator? = null
    private var showAnimator: ValueAnimator? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reads as show running OR (VISIBLE AND no hide running), because && binds tighter than ||.
     */
    val isVisible: Boolean
        get() = isShowAnimationInProgress || content.visibility == View.VISIBLE && !isHideAnimationInProgress

    private val isShowAnimationInProgress: Boolean
        get() = showAnimator != null

    private val isHideAnimationInProgress: Boolean
        get() = hideAnimator != null

    fun show(animate: Boolean) {
        // A repeated show returns here, so it neither restarts the animation nor fires
        // onShowListener again.
        if (isVisible) return

        if (animate)
            showAnimated()
        else
            showInstant()
    }

    fun hide(animate: Boolean) {
        // Even when already hidden, hideInstant still runs, which resets translation and invokes
        // onHideListener.
        if (!isVisible) {
            hideInstant()
        } else {
            if (animate)
                hideAnimated()
            else
                hideInstant()
        }
    }

    private fun cancelAnyAnimation() {
        // Passing null drops every pending post on this handler, including a delayed show waiting
        // in detectHeightAndInvoke.
        handler.removeCallbacksAndMessages(null)
        // On an animator that has started, Android's cancel also calls onAnimationEnd, so the end
        // listeners apply their visibility and callback here too.
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    private fun detectHeightAndInvoke(block: () -> Unit) {
        // INVISIBLE keeps the view in layout so it gets measured without being seen; the 50 ms
        // delay lets layout run before the block reads content.height.
        content.visibility = View.INVISIBLE
        // milliseconds to wait till update callback invoked after view's parameters changes
        handler.postDelayed(block, 50L)
    }

    private val isHeightKnown: Boolean
        get() = !content.isLayoutRequested && content.measuredHeight > 0

    private fun showAnimated() {
        cancelAnyAnimation()

        if (isHeightKnown)
            showAnimatedImpl()
        else
            detectHeightAndInvoke { showAnimatedImpl() }
    }

    private fun showInstant() {
        cancelAnyAnimation()

        content.visibility = View.VISIBLE
        onShowListener?.invoke()
    }

    private fun showAnimatedImpl() {
        val statusBarHeight = content.getStatusBarTopInset()
        // Start is fully off-screen, e.g. height 120 and bottomMargin 16 give -136 at the top or
        // 136 at the bottom; the end is the status-bar top inset rather than zero.
        val translationFrom = if(atTop) {-(content.height + bottomMargin).toFloat()} else {(content.height + bottomMargin).toFloat()}
        val translationTo = SHOW_TRANSLATION_TO + statusBarHeight

        content.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(
            content,
            View.TRANSLATION_Y,
            translationFrom,
            translationTo
        )
        // Listeners run in the order added, so visibility is set before onShowListener fires.
        animator.addListener(SetVisibilityAnimationListener(View.VISIBLE))
        animator.addListener(EndAnimationListener(onShowListener))
        animator.duration = SHOW_DURATION
        animator.interpolator = SHOW_INTERPOLATOR
        // Stored before start so isVisible already reports the show as in progress.
        showAnimator = animator

        animator.start()
    }

    private fun hideAnimated() {
        cancelAnyAnimation()

        // animate at once when the size is already measured, otherwise wait for the layout
        val width = content.measuredWidth
        val height = content.measuredHeight
        if (width > 0 && height > 0) {
            hideAnimatedImpl()
        } else {
            // The callback ignores both arguments LayoutWaiter passes and just runs
            // hideAnimatedImpl.
            LayoutWaiter(content) { _, _ -> hideAnimatedImpl() }
        }
    }

    private fun hideAnimatedImpl() {
        // Always starts from zero, not from the current translationY, and ends where a show would
        // start.
        val translationFrom = HIDE_TRANSLATION_FROM
        val translationTo = if(atTop) {-(content.height + bottomMargin).toFloat()} else {(content.height + bottomMargin).toFloat()}

        content.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(
            content,
            View.TRANSLATION_Y,
            translationFrom,
            translationTo
        )
        // Visibility becomes INVISIBLE before onHideListener runs, by listener order.
        animator.addListener(SetVisibilityAnimationListener(View.INVISIBLE))
        animator.addListener(EndAnimationListener(onHideListener))
        animator.duration = HIDE_DURATION
        animator.interpolator = HIDE_INTERPOLATOR
        hideAnimator = animator

        animator.start()
    }

    private fun hideInstant() {
        cancelAnyAnimation()

        content.visibility = View.INVISIBLE
        // Clears any offset left by a cancelled animation so a later instant show appears in
        // place.
        content.translationY = 0f
        onHideListener?.invoke()
    }

    /**
     * Both listeners clear both references, so after either animation isVisible depends only on
     * content.visibility.
     */
    inner class EndAnimationListener(
        private val callback: (() -> Unit)?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            callback?.invoke()
        }
    }

    inner class SetVisibilityAnimationListener(
        private val endVisibility: Int
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            content.visibility = endVisibility
        }
    }
}
