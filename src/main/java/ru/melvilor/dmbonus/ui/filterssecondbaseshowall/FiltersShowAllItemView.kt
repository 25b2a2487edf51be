/*
 * Renders a FiltersShowAllItem.State as a full-width row whose label comes from the state's string
 * resource and whose click runs the action of the most recently bound state.
 */
package ru.melvilor.dmbonus.ui.filterssecondbaseshowall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ui.databinding.FiltersShowAllItemViewBinding

class FiltersShowAllItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FiltersShowAllItem.View {

    private val binding = FiltersShowAllItemViewBinding.inflate(LayoutInflater.from(context), this)
    private var state: FiltersShowAllItem.State? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // The listener is set once and reads the state field at click time, so each rebind swaps
        // the action without a new listener; before the first bind a click does nothing.
        binding.tvShowAll.setOnClickListener {
            state?.onClick?.invoke()
        }
    }

    override fun bindState(state: FiltersShowAllItem.State) {
        this.state = state

        binding.tvShowAll.text = context.getString(state.textRes)
    }
}
