/*
 * A text view that draws a straight stroke from its left edge to its right edge over its text,
 * styled from a StrikethroughTextItem.State. The single Paint is set up in init from XML
 * attributes or built-in defaults. bindState then overwrites only the parts the State supplies,
 * and onDraw uses the Paint after the text is drawn. isThickness follows the same path and decides
 * whether the stroke is drawn at all.
 */
package ru.melvilor.dmbonus.uikit.strikethrough

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.compose.ui.unit.Dp

import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class StrikethroughTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmTextView(context, attrs, defStyleAttr), StrikethroughTextItem.View {

    companion object {

        private val DEFAULT_THICKNESS_STROKE_WIDTH = Dp(1f).toPx().toFloat()
        private val DEFAULT_THICKNESS_STROKE_COLOR_RES = R.color.focus_normal
        private val DEFAULT_THICKNESS_STROKE_FADE_LENGTH = Dp(20f).toPx()

    }

    private var isThickness = true
    private val paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        style = Paint.Style.STROKE
        isDither = true
        isAntiAlias = true
    }

    init {
        val arr = context.theme.obtainStyledAttributes(
            attrs,
            ru.melvilor.dmbonus.uikit.R.styleable.StrikethroughTextView,
            defStyleAttr,
            0
        )
        paint.color = arr.getColor(
            ru.melvilor.dmbonus.uikit.R.styleable.StrikethroughTextView_thicknessColor,
            getColorCompat(DEFAULT_THICKNESS_STROKE_COLOR_RES)
        )
        paint.strokeWidth =
            arr.getDimension(
                ru.melvilor.dmbonus.uikit.R.styleable.StrikethroughTextView_thicknessWidth,
                DEFAULT_THICKNESS_STROKE_WIDTH
            )
        // The corner rounding radius equals the stroke width. bindState rebuilds it whenever the
        // width changes, so the two stay in step.
        paint.pathEffect = CornerPathEffect(paint.strokeWidth)

        isThickness = arr.getBoolean(ru.melvilor.dmbonus.uikit.R.styleable.StrikethroughTextView_isThickness,isThickness)
        arr.recycle()

    }

    override fun bindState(state: StrikethroughTextItem.State) {

        isThickness = state.isThickness

        state.margins?.let { margins -> setMarginRect(margins) }
        state.paddings?.let { paddings -> setPaddingOrSkip(paddings) }

        state.thicknessColor?.let {
            paint.color = it.getColor(context)
        }

        state.thicknessWidth?.let {
            paint.strokeWidth = it.value.toFloat()
            paint.pathEffect = CornerPathEffect(paint.strokeWidth)
        }

        state.singleLine?.let {
            setSingleLine(it)
        }

        // Only true has an effect: false or null leave any fade set by an earlier bind in place.
        // Ellipsize is cleared so overflowing text fades out instead of being cut with an
        // ellipsis. The fade length defaults to 20dp converted to pixels.
        if(state.isFade == true) {
            ellipsize = null
            setFadingEdgeLength(state.fadeLength?.value ?: DEFAULT_THICKNESS_STROKE_FADE_LENGTH)
            isHorizontalFadingEdgeEnabled = true
        }

        // The text appearance is applied first because it also sets the color and size. The
        // explicit color and size below then take precedence over it.
        state.style.textAppearance?.let { textAppearance -> setTextAppearance(textAppearance) }
        state.style.textColor?.let { textColor -> setTextColor(textColor.getColor(context)) }
        state.style.textSize?.let { textSize -> setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize) }

        text = state.text

        requestLayout()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Diagonal strike line across the whole width, its ends inset by 15% of the text size
        if(isThickness) {
            // Both values are in pixels: firstY reduces to 0.85 × textSize and lastY to height −
            // 0.85 × textSize. With height 60 and textSize 40, firstY = 60 − 20 − 6 = 34 and lastY
            // = 60 − 40 + 6 = 26, so the line rises slightly from left to right.
            val firstY = height - (height - textSize) - textSize * 0.15f
            val lastY = height.toFloat() - textSize + textSize * 0.15f

            canvas.drawLine(0F, firstY, width.toFloat(), lastY, paint)
        }
    }
}
