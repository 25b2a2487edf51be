package ru.melvilor.dmbonus.presentation.services.category

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.dpToPx

/** The gaps of the services' horizontal carousels: 16 dp before the first card, 8 dp between cards, 16 dp after the last. */
class ServiceCarouselItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) 16f.dpToPx() else 8f.dpToPx()
        outRect.right = if (position == state.itemCount - 1) 16f.dpToPx() else 0
    }
}
