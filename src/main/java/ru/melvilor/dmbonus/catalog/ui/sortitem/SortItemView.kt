/*
 * Shows one sort option row. It keeps the latest SortItem.State, and a debounced click calls that
 * state's clicked callback with its id. A selected row gets a bold title and a green check
 * drawable, while an unselected row gets the regular font and no drawables.
 */
package ru.melvilor.dmbonus.catalog.ui.sortitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.zoo.R

class SortItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), SortItem.View {

    private val title: TextView
    private var state: SortItem.State? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.sort_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.checkable_item_title)

        setOnDebouncedClickListener {
            // Clicks that arrive before the first bindState are ignored.
            val state = state ?: return@setOnDebouncedClickListener
            state.clicked(state.id)
        }
    }

    override fun bindState(state: SortItem.State) {
        this.state = state
        title.text = state.title
        if (state.selected) {
            title.typeface = ResourcesCompat.getFont(getContext(), R.font.bold)
            // The drawable arguments are ordered start/left, top, end/right, bottom, so the check
            // mark appears after the title text.
            title.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getContext(), R.drawable.ic_checked_green_20),
                null
            )
        } else {
            title.typeface = ResourcesCompat.getFont(getContext(), R.font.regular)
            // All drawables are cleared explicitly, because a row that was bound as selected
            // earlier would otherwise keep its check mark.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
