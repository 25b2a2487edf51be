/*
 * Draws a centred row of up to five round dots, one drawn with the active colour to mark the
 * current picture. setItemsCount clamps the count and requests layout; onMeasure then works out
 * where the row starts so it is centred; onDraw paints the dots from there. setItemPosition wraps
 * any position onto the dots and redraws only when the marked dot changes.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import kotlin.math.min

class GoodsItemPicturesIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Cap on the number of dots; larger counts are clamped to this.
     */
    private val maxItemsCount = 5

    private var itemsCount = 0
    private var itemPosition = 0
    private val itemSize = DimensionUtils.dpToPx(6.dp).toFloat()
    private val itemPadding = DimensionUtils.dpToPx(4.dp).toFloat()
    private var drawLeftX = 0f
    private var drawTopX = 0f
    private val paint: Paint = Paint().apply { color = ContextCompat.getColor(context, R.color.gray20) }
    private val paintActive: Paint = Paint().apply { color = ContextCompat.getColor(context, R.color.base_dark) }

    /**
     * Ignored while no dots exist; with 3 dots, position 7 marks dot 1.
     */
    fun setItemPosition(position: Int) {
        if (itemsCount > 0) {
            val pos = getItemPosition(position)
            if (pos != itemPosition) {
                itemPosition = pos
                invalidate()
            }
        }
    }

    /**
     * Wraps by the dot count; with no dots it returns the current marked index unchanged.
     */
    fun getItemPosition(position: Int): Int {
        return if (itemsCount > 0) {
            position % itemsCount
        } else {
            itemPosition
        }
    }

    /**
     * A count of 8 becomes 5; layout is requested only when the clamped value changes.
     */
    fun setItemsCount(count: Int) {
        val newCount = min(count, maxItemsCount)
        if (itemsCount != newCount) {
            itemsCount = min(count, maxItemsCount)
            requestLayout()
        }
    }

    /**
     * Each dot fills an itemSize square, and the next starts itemPadding after the previous right
     * edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = drawLeftX
        val top = drawTopX
        var right = drawLeftX + itemSize
        val bottom = drawTopX + itemSize

        val count = itemsCount

        for (i in 0 until count) {
            val itemPaint = if (i == this.itemPosition) {
                paintActive
            } else {
                paint
            }
            canvas.drawOval(left, top, right, bottom, itemPaint)
            left = right + itemPadding
            right = left + itemSize
        }
    }

    /**
     * Width takes the spec size as given; height is one dot plus vertical padding. With itemSize
     * 12px, itemPadding 8px and five dots the row spans 60 + 32 = 92px, so on a 300px width the
     * first dot starts at 104px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = itemSize + paddingTop + paddingBottom
        val s = MeasureSpec.getSize(widthMeasureSpec)
        val totalItemsSize = itemSize * itemsCount
        val totalPaddingSize = itemPadding * (itemsCount - 1)
        val totalSize = totalItemsSize + totalPaddingSize
        drawLeftX = (s / 2f) - (totalSize / 2f)
        drawTopX = paddingTop.toFloat()
        setMeasuredDimension(s, h.toInt())
    }

}
