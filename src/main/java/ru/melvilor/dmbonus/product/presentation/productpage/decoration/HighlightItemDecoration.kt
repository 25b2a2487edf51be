/*
 * Gives CumulativeDiscountItem and DeepDiscountPrice rows a white band around them, and chooses
 * the background of PriceItem rows. getItemOffsets reserves horizontalSpacing and verticalSpacing
 * around the two highlighted types. onDraw then fills exactly the view bounds grown by those same
 * amounts, so the two methods must change together or the band will not match the gap. A PriceItem
 * gets the default rounded background only when the next adapter item's type is in
 * highlightedStateIds. Otherwise it gets a transparent one with the same outline and padding.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.ext.resolveViewType
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.zoo.R

class HighlightItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) = when {
        view is CumulativeDiscountItem.View -> {
            // The outline and clipping are set during the offset pass, each time offsets are
            // computed, so the card's corners are rounded to cornerRadius.
            view.outlineProvider = RoundOutlineProvider(RoundOutlineProvider.RoundMode.ALL, cornerRadius.toFloat())
            view.clipToOutline = true
            outRect.set(
                /* left   = */ horizontalSpacing,
                /* top    = */ verticalSpacing,
                /* right  = */ horizontalSpacing,
                /* bottom = */ verticalSpacing,
            )
        }

        // Same reserved band as the cumulative discount row, but the view's outline is not
        // changed.
        view is DeepDiscountPrice.View ->
            outRect.set(
                /* left   = */ horizontalSpacing,
                /* top    = */ verticalSpacing,
                /* right  = */ horizontalSpacing,
                /* bottom = */ verticalSpacing,
            )

        view is PriceItem.View -> {
            // The next type is 0 when the view has no position or no adapter. This branch changes
            // only the background and adds no offset.
            view.invokeWithNextPosition(parent) { nextPositionType ->
                // Price block gets a rounded background when a highlighted item follows it
                if (nextPositionType in highlightedStateIds) {
                    view.setRoundedBackground()
                } else {
                    // The transparent variant still applies the rounded outline and the preset
                    // paddings, so the price block keeps the same inner spacing either way.
                    view.setRoundedBackground(backgroundColor = R.color.colorTransparent)
                }
            }
        }

        else -> Unit
    }

    /**
     * ItemDecoration.onDraw runs before the children are drawn, so the white band lies under the
     * item and shows only in the reserved gap.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // Only attached child views are visited, so rows scrolled off screen are not painted.
        for (view in parent.children) {
            val paint = highlightPaint
            when {
                // Example: a view at left 0, top 200 and bottom 300, with the 16dp and 8dp
                // spacings, gets a rect from -16dp on the left to +16dp past its right edge, and
                // from 8dp above its top to 8dp below its bottom.
                view is CumulativeDiscountItem.View ->
                    c.drawRect(
                        /* left   = */ view.left.toFloat() - horizontalSpacing,
                        /* top    = */ view.top.toFloat() - verticalSpacing,
                        /* right  = */ view.right.toFloat() + horizontalSpacing,
                        /* bottom = */ view.bottom.toFloat() + verticalSpacing,
                        /* paint  = */ paint,
                    )

                view is DeepDiscountPrice.View ->
                    c.drawRect(
                        /* left   = */ view.left.toFloat() - horizontalSpacing,
                        /* top    = */ view.top.toFloat() - verticalSpacing,
                        /* right  = */ view.right.toFloat() + horizontalSpacing,
                        /* bottom = */ view.bottom.toFloat() + verticalSpacing,
                        /* paint  = */ paint,
                    )

                else -> Unit
            }
        }
        // Called after the custom drawing, so anything the base class draws goes on top of the
        // white bands.
        super.onDraw(c, parent, state)
    }

    companion object {
        /**
         * Horizontal reuses cornerRadius (16dp) and vertical reuses defaultSpacing (8dp) from the
         * shared decoration utilities.
         */
        private val verticalSpacing = defaultSpacing
        private val horizontalSpacing = cornerRadius

        /**
         * One Paint object shared by every instance of this decoration.
         */
        private val highlightPaint: Paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        /**
         * View type ids that make a preceding PriceItem show its rounded background.
         */
        val highlightedStateIds = listOf(
            CumulativeDiscountItem.State::class.resolveViewType(),
            NotificationItem.State::class.resolveViewType(),
        )
    }
}
