/*
 * Draws a dimming overlay that closes in a circle onto an anchor, then shows the anchor bitmap on
 * a substrate, with an arrow bitmap fading in on top. bindState stores the anchor geometry, crop
 * insets, colors and callback, then posts the start of the reveal. The reveal runs on a background
 * thread that shrinks limitRadius step by step and calls postInvalidate until it reaches
 * anchorRadius, then switches typeAnimation to END. onDraw reads typeAnimation, which it shares
 * with that thread, to pick what to draw, while bindArrowState fades the arrow in separately with
 * a ValueAnimator.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import kotlin.math.hypot
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.onboardingtooltip.overlay.BoardingTooltipOverlayItemView.AnimationType.END
import ru.melvilor.dmbonus.uikit.onboardingtooltip.overlay.BoardingTooltipOverlayItemView.AnimationType.START
import ru.melvilor.dmbonus.zoo.R

class BoardingTooltipOverlayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle), BoardingTooltipOverlayItem.View {

    private companion object {
        const val ANIMATION_UPDATE_INTERVAL_MS = 10L
        /**
         * Each step shrinks the circle by maxRadius / 50, so a full reveal takes about 50 steps;
         * for a 1080x1920 view, maxRadius is about 2203 and each step is about 44 px.
         */
        const val RADIUS_DIVIDER = 50

        const val ARROW_START_ALPHA = 0
        const val ARROW_END_ALPHA = 255
    }

    private val substrateDefaultColor = getColorCompat(R.color.colorTransparent)
    private val overlayDefaultColor = getColorCompat(ru.melvilor.dmbonus.uikit.R.color.boardingOverlayColor)
    private var overlayColorInt = overlayDefaultColor

    private val arrowPaint = Paint().apply {
        isAntiAlias = true
    }

    private var arrowViewBitmap: Bitmap? = null
    private var arrowViewX = 0f
    private var arrowViewY = 0f

    private val anchorSrcRect = Rect()
    private val anchorDstRect = RectF()
    private var anchorViewBitmap: Bitmap? = null
    private var anchorViewWidth: Int = 0
    private var anchorViewHeight: Int = 0
    private var anchorViewX = 0f
    private var anchorViewY = 0f
    /**
     * Half of the anchor's larger side; the reveal stops shrinking once limitRadius is no longer
     * above this value.
     */
    private var anchorRadius = 0f
    private val anchorPaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
    }

    private val animationPaint = Paint().apply {
        isAntiAlias = true
        color = overlayDefaultColor
        // CLEAR punches a transparent circle through the overlay, so this paint's color has no
        // visible effect.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val substrateRect = RectF()
    private val substratePaint = Paint().apply {
        isAntiAlias = true
        color = substrateDefaultColor
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var substrateRadius = 0f

    private var doOnAnimation: ((isTransitionStart: Boolean) -> Unit)? = null
    /**
     * Written by the animation thread and read in onDraw on the UI thread, hence volatile.
     */
    @Volatile
    private var typeAnimation: AnimationType? = null

    private var maxRadius = 0F
    @Volatile
    private var limitRadius = 0F
    private var animationRadiusX = 0f
    private var animationRadiusY = 0f
    /**
     * The worker loop runs only while this field still references that same thread, so setting it
     * to null ends the loop.
     */
    @Volatile
    private var animThread: Thread? = null

    init {
        setWillNotDraw(false)
        // A software layer gives the view its own bitmap, so the CLEAR and XOR modes cut into the
        // overlay drawn in this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val arrowAlphaValueAnimatorListener =
        ValueAnimator.AnimatorUpdateListener {
            // The cast to Int holds because the animator is built with ValueAnimator.ofInt.
            arrowPaint.alpha = it.animatedValue as Int
            invalidate()
        }

    private fun drawArrow(canvas: Canvas) {
        arrowViewBitmap?.also { bitmap ->
            canvas.drawBitmap(bitmap, arrowViewX, arrowViewY, arrowPaint)
        }
    }

    private fun drawCircleAnim(canvas: Canvas) {
        // The circle is centered on the anchor's center, and its radius shrinks from the view
        // diagonal toward anchorRadius.
        canvas.drawCircle(animationRadiusX, animationRadiusY, limitRadius, animationPaint)
    }

    private fun drawOverlay(canvas: Canvas) {
        canvas.drawColor(overlayColorInt)
    }

    private fun drawSubstrateAndAnchor(canvas: Canvas) {
        anchorViewBitmap?.also { bitmap ->
            canvas.drawRoundRect(substrateRect, substrateRadius, substrateRadius, substratePaint)
            canvas.drawBitmap(bitmap, anchorSrcRect, anchorDstRect, anchorPaint)
        }
    }

    private fun getAnimThread(): Thread {
        return object : Thread() {
            override fun run() {
                // Identity check: a thread that has been replaced or dropped stops after its
                // current sleep.
                while (animThread === this) {
                    when (typeAnimation) {
                        START -> {
                            if (limitRadius > anchorRadius) {
                                limitRadius -= maxRadius / RADIUS_DIVIDER
                                postInvalidate()
                            } else {
                                // This branch runs on the worker thread, so the
                                // doOnAnimation(false) callback fires here and not on the main
                                // thread. Looper.prepare gives this thread a looper before that
                                // callback runs.
                                Looper.prepare()
                                setTypeAnimation(AnimationType.END)
                            }
                        }
                        END -> {
                            // One last redraw shows the END state, and nulling the reference stops
                            // the loop after the next sleep.
                            postInvalidate()
                            animThread = null
                        }
                        null -> { }
                    }

                    sleep(ANIMATION_UPDATE_INTERVAL_MS)
                }
            }
        }
    }

    /**
     * The callback fires before the field changes, so code inside it still sees the previous type.
     */
    private fun setTypeAnimation(value: AnimationType?) {
        when (value) {
            START -> {
                doOnAnimation?.invoke(true)
            }
            END -> {
                doOnAnimation?.invoke(false)
            }
            null -> {

            }
        }
        typeAnimation = value
    }

    private fun startCircularRevealAnimation() {
        // The view diagonal is the starting radius, so the first circle covers the whole view from
        // any center inside it.
        maxRadius = hypot(width.toDouble(), height.toDouble()).toFloat()
        limitRadius = maxRadius
        // If a thread is already running, a second call only resets the radius, so an ongoing
        // reveal starts shrinking again from full size.
        if (animThread == null) {
            setTypeAnimation(START)
            animThread = getAnimThread()
            animThread?.start()
        }
    }

    override fun bindArrowState(state: BoardingTooltipOverlayItem.ArrowState) {
        arrowViewBitmap = state.viewBitmap
        arrowViewX = state.viewX
        arrowViewY = state.viewY

        ValueAnimator.ofInt(ARROW_START_ALPHA, ARROW_END_ALPHA).apply {
            duration = state.duration
            addUpdateListener(arrowAlphaValueAnimatorListener)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // On end, the update listener is removed and the alpha is pinned at 255, so the
                // arrow stays fully opaque.
                override fun onAnimationEnd(animation: Animator) {
                    removeUpdateListener(arrowAlphaValueAnimatorListener)
                    arrowPaint.alpha = ARROW_END_ALPHA
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            start()
        }
    }

    override fun bindState(state: BoardingTooltipOverlayItem.State) {
        doOnAnimation = state.doOnAnimation
        anchorViewBitmap = state.anchor.viewBitmap
        // Uses the bitmap size, or 0 when there is no bitmap.
        anchorViewWidth = anchorViewBitmap?.width.orZeroInt()
        anchorViewHeight = anchorViewBitmap?.height.orZeroInt()
        anchorViewX = state.anchor.viewX
        anchorViewY = state.anchor.viewY
        val halfViewWidth = (state.anchor.width / 2f)
        val halfViewHeight = (state.anchor.height / 2f)
        // For example, an anchor of 200x80 gives halves of 100 and 40, so anchorRadius is 100 and
        // the center is at (viewX+100, viewY+40).
        anchorRadius = if (halfViewWidth > halfViewHeight) halfViewWidth else halfViewHeight
        animationRadiusX = state.anchor.viewX + halfViewWidth
        animationRadiusY = state.anchor.viewY + halfViewHeight

        // Crop insets trim the source bitmap. For example, with width 200, cropLeft 10 and
        // cropRight 20, the source spans 10..180 and the destination spans viewX+10..viewX+180, so
        // the bitmap is drawn unscaled.
        anchorSrcRect.set(
            Rect(
                state.overlayParams.cropLeft,
                state.overlayParams.cropTop,
                anchorViewWidth - state.overlayParams.cropRight,
                anchorViewHeight - state.overlayParams.cropBottom
            )
        )
        anchorDstRect.set(
            RectF(
                anchorViewX + state.overlayParams.cropLeft,
                anchorViewY + state.overlayParams.cropTop,
                anchorViewX + (anchorViewWidth - state.overlayParams.cropRight),
                anchorViewY + (anchorViewHeight - state.overlayParams.cropBottom)
            )
        )
        overlayColorInt = state.overlayParams.overlayColorRes.getColor(context)

        substrateRadius = state.overlayParams.substrateRadius.value.toFloat()
        substratePaint.color = state.overlayParams.substrateColorRes.getColor(context)
        // A substrate left at the default transparent color cuts a hole with CLEAR; any other
        // color is painted as-is with SRC.
        if (substratePaint.color == substrateDefaultColor) {
            substratePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else {
            substratePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
        substrateRect.set(state.substrate.substrateRectF)

        // Deferred with post, so width and height are read on a later main-thread turn rather than
        // during this bind call.
        post {
            startCircularRevealAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anchorViewBitmap = null
        arrowViewBitmap = null
        doOnAnimation = null
        // Clearing the type stops all overlay drawing, and dropping animThread ends the worker
        // loop.
        setTypeAnimation(null)
        animThread = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The overlay is drawn only while an animation type is set; with null, only the arrow is
        // drawn.
        if (typeAnimation != null) {
            drawOverlay(canvas)
        }
        when (typeAnimation) {
            START -> {
                drawCircleAnim(canvas)
            }
            END -> {
                drawSubstrateAndAnchor(canvas)
            }
            null -> {

            }
        }
        drawArrow(canvas)
    }

    /**
     * START means the circle is still shrinking; END means the substrate and anchor are drawn on
     * the full overlay.
     */
    enum class AnimationType { START, END }
}
