/*
 * Renders a ButtonDashItem.State from an inflated layout that fills the parent's width. The
 * constructor inflates into this frame and wires a debounced click on the container that reads the
 * latest state, so clicks before binding are ignored. Each bindState call reapplies padding,
 * background, icon and text, with no equality check.
 */
package ru.melvilor.dmbonus.uikit.buttondash

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.databinding.UikitButtonDashItemViewBinding
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

@Suppress("JoinDeclarationAndAssignment", "DeferredIsResult")
class ButtonDashItemView : FrameLayout, ButtonDashItem.View {

    private var state: ButtonDashItem.State? = null

    private val binding: UikitButtonDashItemViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this as parent attaches the inflated layout to the frame.
        binding = UikitButtonDashItemViewBinding.inflate(getLayoutInflater(), this)

        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.uikitButtonDashItemViewContainer.setOnDebouncedClickListener {
            state?.onClick?.invoke()
        }
    }

    override fun bindState(state: ButtonDashItem.State) {
        this.state = state

        setPaddingOrSkip(state.padding)
        binding.uikitButtonDashItemViewContainer.setBackgroundResource(
            if (state.onClick != null) R.drawable.ripple_rounded_16dp else 0
        )
        binding.uikitButtonDashItemViewIcon.load(state.icon)
        binding.uikitButtonDashItemViewText.text = state.text
    }
}
