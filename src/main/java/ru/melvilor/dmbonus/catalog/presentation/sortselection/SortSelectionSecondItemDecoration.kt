/*
 * Divider decoration for a vertical list that insets each divider horizontally and draws none
 * under text item rows or the last attached row.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection

import android.content.Context
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.utils.DimensionUtils

open class SortSelectionSecondItemDecoration(context: Context) : NoLastDividerItemDecoration(context, RecyclerView.VERTICAL) {

    override val dividerHorizontalPadding = DimensionUtils.dpToPx(24)

    override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
        // last() is the last attached child view, not necessarily the adapter's final item.
        return child !is TextItemView && parent.children.last() != child
    }

}
