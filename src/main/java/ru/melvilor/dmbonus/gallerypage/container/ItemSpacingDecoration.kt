package ru.melvilor.dmbonus.gallerypage.container

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * Spaces the gallery's thumbnails apart: 8dp before every thumbnail but the first.
 */
internal class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = DimensionUtils.dpToPx(8.dp)
        }
    }
}
