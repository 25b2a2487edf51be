/*
 * RecyclerView decoration that adds vertical spacing only around TextFieldItemView children, so
 * consecutive fields sit 16 dp apart.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.utils.DimensionUtils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class TextFieldItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both offsets stay zero for views that are not text fields.
        var top = 0
        var bottom = 0
        if (view is TextFieldItemView) {
            // The first adapter item gets 16 dp above and below, and every later field gets 16 dp
            // below only. A view with no adapter position (-1) takes the else branch.
            if (parent.getChildAdapterPosition(view) == 0) {
                top = DimensionUtils.dpToPx(16f)
                bottom = DimensionUtils.dpToPx(16f)
            }else {
                top = DimensionUtils.dpToPx(0f)
                bottom = DimensionUtils.dpToPx(16f)
            }
        }
        // Left and right insets are always zero.
        outRect.set(0, top, 0, bottom)
    }
}
