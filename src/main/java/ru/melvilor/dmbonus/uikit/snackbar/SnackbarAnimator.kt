/*
 * Slides a content view vertically in and out by animating translationY, keeping the running show
 * or hide animator so that isVisible reports where the view is heading. Every show and hide path
 * first cancels any pending delayed start and any running animator, so only one transition is
 * active at a time. When the size is not known yet, show hides the view and retries after 50 ms,
 * while hide waits for a layout pass through LayoutWaiter. Each animator carries two end listeners
 * that clear both animator references, set the final visibility and invoke onShowListener or
 * onHideListener.
 */
package ru.melvilor.dmbonus.uikit.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import ru.melvilor.dmbonus.utils.LayoutWaiter

internal class SnackbarAnimator(
    private val content: View,
    private val bottomMargin: Int
) {

    private val handler = Handler(Looper.getMainLooper())
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    var onShowListener: (() -> Unit)? = null
    var onHideListener: (() -> Unit)? = null

    /**
     * Hiding an already hidden view still runs hideInstant, so translation is reset and
     * onHideListener fires again.
     */
    fun hide(animate: Boolean) {
        // already hidden
        if (!isVisible) {
            hideInstant()
            return
        }

        if (animate) hideAnimated() else hideInstant()
    }

    /**
     * Unlike hide, an already visible view returns without invoking onShowListener.
     */
    fun show(animate: Boolean) {
        // already visible
        if (isVisible) return

        if (animate) showAnimated() else showInstant()
    }

    /**
     * The hide animation keeps the view VISIBLE while it slides out, so the hide flag is what
     * makes this report false during that slide.
     */
    val isVisible: Boolean
        get() = isShowAnimationInProgress ||
                (content.visibility == View.VISIBLE && !isHideAnimationInProgress)

    private val isShowAnimationInProgress: Boolean
        get() = showAnimator != null

    private val isHideAnimationInProgress: Boolean
        get() = hideAnimator != null

    /**
     * Android's cancel() also calls onAnimationEnd, so cancelling a running animator triggers its
     * visibility and callback listeners before the next transition starts.
     */
    private fun cancelAnyAnimation() {
        // Drops a pending delayed show queued by detectHeightAndInvoke.
        handler.removeCallbacksAndMessages(null)
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    private fun showInstant() {
        cancelAnyAnimation()
        content.visibility = View.VISIBLE
        onShowListener?.invoke()
    }

    private fun showAnimated() {
        cancelAnyAnimation()

        // wait a bit before animating when the content height is not known yet
        if (isHeightKnown) {
            showAnimatedImpl()
        } else {
            detectHeightAndInvoke(::showAnimatedImpl)
        }
    }

    private fun showAnimatedImpl() {
        // Starts above the resting place by the view's height plus margin, e.g. height 120 and
        // margin 16 give -136 px, then slides to 0.
        val from = -(content.height + bottomMargin).toFloat()
        val to = SHOW_TRANSLATION_TO

        content.visibility = View.VISIBLE
        val showAnimator = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, from, to)
        showAnimator.addListener(SetVisibilityAnimationListener(View.VISIBLE))
        // The callback is read now, so replacing onShowListener later does not affect this running
        // animator.
        showAnimator.addListener(EndAnimationListener(onShowListener))
        showAnimator.duration = SHOW_DURATION
        showAnimator.interpolator = SHOW_INTERPOLATOR
        this.showAnimator = showAnimator
        showAnimator.start()
    }

    private fun hideInstant() {
        cancelAnyAnimation()
        content.visibility = View.INVISIBLE
        // Resetting translation lets a later instant show appear at the resting place.
        content.translationY = 0f
        onHideListener?.invoke()
    }

    private fun hideAnimated() {
        cancelAnyAnimation()

        // animate right away when the content is measured, otherwise after its layout
        val width = content.measuredWidth
        val height = content.measuredHeight
        if (width > 0 && height > 0) {
            hideAnimatedImpl()
        } else {
            // Defers the slide until LayoutWaiter reports a layout, since the end offset depends
            // on height.
            LayoutWaiter(content) { _, _ -> hideAnimatedImpl() }
        }
    }

    private fun hideAnimatedImpl() {
        val from = HIDE_TRANSLATION_FROM
        val to = -(content.height + bottomMargin).toFloat()

        content.visibility = View.VISIBLE
        val hideAnimator = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, from, to)
        hideAnimator.addListener(SetVisibilityAnimationListener(View.INVISIBLE))
        hideAnimator.addListener(EndAnimationListener(onHideListener))
        hideAnimator.duration = HIDE_DURATION
        hideAnimator.interpolator = HIDE_INTERPOLATOR
        this.hideAnimator = hideAnimator
        hideAnimator.start()
    }

    /**
     * Height counts as known only when no layout is pending and the measured height is positive.
     */
    private val isHeightKnown: Boolean
        get() = !content.isLayoutRequested && content.measuredHeight > 0

    private fun detectHeightAndInvoke(invokeAfter: () -> Unit) {
        // Kept invisible during the wait so the view is not drawn at its resting place before
        // sliding in.
        content.visibility = View.INVISIBLE
        handler.postDelayed({ invokeAfter() }, 50)
    }

    inner class SetVisibilityAnimationListener(private val endVisibility: Int) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            content.visibility = endVisibility
        }
    }

    inner class EndAnimationListener(private val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            callback?.invoke()
        }
    }

    private companion object {
        // show animation
        const val SHOW_TRANSLATION_TO = 0f
        const val SHOW_DURATION = 250L
        val SHOW_INTERPOLATOR = LinearOutSlowInInterpolator()

        // hide animation
        const val HIDE_TRANSLATION_FROM = 0f
        const val HIDE_DURATION = 200L
        val HIDE_INTERPOLATOR = FastOutLinearInInterpolator()
    }
}
