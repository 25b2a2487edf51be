/*
 * Renders a FilterToggleBlockItem.State as a switch row on the rounded filter-block background.
 * bindState stores the state. A tap on the row or on the switch goes through onClick, which passes
 * the stored filter key to the state's callback. The view never flips the switch itself; the shown
 * selection changes only when a new State is bound.
 */
package ru.melvilor.dmbonus.filters2.ui.filterToggleBlock

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.filters2.databinding.FilterToggleBlockItemBinding
import ru.melvilor.dmbonus.filters2.ui.FilterBlockRoundedBackground
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.zoo.R

internal class FilterToggleBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FilterToggleBlockItem.View, FilterBlockRoundedBackground {
    private val binding: FilterToggleBlockItemBinding =
        FilterToggleBlockItemBinding.inflate(getLayoutInflater(), this)
    /**
     * Null until the first bindState, so taps before that do nothing.
     */
    private var currentState: FilterToggleBlockItem.State? = null
    override val gradientDrawable: GradientDrawable = createGradientDrawable(context)

    init {
        layoutParams = FlexboxLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Row taps share the switch's handler, so tapping anywhere on the row reports the filter.
        setClickAction { onClick() }
    }

    override fun bindState(state: FilterToggleBlockItem.State) {
        this.currentState = state
        setPaddingRect(state.margins)
        setupFilterBlockBackground(true)
        with(binding) {
            titleView.setText(state.title)
            val isDescriptionVisible = state.description != null
            // A null description hides the subtitle but leaves text from an earlier bind in place.
            binding.subtitleView.setVisibility(if (isDescriptionVisible) View.VISIBLE else View.GONE)
            state.description?.let {
                subtitleView.setText(it)
            }
            switchView.bindState(
                SwitchItem.State(
                    id = SWITCHER_ID,
                    isEnabled = state.isEnabled,
                    isSelected = state.isSelected,
                    onClick = this@FilterToggleBlockItemView::onClick
                )
            )
        }
    }

    /**
     * The SwitchItem.State parameter only matches the switch callback type and is ignored. Nothing
     * happens without a bound state or with a null filterKeyIdWithType.
     */
    private fun onClick(state: SwitchItem.State? = null) {
        currentState?.let {
            it.filterKeyIdWithType?.let { filterKeyIdWithType -> it.onClick(filterKeyIdWithType) }
        }
    }

    private companion object {
        @Deprecated("Нужно вынести SwitcherItem отсюда (по-хорошему и из legacy FilterSimpleItemView тоже")
        const val SWITCHER_ID = "SWITCHER_ID"
    }
}
