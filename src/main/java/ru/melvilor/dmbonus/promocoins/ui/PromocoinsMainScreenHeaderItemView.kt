/*
 * Builds the promocoins main screen header as a ConstraintLayout. It inflates its binding into
 * itself, pads its top by the system status bar height and draws a radial glow over its
 * background. bindState passes each part of the State to the matching bound child and shows the
 * ads label only when ads state is present. onSizeChanged sets up the paint for the current width
 * before onDraw uses it, so the glow follows resizes.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsMainScreenBinding
import ru.melvilor.dmbonus.promocoins.utils.applyRadialGlow
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class PromocoinsMainScreenHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PromocoinsMainScreenHeaderItem.View {

    private val binding = PromocoinsMainScreenBinding.inflate(layoutInflater, this)
    private val paint = Paint()

    init {
        setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setBackgroundResource(R.drawable.background_header)
        // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when
        // the name is not found, which leaves no top padding.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        setPadding(0, statusBarHeight, 0, 0)
    }

    override fun bindState(state: PromocoinsMainScreenHeaderItem.State) {
        // A null tint clears an earlier one, so a reused view shows the default background.
        backgroundTintList = state.backgroundTint?.let {
            ColorStateList.valueOf(it)
        }

        with(binding) {
            image.load(state.image)
            text.bindState(state.text)
            button.bindState(state.button)
            appBar.bindState(state.toolbar)

            adsLabel.run {
                // bindState runs only for non-null ads state, and a null value only hides the
                // label.
                state.ads?.let { bindState(it) }
                isVisible = state.ads != null
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle is centered at the top middle, and its radius equals the width. At 1080 px
        // wide it is centered at (540, 0) with radius 1080, so it spans past both side edges and
        // reaches 1080 px down.
        canvas.drawCircle(width * GRADIENT_CENTER, 0F, width.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.applyRadialGlow(
            centerX = w * GRADIENT_CENTER,
            centerY = 0F,
            radius = w.toFloat()
        )
    }

    private companion object {
        const val GRADIENT_CENTER = 0.5F
    }
}
