/*
 * Renders a promocoins card as a rounded ConstraintLayout with a ripple foreground, binding a
 * State into its inflated child views and painting a radial glow near the lower-right corner.
 * bindState stores the state that the click action set in init reads, and onSizeChanged prepares
 * the paint that onDraw uses.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsWidgetCardBinding
import ru.melvilor.dmbonus.promocoins.utils.applyRadialGlow
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

@Suppress("DEPRECATION")
class PromocoinsWidgetCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), PromocoinsWidgetCardItem.View {

    /**
     * Null until bindState runs, so a click before any binding does nothing.
     */
    private var state: PromocoinsWidgetCardItem.State? = null

    private val binding = PromocoinsWidgetCardBinding.inflate(getLayoutInflater(), this)

    private companion object {
        val CORNER_RADIUS = 16.dp
        val GRADIENT_SIZE = 80.dp.toPx()

        // Fraction of width and height where the glow is centred: a 400×200 px view puts it at
        // (360, 180).
        const val GRADIENT_CENTER = 0.9f
    }

    private val paint = Paint()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setRoundedCornersDp(CORNER_RADIUS, this)
        setForegroundResource(R.drawable.ripple_rounded_16dp, this)
        setClickAction {
            state?.onClick?.invoke()
        }
    }

    override fun bindState(state: PromocoinsWidgetCardItem.State) {
        this.state = state
        setMarginsOrSkip(this, state.margins)
        // A null tint still replaces any color left by an earlier bindState.
        setBackgroundColor(state.backgroundTint ?: Color.TRANSPARENT)

        binding.iconText.bindState(state.headerState)
        binding.subtitleText.bindState(state.descriptionState)
        binding.titleText.bindState(state.countState)
        binding.iconImage.load(state.image)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawn after super.onDraw, so the glow covers the background color but stays under the
        // child views drawn later.
        canvas.drawCircle(width * GRADIENT_CENTER, height * GRADIENT_CENTER, GRADIENT_SIZE.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Redone on each size change so the paint's glow centre matches the circle onDraw places
        // with the same fractions.
        paint.applyRadialGlow(
            w * GRADIENT_CENTER,
            h * GRADIENT_CENTER,
            GRADIENT_SIZE.toFloat()
        )
    }
}
