/*
 * Lays out the bonus quest list and draws connector bars between its rows. getItemOffsets gives
 * quest task, big button and switch rows 12dp above and below and 16dp at each side, while all
 * other views get no offsets. onDraw runs before the children are drawn and paints an 8dp-wide
 * filled bar, centred horizontally on each visible child, into the 12dp band above and below it.
 * Together these make the rows look joined by a vertical column.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItem
import ru.melvilor.dmbonus.ui.switchitem.SwitchItemView

class BonusQuestRecyclerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * A single reused rectangle receives each child's bounds, avoiding an allocation per child on
     * every frame.
     */
    private val mBounds = Rect()
    private val verticalMargin = dpToPx(12)
    private val horizontalMargin = dpToPx(16)
    private val dp4 = dpToPx(4)
    private val columnPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextColors.getColor(context, R.color.colorNavyLock)
        strokeCap = Paint.Cap.SQUARE
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Offsets depend on the view's class, not its adapter position, so any other row type sits
        // flush against its neighbours.
        if (view is BonusQuestTaskItem.View || view is BigButtItem.View || view is SwitchItemView) {
            outRect.left = horizontalMargin
            outRect.top = verticalMargin
            outRect.right = horizontalMargin
            outRect.bottom = verticalMargin
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (parent.layoutManager == null) {
            return
        }
        drawLines(c, parent)
    }

    // Draws vertical connector segments in the margins between neighbouring items
    private fun drawLines(
        c: Canvas,
        parent: RecyclerView,
    ) {
        // The canvas state is saved, and restored on both exit paths.
        c.save()

        val childCount = parent.childCount
        if (childCount <= 0) {
            c.restore()
            return
        }

        // Only the first visible child skips its top bar and only the last skips its bottom bar.
        // With 3 children, child 0 gets a bottom bar, child 1 gets both and child 2 gets a top
        // bar. A single child gets none.
        for (i in 0 until childCount) {
            val needTopLine = i != 0
            val needBottomLine = childCount > 1 && i < childCount - 1
            // These bounds include the decoration offsets and margins, so the bars start at the
            // outer edge of each row's 12dp band.
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), mBounds)
            // This is the horizontal centre, not a left edge; the bar spans 4dp on each side of
            // it.
            val left = (mBounds.left + mBounds.right) / 2
            val dp4Start = left - dp4
            val dp4End = left + dp4

            if (needTopLine) {
                c.drawRect(
                    Rect(
                        dp4Start,
                        mBounds.top - verticalMargin,
                        dp4End,
                        mBounds.top
                    ),
                    columnPaint
                )
            }
            if (needBottomLine) {
                c.drawRect(
                    Rect(
                        dp4Start,
                        mBounds.bottom,
                        dp4End,
                        mBounds.bottom + verticalMargin
                    ),
                    columnPaint
                )
            }
        }
        c.restore()
    }
}
