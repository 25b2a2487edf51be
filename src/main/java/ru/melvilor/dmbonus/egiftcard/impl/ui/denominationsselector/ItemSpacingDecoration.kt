/*
 * Gives every positioned item a right gap of horizontalSpacing and a bottom gap of
 * verticalSpacing, but drops the bottom gap for the trailing items past the last multiple of five.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.ext.orZero

internal class ItemSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val itemCount = parent.adapter?.itemCount.orZero()

        outRect.apply {
            right = horizontalSpacing
            bottom = verticalSpacing
            // Items after the last full group of five get no bottom spacing
            if (position >= itemCount - itemCount % 5) {
                bottom = 0
            }
        }
    }
}
