package ru.melvilor.dmbonus.pageconstructor.common.mapper

import androidx.recyclerview.widget.GridLayoutManager

internal class ProductsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    // Every seventh position takes both spans of the row.
    override fun getSpanSize(position: Int) = when {
        // With the two-span grid, positions 0, 7 and 14 each fill a whole row.
        position % 7 == 0 -> 2
        else -> 1
    }
}
