/*
 * Gives every MainButtonContainerView in the list an 8 dp top gap and a 16 dp background rounded
 * on all corners in the base_light4 colour, while every other item gets no offsets at all.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

internal class ButtonSpaceDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view is MainButtonContainerView) {
            outRect.top = DimensionUtils.dpToPx(8.dp)
            // The corner styling is applied from getItemOffsets, so it runs again each time the
            // RecyclerView measures offsets for that view, not only once at bind time.
            ViewCorner.Simple(ViewDimension.Dp(16), RoundOutlineProvider.RoundMode.ALL).resolve(view, view.context.getColor(R.color.base_light4))
        } else {
            outRect.top = DimensionUtils.dpToPx(0.dp)
        }
        outRect.bottom = DimensionUtils.dpToPx(0.dp)
        outRect.left = DimensionUtils.dpToPx(0.dp)
        outRect.right = DimensionUtils.dpToPx(0.dp)
    }
}
