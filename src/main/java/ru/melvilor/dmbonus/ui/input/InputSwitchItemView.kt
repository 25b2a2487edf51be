package ru.melvilor.dmbonus.ui.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import ru.melvilor.dmbonus.ui.databinding.InputSwitchItemViewBinding
import ru.melvilor.dmbonus.utils.DimensionUtils

class InputSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), InputSwitchItem.View {

    private val binding = InputSwitchItemViewBinding.inflate(LayoutInflater.from(context), this)
    private var state: InputSwitchItem.State? = null
    private var firstSelected: Boolean? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.first.setOnClickListener { select(first = true) }
        binding.second.setOnClickListener { select(first = false) }
    }

    private fun select(first: Boolean) {
        val state = state ?: return
        if (!state.enabled || firstSelected == first) return
        firstSelected = first
        refreshSelection(state, animate = true)
        state.onClick(if (first) state.firstVariant else state.secondVariant)
    }

    /** Moves the slider under the selected variant and colours the two titles. */
    private fun refreshSelection(state: InputSwitchItem.State, animate: Boolean) {
        val first = firstSelected ?: state.checked
        val anchor = if (first) binding.first else binding.second
        val sliderParams = binding.background.layoutParams as LayoutParams
        sliderParams.startToStart = anchor.id
        sliderParams.endToEnd = anchor.id
        if (animate) TransitionManager.beginDelayedTransition(this, null)
        binding.background.layoutParams = sliderParams
        setTitleColor(binding.firstText, state, selected = first)
        setTitleColor(binding.secondText, state, selected = !first)
    }

    private fun setTitleColor(text: TextView, state: InputSwitchItem.State, selected: Boolean) {
        val color = (if (selected) state.selectedTextColor else state.textColorId) ?: return
        text.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun bindVariant(title: TextView, subTitle: TextView, variant: InputVariant) {
        title.setText(variant.title)
        subTitle.visibility = if (variant.subTitle != null) VISIBLE else GONE
        subTitle.text = variant.subTitle
    }

    override fun bindState(state: InputSwitchItem.State) {
        this.state = state
        firstSelected = state.checked
        minHeight = DimensionUtils.dpToPx(state.size.heightDp.dp)
        state.background?.let { setBackgroundResource(it) }
        state.sliderDrawableId?.let { binding.background.setBackgroundResource(it) }
        bindVariant(binding.firstText, binding.firstSubText, state.firstVariant)
        bindVariant(binding.secondText, binding.secondSubText, state.secondVariant)
        isEnabled = state.enabled
        refreshSelection(state, animate = false)
    }
}
