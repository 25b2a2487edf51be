/*
 * Frame layout that draws a moving shimmer over its children. The constructor builds a Shimmer
 * from theme colors and a 360 dp width and hands it to setShimmer. setShimmer sets the blend mode,
 * installs a ValueAnimator whose updates drive the shared ShimmerDrawable, and picks the layer
 * type. The drawable is painted after the children in dispatchDraw and sized to the whole view in
 * onLayout. It is started when the view is attached and stopped when it is detached, and
 * startShimmer and stopShimmer switch the animator by hand.
 */
package com.vk.superapp.ui.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.vk.core.util.DensityUtils
import com.vk.superapp.ext.TypedValuePool
import ru.melvilor.dmbonus.zoo.R

class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val maskPaint = Paint()
    private val shimmerDrawable = ShimmerDrawable()
    private var shimmerVisible = true

    init {
        // A layout normally skips its own drawing, and this keeps draw passes running so
        // dispatchDraw can paint the shimmer. Setting the callback lets the drawable's
        // invalidateSelf reach this view, and verifyDrawable accepts it.
        setWillNotDraw(false)
        shimmerDrawable.callback = this
        val shimmerBuilder = Shimmer.Builder()
        shimmerBuilder.shimmer.autoStart = false
        shimmerBuilder.shimmer.angle = 0f
        val typedValuePool = TypedValuePool.pool
        var bgTv = typedValuePool.get()!!
        context.theme.resolveAttribute(R.attr.vk_im_bubble_incoming, bgTv, true)
        shimmerBuilder.setBaseColor(bgTv.data)
        bgTv = typedValuePool.get()!!
        context.theme.resolveAttribute(R.attr.vk_loader_track_fill, bgTv, true)
        shimmerBuilder.shimmer.baseColor = bgTv.data
        val shimmer = shimmerBuilder
            .setIntensity(1f)
            .setWidth(DensityUtils.dp(360))
            .build()
        setShimmer(shimmer)
    }

    /**
     * Attaches a [Shimmer] to this layout. This method can be thought of
     * as defining the styling or behavior for the shimmer layout.
     */
    fun setShimmer(shimmer: Shimmer) {
        shimmerDrawable.shimmer = shimmer
        // As an alpha mask, DST_IN keeps the content only where the shimmer is opaque. Otherwise
        // SRC_IN paints the shimmer colors only where content is already drawn.
        shimmerDrawable.paint.xfermode =
            PorterDuffXfermode(if (shimmer.alphaMask) PorterDuff.Mode.DST_IN else PorterDuff.Mode.SRC_IN)
        shimmerDrawable.updateAnimator()
        // This is read before the old animator is cancelled, so a running shimmer carries on with
        // the new animator. The old animator is cancelled and loses its listeners so it no longer
        // drives the drawable.
        val wasStarted = shimmerDrawable.animator?.isStarted ?: false
        val oldAnimator = shimmerDrawable.animator
        if (oldAnimator != null) {
            oldAnimator.cancel()
            oldAnimator.removeAllUpdateListeners()
        }
        var animator = shimmer.animator
        // With no cached animator, a new one is made and stored on the Shimmer, so passing the
        // same Shimmer again reuses it. Its value range extends past 1 by the ratio of repeatDelay
        // to duration.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(
                0f,
                1f + (shimmer.repeatDelay / shimmer.duration).toFloat()
            )
            animator!!.repeatMode = shimmer.repeatMode
            animator!!.repeatCount = shimmer.repeatCount
            animator!!.duration = shimmer.duration
            animator!!.interpolator = shimmer.interpolator
            shimmer.animator = animator
        }
        shimmerDrawable.animator = animator
        animator!!.addUpdateListener(shimmerDrawable.updateListener)
        if (wasStarted) {
            shimmerDrawable.animator?.start()
        }
        shimmerDrawable.invalidateSelf()
        if (shimmer.useHardwareLayer) {
            setLayerType(LAYER_TYPE_HARDWARE, maskPaint)
        } else {
            setLayerType(LAYER_TYPE_NONE, null)
        }
    }

    /**
     * Starts this shimmer effect if it isn't already started. Only starts the
     * animation if the shimmer drawable has a callback attached.
     *
     * @see .stopShimmer
     */
    fun startShimmer() {
        val animator = shimmerDrawable.animator

        // Nothing to do without an animator or while it is already animating.
        if (animator == null || animator.isStarted) {
            return
        }
        // Without a callback the drawable has no view to invalidate, so the animation is left
        // unstarted.
        val callback = shimmerDrawable.callback
        if (callback != null) {
            animator.start()
        }
    }

    /**
     *
     * Stops the shimmer animation if it's currently animating.
     *
     * @see .startShimmer
     */
    fun stopShimmer() {
        val animator = shimmerDrawable.animator
        if (animator != null && animator.isStarted) {
            animator.cancel()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (shimmerVisible) {
            shimmerDrawable.draw(canvas)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmerDrawable.start()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = width
        val height = height
        // Bounds are reset after every layout pass so the shimmer covers the whole layout at its
        // current size.
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who === shimmerDrawable
    }
}
