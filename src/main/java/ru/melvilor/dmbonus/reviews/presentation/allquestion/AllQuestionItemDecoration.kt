/*
 * Gives every RecyclerView item the same offsets on all four sides, each converted from 0.dp
 * through DimensionUtils.dpToPx, whatever the item's position or the adapter state.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

import android.graphics.Rect
import android.view.View

import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.utils.DimensionUtils

class AllQuestionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // All four sides are assigned, so no value left in outRect from before survives.
        with(outRect) {
            top = DimensionUtils.dpToPx(0.dp)
            bottom = DimensionUtils.dpToPx(0.dp)
            left = DimensionUtils.dpToPx(0.dp)
            right = DimensionUtils.dpToPx(0.dp)
        }
    }
}
