/*
 * Renders a QR bitmap inside a centered, flat, outlined card with rounded corners. Each bind
 * rebuilds the whole child hierarchy from the given state.
 */
package ru.melvilor.dmbonus.promocodes.ui.qr

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.ui.unit.dp

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class PromoCodeQrItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PromoCodeQrItem.View {

    init {
        // The frame fills the parent's width while its height wraps, so the row is only as tall as
        // the card.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: PromoCodeQrItem.State) {
        // Drops the card from any previous bind. Without this, each rebind would stack another
        // card in the frame.
        removeAllViews()

        val cardView = MaterialCardView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Centers the card within the full-width frame.
                gravity = Gravity.CENTER
            }
            cardElevation = 0f
            // Gives the card a 2dp outline and 16dp corners, both turned into pixel values via
            // toPx.
            strokeWidth = 2.dp.toPx()
            setStrokeColor(getColorCompat(R.color.base_light3))
            shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCorners(CornerFamily.ROUNDED, 16.dp.toPx().toFloat()).build()
        }

        cardView.addView(
            ImageView(cardView.context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // This padding separates the QR image from the card outline.
                setPaddingOrSkip(DpRectPresets.presetRect046)
                // The image wraps its content, so the bitmap's own size sets the card's size.
                setImageBitmap(state.qr)
            }
        )

        addView(cardView)
    }
}
