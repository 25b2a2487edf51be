/*
 * Renders a CategoryAccordionItem.State as one row. The layout is inflated once in init, and
 * bindState then stores the state, sets the style and check icon from selected, dims and disables
 * the row when not enabled, and indents it by level. The click handler reads the stored state when
 * the click happens, so it always acts on the state bound last.
 */
package ru.melvilor.dmbonus.category.ui.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.ext.setMarginStart
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

internal class CategoryAccordionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CategoryAccordionItem.View {

    /**
     * Null until the first bindState, so clicks before then do nothing.
     */
    private var state: CategoryAccordionItem.State? = null

    private val tvName: TextView
    private val ivSelected: ImageView
    private val divider: View

init {
    LayoutInflater.from(context).inflate(R.layout.category_accordion_item_view, this)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    tvName = findViewById(R.id.category_accordion_item_view_tv_name)
    ivSelected = findViewById(R.id.category_accordion_item_view_iv_selected)
    divider = findViewById(R.id.filter_second_block_item_view_divider)

    // Only the name text gets the debounced listener, and clearing the row's own enabled flags
    // does not reach it, so this enabled check is what stops clicks on disabled rows.
    setOnDebouncedClickListener(tvName) {
        state?.let {
            if (it.enabled) {
                it.onClick(it.category)
            }
        }
    }
}

    override fun bindState(state: CategoryAccordionItem.State) {
        this.state = state
        tvName.text = state.title
        // Both branches set a style, so a recycled view never keeps the bold style of an earlier
        // selected item.
        if (state.selected) tvName.setTextAppearance(R.style.Bold_100B_BaseDark) else tvName.setTextAppearance(R.style.Regular_100_BaseDark)
        ivSelected.isVisible = state.selected
        // Each branch sets every flag and alpha, because the same view may be rebound to an item
        // with the other enabled value.
        if (!state.enabled) {
            this.isClickable = false
            this.isFocusable = false
            this.isEnabled = false
            ivSelected.alpha = 0.3f
            tvName.alpha = 0.3f
        } else {
            this.isClickable = true
            this.isFocusable = true
            this.isEnabled = true
            ivSelected.alpha = 1f
            tvName.alpha = 1f
        }
        // Indent is 16 dp per level plus a 16 dp base, so level 0 gives 16 dp and level 2 gives 48
        // dp, and the divider starts at the same offset.
        tvName.setMarginStart((state.level * 16 + 16).dp.toPx())
        divider.setMarginStart((state.level * 16 + 16).dp.toPx())
        divider.setMarginEndCompat(16.dp.toPx())
    }

}
