/*
 * Gives span 1 to grid positions inside the inclusive infinity range, except the blocks-rows start
 * row and the allowed-prices row, and span 2 to every other position.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.recyclerview.widget.GridLayoutManager

class ProductSpanSizeLookup(private val fragment: ProductPageFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val infinityStartPos = fragment.viewModel.rowPositions.infinityStartPos
        val infinityEndPos = fragment.viewModel.rowPositions.infinityEndPos
        // If either bound is null, every position gets 2. With range 4..9 and blocksRowsStartPos
        // 4, position 4 gets 2, position 5 gets 1 and position 10 gets 2.
        return if (infinityStartPos != null && infinityEndPos != null
                && position != fragment.viewModel.rowPositions.blocksRowsStartPos
                && position != fragment.viewModel.rowPositions.allowedPricesRowPos
                && infinityStartPos <= position && position <= infinityEndPos
        ) {
            1
        } else {
            2
        }
    }
}
