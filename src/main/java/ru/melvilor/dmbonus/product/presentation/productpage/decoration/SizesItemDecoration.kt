package ru.melvilor.dmbonus.product.presentation.productpage.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing between the size chips of the sizes list, which wraps them in rows. */
class SizesItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = defaultSpacing
        outRect.bottom = defaultSpacing
    }
}
