/*
 * Sets the spacing around the editor screen's items and paints the gaps between goods cells.
 * getItemOffsets gives fixed spacing to the vaccination-type tags and to text fields. Goods cells
 * get spacing that depends on their column. onDraw then fills the same gaps around each goods cell
 * with dividerPaint. Both methods act only when the layout manager is a GridLayoutManager, and
 * they read its span count rather than the constructor's.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.tag.TagItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.DimensionUtils

class GoodsGridDecoration(
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    companion object {

        /**
         * Converted once per process, so all instances share these pixel sizes of 16, 8 and 4 dp.
         */
        private val largeSpacing: Int = DimensionUtils.dpToPx(16.dp)

        private val mediumSpacing: Int = DimensionUtils.dpToPx(8.dp)

        private val smallSpacing: Int = DimensionUtils.dpToPx(4.dp)
    }

    private val dividerPaint: Paint by lazy { Paint().apply { color = spanCount; style = Paint.Style.FILL } }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views that match no branch, including tags without the id fragment, keep the zero
        // offsets RecyclerView starts them with.
        when (view) {
            is TagItemView -> {
                if (view.provideId.contains("pet_tag_of_vaccination_type")) {
                    outRect.top = mediumSpacing
                    outRect.left = largeSpacing
                    outRect.right = mediumSpacing
                }
            }
            is TextFieldItemView -> {
                outRect.top = largeSpacing
                outRect.left = largeSpacing
                outRect.right = largeSpacing
                // Only the date field gets a bottom gap; other text fields keep a bottom of zero.
                if (view.state?.provideId() == "pet_vaccination_editing_vaccination_date_text_field") {
                    outRect.bottom = mediumSpacing
                }
            }
            is GoodItemView -> {
                val pos = parent.getChildAdapterPosition(view)

                val lp = parent.layoutManager as? GridLayoutManager
                if (lp != null) {
                    val curSpanCount = lp.spanCount
                    val spanIndex = lp.spanSizeLookup.getSpanIndex(pos, curSpanCount)
                    // With two spans, column 0 gets 8 dp on the left and 4 dp on the right, and
                    // column 1 gets 4 dp and 8 dp. That gives 8 dp between cells and 8 dp at both
                    // outer edges.
                    outRect.left = if (spanIndex == 0) mediumSpacing else smallSpacing
                    outRect.right = if (spanIndex == curSpanCount - 1) mediumSpacing else smallSpacing
                    outRect.top = mediumSpacing
                    outRect.bottom = 0
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lp = parent.layoutManager as? GridLayoutManager

        if (lp != null) {
            val spanCount = lp.spanCount
            val spanLookup = lp.spanSizeLookup

            val childCount = parent.childCount
            (0 until childCount).forEach { i ->
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && child is GoodItemView) {
                    // The span index is read from the laid-out layout params when present, and
                    // otherwise it is computed through the span size lookup.
                    val spanIndex: Int = kotlin.run {
                        val layoutParams = child.layoutParams as? GridLayoutManager.LayoutParams
                        if (layoutParams != null) {
                            return@run layoutParams.spanIndex
                        }
                        return@run spanLookup.getSpanIndex(position, spanCount)
                    }
                    val span: Int = kotlin.run {
                        val layoutParams = child.layoutParams as? GridLayoutManager.LayoutParams
                        if (layoutParams != null) {
                            return@run layoutParams.spanSize
                        }
                        return@run spanLookup.getSpanSize(position)
                    }
                    // Cells spanning the whole row are skipped, so only cells that share a row get
                    // painted gaps.
                    val isFullRowCell = (span == spanCount)
                    val hasLeftNeighbor = (spanIndex != 0)
                    // A span group index above zero means the cell is below the first row.
                    val hasTopNeighbor = (spanLookup.getSpanGroupIndex(position, spanCount) > 0)
                    val hasSpaceLeft = (spanIndex != spanCount - 1)
                    if (isFullRowCell) {
                        return@forEach
                    }
                    // These widths repeat the offsets from getItemOffsets, so the painted strips
                    // cover exactly the gaps on each side.
                    val currentLeftSpaceDrawn = if (hasLeftNeighbor) smallSpacing else mediumSpacing
                    val currentRightSpaceDrawn = if (hasSpaceLeft) smallSpacing else mediumSpacing
                    c.drawRect(
                        (child.left - currentLeftSpaceDrawn).toFloat(),
                        child.top.toFloat(),
                        child.left.toFloat(),
                        child.bottom.toFloat(),
                        dividerPaint
                    )
                    // The right strip extends one pixel past the gap width.
                    c.drawRect(
                        child.right.toFloat(),
                        child.top.toFloat(),
                        (child.right + currentRightSpaceDrawn + 1).toFloat(),
                        child.bottom.toFloat(),
                        dividerPaint
                    )
                    // The top band spans both side strips and matches the 8 dp top offset. It is
                    // drawn only below the first row.
                    if (hasTopNeighbor) {
                        c.drawRect(
                            (child.left - currentLeftSpaceDrawn).toFloat(),
                            (child.top - mediumSpacing).toFloat(),
                            (child.right + currentRightSpaceDrawn).toFloat(),
                            child.top.toFloat(),
                            dividerPaint
                        )
                    }
                }
            }
        }
    }
}
