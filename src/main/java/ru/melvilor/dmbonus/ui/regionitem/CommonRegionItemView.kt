/*
 * Renders a grouped region row. Binding stores the State and shows its group letter and region
 * name, and the click listener reads whichever State was bound last.
 */
package ru.melvilor.dmbonus.ui.regionitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.setOnClick

class CommonRegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle),
    CommonRegionItem.View {
    private val groupHeader: TextView
    private val regionText: TextView
    /**
     * Only bindState sets this field and the click listener reads it, so bindState must run before
     * the first click.
     */
    private lateinit var state: CommonRegionItem.State

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.select_region_common_region_item_view, this)
        // The row fills its parent's width and wraps its height to its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        groupHeader = findViewById(R.id.select_region_common_group_header)
        regionText = findViewById(R.id.select_region_common_region_text)

        // The listener reads state when the click happens, so a rebound view reports the region
        // from its latest State, not one captured at init.
        setOnClick {
            state.regionClicked.invoke(state.regionItem)
        }
    }

    override fun bindState(state: CommonRegionItem.State) {
        this@CommonRegionItemView.state = state
        groupHeader.text = state.groupLetter
        regionText.text = state.regionItem.region
    }
}
