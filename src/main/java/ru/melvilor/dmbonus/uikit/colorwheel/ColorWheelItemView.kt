/*
 * Draws a color wheel item as an oval GradientDrawable with a 1 dp dark20 ring, filled with a
 * solid color or a gradient. bindState sizes the view, applies margins, and builds a new drawable
 * from the variant's gradient type, orientation and colors. It stores that drawable for onDraw,
 * which fits it into the largest centered square. Until the first bindState the drawable is null
 * and nothing is painted.
 */
package ru.melvilor.dmbonus.uikit.colorwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import kotlin.math.min
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.toPx

class ColorWheelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ColorWheelItem.View {

    private var drawable: GradientDrawable ?= null

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun createDrawable(): GradientDrawable = GradientDrawable().apply {
        setStroke(DEFAULT_SIZE_STROKE, ColorToken.Base.dark20.getColor(context))
        shape = GradientDrawable.OVAL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawColorWheel(canvas)
    }

    /**
     * With integer halves, a 30x24 px view gives center (15,12) and radius 12, so the bounds are
     * 3..27 by 0..24, keeping the oval round and centered.
     */
    private fun drawColorWheel(canvas: Canvas) {
        val centerX = width / 2
        val centerY = height / 2
        val radius = min(centerX, centerY)

        drawable?.setBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        drawable?.draw(canvas)
    }

    /**
     * resolveSize keeps the 24 dp wish when the spec is UNSPECIFIED, caps it at the given size
     * under AT_MOST, and takes the exact size under EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = DEFAULT_MIN_SIZE
        val desiredHeight = DEFAULT_MIN_SIZE

        val widthSize: Int = resolveSize(desiredWidth, widthMeasureSpec)
        val heightSize: Int = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun bindState(state: ColorWheelItem.State) {
        // A null size leaves the current width and height as they are; otherwise the same value
        // goes to both sides.
        state.size?.let {
            setWidth(it.value, this)
            setHeight(it.value, this)
        }

        setMarginsOrSkip(state.margins)

        val currentDrawable = createDrawable()
        drawable = currentDrawable

        currentDrawable ?: return

        state.variant.also { variant ->
            variant.type?.let {
                currentDrawable.gradientType = it.toInt()
            }

            variant.orientation?.let {
                currentDrawable.orientation = it
            }

            updateColors(currentDrawable, variant)
        }
    }

    /**
     * Two or more colors become a gradient and a single color becomes a solid fill; an empty list
     * leaves the new drawable's fill untouched.
     */
    private fun updateColors(currentDrawable: GradientDrawable, variant: ColorWheelVariant) {
        if (variant.colors.isEmpty()) {
            return
        }

        val gradientColors = variant.colors.map { getColor(it) }.toIntArray()
        if (gradientColors.size >= MIN_COUNT_GRADIENT) {
            currentDrawable.colors = gradientColors
        } else {
            currentDrawable.setColor(gradientColors.first())
        }
    }

    private companion object {
        const val MIN_COUNT_GRADIENT = 2
        val DEFAULT_SIZE_STROKE = Dp(1f).toPx()
        val DEFAULT_MIN_SIZE = Dp(24f).toPx()
    }
}
