/*
 * Draws a circular reveal centred on another view: for type 1 a coloured focus circle first
 * shrinks onto the target, then a black circle grows from there until it covers the whole view;
 * type 2 runs only the black circle. Once the black circle is full size, the stored after-action
 * runs and the view fades out and is hidden. startAnimation resets the drawing state shared by the
 * animators and onDraw (radius, centre, alpha, focus flag) and builds the show and hide data. It
 * then plays at once, or leaves the start to onMeasure if the view has not been measured yet.
 */
package ru.melvilor.dmbonus.oldmain.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.ContextExt
import ru.melvilor.dmbonus.services.nav.NavAction
import ru.melvilor.dmbonus.utils.AfterActionHolder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import kotlin.math.pow
import kotlin.math.sqrt

class ScannerAnimation(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        const val defaultState = 0

        // Fades the whole view out after the expand animation has finished
        private fun fadeOut(scanner: ScannerAnimation) {
            // Takes alpha from 1 to 0 over 100 ms, then sets GONE so the finished overlay is
            // removed from layout and touch handling.
            val anim = ValueAnimator.ofFloat(1f, 0.0f)
            anim.duration = 100
            anim.addUpdateListener {
                scanner.alpha = it.animatedValue as Float
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    scanner.visibility = View.GONE
                }
            })
            anim.start()
        }
    }


    private val blackPaint = run {
        val paint = Paint()
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        paint
    }

    private val focusPaint = run {
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.focus)
        paint.style = Paint.Style.FILL
        paint.alpha = 0
        paint
    }

    /**
     * The focus phase shrinks the circle from 50 dp to 5 dp, so type 1's expansion starts at a 5
     * dp radius.
     */
    private val startRadius = DimensionUtils.dpToPx(50).toFloat()
    private val endRadius = DimensionUtils.dpToPx(5).toFloat()

    private var radius = 0f
    private var paintAlpha = 0
    private var centerX = 0f
    private var centerY = 0f

    private var pendingStart = false
    private var drawFocusOnly = true
    // 1 - focus circle first, then expand; 2 - expand only
    private var animationType = 1

    private var showData: AnimationData? = null
    private var hideData: AnimationData? = null

    private var retryCount = 0

    private val scope = CoroutineScope(Dispatchers.Main)


    fun startAnimation(
        view: View, afterAction: NavAction?, animation: Int
    ) {
        // An empty click listener makes the view clickable, so taps on it while it is shown are
        // consumed instead of reaching views beneath it.
        setOnClickListener { }

        radius = 0f
        // Full opacity, applied to whichever paint onDraw uses.
        paintAlpha = 255
        centerX = 0f
        centerY = 0f

        pendingStart = false
        drawFocusOnly = true

        showData = null
        hideData = null

        // The check runs after the fields are reset, so an invalid type leaves the view reset but
        // not started.
        if (animation != 1 && animation != 2) {
            throw IllegalArgumentException("Unexepted animation type")
        }
        animationType = animation

        // The centre is taken in screen coordinates, with y moved up by the status bar height; for
        // example, a 200x80 view at (100, 300) with a 60 px bar gives x=200, y=280.
        val l = IntArray(2)
        view.getLocationOnScreen(l)
        val x = (l[0] + view.width / 2).toFloat()
        var y = (l[1] + view.height / 2 - ContextExt.statusBarHeight(context)).toFloat()

        // The target view may not be laid out yet, so retry a couple of times
        if (x == 0f && retryCount < 2) {
            retryCount++
            scope.launch { delay(100); startAnimation(view, afterAction, animation) }
            return
        }
        retryCount = 0

        // Hide data is always created, while show data exists only for type 1. So playPending runs
        // the focus phase only for type 1, and type 2 simply gets an opaque black paint.
        hideData = AnimationData(x, y, AfterActionHolder(afterAction))
        if (animation == 1) {
            showData = AnimationData(x, y, AfterActionHolder(ContentClickReference(this)))
        }
        else {
            blackPaint.alpha = 255
        }

        // A measured height of 0 means the view has not been measured yet, and onMeasure will
        // start the animation once it has been.
        if (this.measuredHeight != 0) {
            playPending()
        }
        else {
            pendingStart = true
        }
    }


    /**
     * Grows the circle to the view's diagonal, which covers every corner from any centre inside
     * the view. For a 1080x1920 view, sqrt(1080²+1920²) ≈ 2202.9 px. The growth takes 600 ms after
     * the given delay.
     */
    private fun expand(data: AnimationData, delay: Long) {
        drawFocusOnly = false
        centerX = data.x
        centerY = data.y

        // Type 1 continues from the radius where the focus circle stopped; type 2 always starts
        // from a point.
        if (animationType == 2) radius = 0f


        val w = measuredWidth
        val h = measuredHeight
        val maxRadius =
            sqrt(w.toDouble().pow(2.0) + h.toDouble().pow(2.0))

        val anim = ValueAnimator.ofFloat(radius, maxRadius.toFloat())
        anim.duration = 600
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                radius = animation.animatedValue as Float
                scope.launch { invalidate() }
            }
        })
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The after-action runs before the fade starts, while the screen is fully covered.
                hideData?.afterAction?.use { it.invoke() }
                fadeOut(this@ScannerAnimation)
            }
        })
        anim.startDelay = delay
        anim.start()
    }


    private fun playPending() {
        // Visibility and alpha are restored because an earlier run's fadeOut left the view GONE
        // and transparent.
        visibility = View.VISIBLE
        alpha = 1f
        radius = 0f

        if (showData != null) {
            drawFocusOnly = true
            showData?.let {
                centerX = it.x
                centerY = it.y
            }

            // The focus circle waits 500 ms, shrinks over 500 ms, and on completion hands off to
            // expand using the hide data, with a start delay chosen by animationType.
            val anim = ValueAnimator.ofFloat(startRadius, endRadius)
            anim.duration = 500
            anim.addUpdateListener {
                radius = it.animatedValue as Float
                scope.launch { invalidate() }
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (hideData != null) {
                        val delay = if (animationType == 1) 0L else 200L
                        expand(hideData!!, delay)
                    }
                }
            })
            anim.startDelay = 500
            anim.start()
        }
        else {
            // Without show data, the black circle grows immediately from the hide data's centre.
            drawFocusOnly = false
            hideData?.let {
                expand(it, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // During type 1's expansion the focus circle is drawn first and the black circle is drawn
        // over it at the same radius and centre. Both take their alpha from paintAlpha, because
        // focusPaint starts at alpha 0.
        if (animationType == 1) {
            if (drawFocusOnly) {
                focusPaint.alpha = paintAlpha
                canvas.drawCircle(centerX, centerY, radius, focusPaint)
            } else {
                blackPaint.alpha = paintAlpha
                canvas.drawCircle(centerX, centerY, radius, focusPaint)
                canvas.drawCircle(centerX, centerY, radius, blackPaint)
            }
        }
        else {
            blackPaint.alpha = this.paintAlpha
            canvas.drawCircle(centerX, centerY, radius, blackPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The flag is cleared before playing, so later measure passes do not restart the
        // animation.
        if (pendingStart) {
            pendingStart = false
            playPending()
        }
    }


    /**
     * Holds the circle centre in view-drawing coordinates, plus the action to run when that phase
     * finishes.
     */
    data class AnimationData (
        val x: Float,
        val y: Float,
        val afterAction: AfterActionHolder?
    )

}
