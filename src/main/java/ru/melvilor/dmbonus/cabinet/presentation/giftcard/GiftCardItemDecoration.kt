/*
 * Spaces out the gift card list by giving every item 28dp above and below, and nothing at the
 * sides. Divider drawing is handled by NoLastDividerItemDecoration, with a 24dp horizontal inset
 * applied to the dividers.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.ContextWrapper
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.DimensionUtils

internal class GiftCardItemDecoration(context: ContextWrapper) : NoLastDividerItemDecoration(context, LinearLayoutManager.VERTICAL) {

    /**
     * Converted to pixels once, when the decoration is created.
     */
    private val horizontalPadding: Int = DimensionUtils.toPx(24.dp)

    override val dividerHorizontalPadding: Int get() = horizontalPadding

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base class's offsets are not called, so these values replace them. Two neighbouring
        // items end up 28 + 28 = 56dp apart.
        outRect.set(
            DimensionUtils.toPx(0.dp),
            DimensionUtils.toPx(28.dp),
            DimensionUtils.toPx(0.dp),
            DimensionUtils.toPx(28.dp),
        )
    }
}
