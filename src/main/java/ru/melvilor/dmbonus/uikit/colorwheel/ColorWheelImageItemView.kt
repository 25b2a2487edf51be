/*
 * Shows the image variant of a color wheel item as a round 24 dp picture circled by a thin ring.
 * bindState passes the variant's URL to load. The init block's oval background together with
 * clipToOutline crops the picture to a circle. dispatchDraw then paints the ring over it.
 */
package ru.melvilor.dmbonus.uikit.colorwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx

class ColorWheelImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ColorWheelItem.View {

    /**
     * Stroke-only paint for the ring, 1 dp wide in the dark20 token color, built once and reused
     * on every draw.
     */
    private val circlePaint = Paint().apply {
        color = ColorToken.Base.dark20.getColor(context)
        style = Paint.Style.STROKE
        strokeWidth = Dp(1f).toPx().toFloat()
        isAntiAlias = true
    }

    init {
        layoutParams = ViewGroup.LayoutParams(DEFAULT_WIDTH, DEFAULT_HEIGHT)
        scaleType = ImageView.ScaleType.CENTER_CROP
        // The oval background gives the view its outline, so clipToOutline crops the image to a
        // circle, while the transparent fill keeps the background itself unseen.
        background = ShapeDrawable(OvalShape()).apply {
            paint.color = Color.TRANSPARENT
        }
        clipToOutline = true
    }

    /**
     * Only ImageUrl variants touch the picture, so any other variant leaves the previously loaded
     * image in place.
     */
    override fun bindState(state: ColorWheelItem.State) {
        when (val variant = state.variant) {
            is ColorWheelVariant.ImageUrl -> {
                load(variant.imageUrl)
            }
            // The other variants are drawn by ColorWheelItemView, not by an image.
            else -> Unit
        }
    }

    /**
     * Runs after onDraw, so the ring lands on top of the image; the radius comes from the shorter
     * side, e.g. a 24x30 px view gives 12.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            (width.coerceAtMost(height) / 2).toFloat(),
            circlePaint
        )
    }

    private companion object {
        val DEFAULT_WIDTH = Dp(24f).toPx()
        val DEFAULT_HEIGHT = Dp(24f).toPx()
    }
}
