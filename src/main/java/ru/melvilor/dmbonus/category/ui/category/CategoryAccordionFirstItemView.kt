/*
 * Shows one accordion row, a category title with a selection mark, driven by the last state passed
 * to bindState. The click listener on the title reads that stored state, so clicks before the
 * first bind are ignored. It forwards the category only while the state is enabled.
 */
package ru.melvilor.dmbonus.category.ui.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setMarginStart
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class CategoryAccordionFirstItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CategoryAccordionFirstItem.View {

    private val tvName: TextView
    private val ivSelected: ImageView

    /**
     * Kept from the latest bindState call because the click listener is set once in init and must
     * see the current item.
     */
    private var state: CategoryAccordionFirstItem.State? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.category_accordion_first_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvName = root.findViewById(R.id.category_accordion_item_view_tv_name)
        ivSelected = root.findViewById(R.id.category_accordion_item_view_iv_selected)

        tvName.setOnDebouncedClickListener {
            val state = this.state ?: return@setOnDebouncedClickListener
            if (state.enabled) {
                state.onClick.invoke(state.category)
            }
        }
    }

    override fun bindState(state: CategoryAccordionFirstItem.State) {
        this.state = state

        tvName.text = state.title
        if (state.selected) {
            tvName.setTextAppearance(R.style.Bold_100B_BaseDark)
        } else {
            tvName.setTextAppearance(R.style.Regular_100_BaseDark)
        }
        // Disabled rows turn off the container's click, focus and enabled flags and dim both views
        // to 30% opacity; enabled rows restore every value, since a view bound again may keep the
        // previous ones.
        if (state.enabled.not()) {
            isClickable = false
            isFocusable = false
            isEnabled = false
            ivSelected.alpha = 0.3f
            tvName.alpha = 0.3f
        } else {
            isClickable = true
            isFocusable = true
            isEnabled = true
            ivSelected.alpha = 1f
            tvName.alpha = 1f
        }

        ivSelected.isVisible = state.selected
        // The indent is a 16dp base plus 16dp per level, converted to pixels; for example, level 2
        // gives 16 + 32 = 48dp.
        tvName.setMarginStart(DimensionUtils.dpToPx(16.dp + (16.dp * state.level)))
    }

}
