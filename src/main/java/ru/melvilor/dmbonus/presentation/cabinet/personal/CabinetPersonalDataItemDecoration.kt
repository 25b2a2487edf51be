/*
 * Sets the vertical spacing of the personal-data list by item type, with each row getting its own
 * top and bottom offsets in dp. Divider drawing is turned off for every child.
 */
package ru.melvilor.dmbonus.presentation.cabinet.personal

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.announce.AnnounceItemView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.input.InputSwitchItemView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.social.SocialBindItemVIew
import ru.melvilor.dmbonus.utils.dp

class CabinetPersonalDataItemDecoration(context: Context) : NoLastDividerItemDecoration(context, RecyclerView.VERTICAL) {

    override val dividerHorizontalPadding = dp(24f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // first is the top offset and second is the bottom offset. Two adjacent InputItemViews
        // therefore sit 4dp + 4dp = 8dp apart, and the input at adapter position 0 gets 16dp above
        // it instead.
        val offsets: Pair<Int, Int> = when (view) {
            is AnnounceItemView -> {
                Pair(dp(16f), dp(12f))
            }
            is InputItemView -> {
                if (parent.getChildAdapterPosition(view) == 0) Pair(dp(16f), dp(4f))
                else Pair(dp(4f), dp(4f))
            }
            is InputSwitchItemView -> {
                Pair(dp(4f), dp(8f))
            }
            is SocialBindItemVIew -> {
                Pair(dp(16f), dp(8f))
            }
            else -> Pair(0, 0)

        }
        outRect.set(0, offsets.first, 0, offsets.second)
    }

    /**
     * Returns false for every child, whatever its type.
     */
    override fun needDrawDivider(child: View, parent: RecyclerView) = false
}
