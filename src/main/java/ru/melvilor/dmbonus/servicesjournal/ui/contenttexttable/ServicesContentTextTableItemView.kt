/*
 * Renders a text table as a vertical stack of row views, one per table item. bindState applies the
 * table's own paddings as margins and then calls updateItems, which rebuilds every row from
 * scratch and gives all rows but the last a bottom spacing.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttexttable

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTextTable
import ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow.ServicesContentTextTableRowItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow.ServicesContentTextTableRowItemView
import ru.melvilor.dmbonus.utils.toPx

class ServicesContentTextTableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ServicesContentTextTableItem.View {

    /**
     * Bottom-only 16dp spacing passed to rows to separate them; the row view converts it to
     * pixels.
     */
    private val itemPaddings = DpRect(0.dp, 0.dp, 0.dp, 16.dp)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    private fun updateItems(items: List<ServicesContentTextTable.Item>) {
        // Clearing first stops a rebind from piling rows on top of those from an earlier state; an
        // empty list leaves the table with no children.
        removeAllViews()
        // For three items this is 2, so indices 0 and 1 get spacing and index 2 gets none; an
        // empty list gives -1 and the loop never runs.
        val lastItemIndex = items.size - 1
        items.forEachIndexed { index, item ->
            addView(
                ServicesContentTextTableRowItemView(context).apply {
                    bindState(
                        ServicesContentTextTableRowItem.State(
                            id = "",
                            text = item.text,
                            value = item.value,
                            // every row except the last gets bottom spacing
                            paddings = itemPaddings.takeIf { index < lastItemIndex },
                        ),
                    )
                },
            )
        }
    }

    override fun bindState(state: ServicesContentTextTableItem.State) {
        val item = state.item
        setMargins(
            left = item.paddings.left.toPx(),
            top = item.paddings.top.toPx(),
            right = item.paddings.right.toPx(),
            bottom = item.paddings.bottom.toPx(),
        )

        updateItems(item.items)
    }
}
