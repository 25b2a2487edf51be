/*
 * Renders a FilterDescriptionItem.State as description text with a toggle label. bindState stores
 * the state, shows the text and applies the expanded or collapsed layout through bindTextView. It
 * shows the toggle only for text longer than 140 characters, and each toggle click flips the
 * state's flag and applies the layout again.
 */
package ru.melvilor.dmbonus.ui.filterssecondonedescription

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ui.databinding.FilterDescriptionItemViewBinding

class FilterDescriptionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FilterDescriptionItem.View {

    private var state: FilterDescriptionItem.State? = null
    private val binding = FilterDescriptionItemViewBinding.inflate(LayoutInflater.from(context), this)

    private fun bindTextView(state: FilterDescriptionItem.State) {
        binding.vDescription.text = state.text
        if (state.expanded) {
            binding.vDescription.maxLines = Int.MAX_VALUE
            binding.tvToggle.text = context.getString(state.expandedTextRes)
        } else {
            binding.vDescription.ellipsize = TextUtils.TruncateAt.END
            // Collapsed text is cut to three lines with a trailing ellipsis, while expanded text
            // has no line limit because maxLines is set to Int.MAX_VALUE.
            binding.vDescription.maxLines = 3
            binding.tvToggle.text = context.getString(state.collapsedTextRes)
        }
    }

    override fun bindState(state: FilterDescriptionItem.State) {
        this.state = state
        binding.vDescription.text = state.text
        bindTextView(state)
        // The toggle is only offered for long descriptions
        binding.tvToggle.visibility = if (state.text.length > 140) VISIBLE else GONE
        binding.tvToggle.setOnClickListener {
            // This flips the flag on the bound State object itself, so that same instance keeps
            // its expansion if it is bound again.
            state.expanded = !state.expanded
            bindTextView(state)
        }
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
