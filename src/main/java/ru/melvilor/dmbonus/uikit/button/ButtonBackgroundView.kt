/*
 * Draws a button background in one of two modes and passes touch state to a ripple. While no
 * corner radius is set, onDraw fills a custom path with curved ends using paint, and the ripple is
 * clipped to that path. After setCornerRadius, onDraw draws a GradientDrawable with that radius
 * and puts a RippleDrawable, masked to the same rounded rectangle, on top. changeColor recolors
 * whichever mode is active, so call it after setCornerRadius or setDefaultBackground, because
 * those replace the drawables. The owner sends MotionEvents through handleTouchEvent, which moves
 * the ripple hotspot and switches its pressed state.
 */
package ru.melvilor.dmbonus.uikit.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class ButtonBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val ZERO_POINT = 0f

        const val SCALE_X = 1f

        /**
         * Horizontal control points are converted from dp to pixels once and are never scaled,
         * because SCALE_X is 1.
         */
        private val BEZIER_P1_X = Dp(17.5f).dpToPx().toFloat()
        private val BEZIER_P2_X = Dp(8.5f).dpToPx().toFloat()
        private val BEZIER_P3_X = Dp(58f).dpToPx().toFloat()

        /**
         * HEIGHT is the design-grid height for the Y values. A view 104 px tall gives scaleY 2, so
         * BEZIER_P2_Y 27.5 lands at 55 px.
         */
        const val HEIGHT = 52f
        const val BEZIER_P1_Y = 50.5f
        const val BEZIER_P2_Y = 27.5f
        const val BEZIER_P3_Y = 3.25f
    }

    /**
     * Non-null only after setCornerRadius. Its presence selects the rounded-rectangle mode in both
     * onDraw and changeColor.
     */
    private var backgroundDrawable: GradientDrawable? = null
    private var rippleDrawable: RippleDrawable? = null
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColor(ColorValue.Res(R.color.base_light4))
        style = Paint.Style.FILL
    }

    private val path = Path()

    init {
        isClickable = true
        isFocusable = true
        // The default ripple has no content and no mask, so only the clip set in
        // drawCustomBackground bounds it.
        rippleDrawable = createRippleDrawable()
    }

    private fun createGradientDrawable(radius: Float): GradientDrawable = GradientDrawable().apply {
        cornerRadius = radius
    }

    private fun createMaskDrawable(radius: Float): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(Color.WHITE)
    }

    private fun createRippleDrawable(): RippleDrawable {
        val rippleColor = ColorStateList.valueOf(getColorCompat(R.color.colorTransparentBlack5))
        // The callback lets ripple animation frames invalidate this view; verifyDrawable must also
        // accept this drawable.
        return RippleDrawable(rippleColor, null, null).apply { callback = this@ButtonBackgroundView }
    }

    // Draws a pill-shaped outline defined on a HEIGHT-unit tall design grid, scaled to the view height
    private fun drawCustomBackground(canvas: Canvas) {
        val w = width.toFloat()
        val scaleY = height / HEIGHT
        canvas.run {
            save()

            scale(SCALE_X, scaleY)

            path.run {
                reset()

                // The path is rebuilt on every draw because the right-hand curves depend on the
                // current width.
                moveTo(BEZIER_P3_X, HEIGHT)
                cubicTo(BEZIER_P1_X, HEIGHT, ZERO_POINT, BEZIER_P1_Y, ZERO_POINT, BEZIER_P2_Y)
                cubicTo(ZERO_POINT, BEZIER_P3_Y, BEZIER_P2_X, ZERO_POINT, BEZIER_P3_X, ZERO_POINT)
                lineTo(BEZIER_P3_X, HEIGHT)

                lineTo(w - BEZIER_P3_X, HEIGHT)
                cubicTo(w - BEZIER_P1_X, HEIGHT, w, BEZIER_P1_Y, w, BEZIER_P2_Y)
                cubicTo(w, BEZIER_P3_Y, w - BEZIER_P2_X, ZERO_POINT, w - BEZIER_P3_X, ZERO_POINT)
                lineTo(BEZIER_P3_X, ZERO_POINT)
                lineTo(BEZIER_P3_X, HEIGHT)

                close()
            }

            drawPath(path, paint)

            // Clipping after the fill confines the ripple to the drawn outline; the vertical scale
            // is then undone so the ripple uses view pixels; restore below drops both clip and scale.
            clipPath(path)
            scale(SCALE_X, 1f / scaleY)
            rippleDrawable?.run {
                setBounds(0, 0, this@ButtonBackgroundView.width, this@ButtonBackgroundView.height)
                draw(canvas)
            }
            restore()
        }
    }

    /**
     * On paint, alpha is set after the color because assigning Paint.color also replaces its
     * alpha. A null alpha keeps the current one.
     */
    fun changeColor(color: Int, alpha: Int? = null) {
        val gradientDrawable = backgroundDrawable
        if (gradientDrawable != null) {
            alpha?.let { gradientDrawable.alpha = it }
            gradientDrawable.setColor(color)
        } else {
            paint.color = color

            alpha?.let { paint.alpha = it }
        }
        invalidate()
    }

    fun handleTouchEvent(event: MotionEvent) {
        rippleDrawable?.setHotspot(event.x, event.y)

        rippleDrawable?.run {
            // Because run is inline, the else branch returns from handleTouchEvent itself, so
            // moves update only the hotspot and skip invalidate.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val pressedState =
                        intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
                    setState(pressedState)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // An empty state array clears the pressed state, which starts the ripple's
                    // exit.
                    setState(intArrayOf())
                }
                else -> return
            }
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cornerRadiusDrawable = backgroundDrawable
        if (cornerRadiusDrawable != null) {
            cornerRadiusDrawable.setBounds(0, 0, width, height)
            cornerRadiusDrawable.draw(canvas)

            // The elvis branch runs only when rippleDrawable is null; otherwise run returns the
            // Unit from draw.
            rippleDrawable?.run {
                setBounds(0, 0, width, height)
                draw(canvas)
            } ?: drawCustomBackground(canvas)
        } else {
            drawCustomBackground(canvas)
        }
    }

    fun setCornerRadius(radius: Float) {
        val pxRadius = Dp(radius).dpToPx().toFloat()
        backgroundDrawable = createGradientDrawable(pxRadius)
        val maskDrawable = createMaskDrawable(pxRadius)
        val rippleColor = ColorStateList.valueOf(getColorCompat(R.color.colorTransparentBlack5))
        rippleDrawable = RippleDrawable(rippleColor, backgroundDrawable, maskDrawable)
        rippleDrawable?.callback = this
        invalidate()
    }

    /**
     * View.invalidateDrawable redraws only for drawables accepted here, so the replaceable ripple
     * is matched by identity.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        who === rippleDrawable || super.verifyDrawable(who)

    fun setDefaultBackground() {
        backgroundDrawable = null
        rippleDrawable = createRippleDrawable()
        invalidate()
    }
}
