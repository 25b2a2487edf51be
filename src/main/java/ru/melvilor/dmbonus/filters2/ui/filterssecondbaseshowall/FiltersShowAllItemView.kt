/*
 * Renders a FiltersShowAllItem.State as a full-width horizontal row with a title, a highlight icon
 * and a rounded filter-block background. Each bindState call stores the state, and the click
 * listener set once in init reads it later. Until the first bind, clicks do nothing.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.filters2.databinding.FiltersShowAllItemBinding
import ru.melvilor.dmbonus.filters2.ui.FilterBlockRoundedBackground
import ru.melvilor.dmbonus.uikit.load

class FiltersShowAllItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), FiltersShowAllItem.View, FilterBlockRoundedBackground {

  /**
   * Null before the first bindState, so early clicks invoke nothing.
   */
  private var state: FiltersShowAllItem.State? = null
  private val binding = FiltersShowAllItemBinding.inflate(LayoutInflater.from(context), this)

  override val gradientDrawable = createGradientDrawable(context)

  init {
    layoutParams = LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    orientation = HORIZONTAL

    // Registered once and reads whatever state was bound last, so rebinding swaps the callback
    // without touching the listener.
    this.setClickAction {
      state?.onClick?.invoke()
    }
  }

  override fun bindState(state: FiltersShowAllItem.State) {
    this.state = state

    setPaddingRect(state.margins)
    setupFilterBlockBackground(state.isNewListingEnabled)

    binding.tvTitle.load(state.textValue)
    // GONE rather than INVISIBLE, so a disabled highlight takes no space in the row.
    binding.ivHighLights.visibility = if (state.isNewListingEnabled) VISIBLE else GONE
  }
}
