/*
 * A vertical, full-width bar that renders a MainButtonContainer.State: a background color, a
 * delimiter shown only for fixed states, an optional comment and either one or two buttons.
 * bindState stores the state and applies all of it. setFixed later flips only the fixed flag,
 * writing it into the stored state so both stay in step.
 */
package ru.melvilor.dmbonus.uikit.mainbuttoncontainer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.uikit.databinding.MainButtonContainerViewBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class MainButtonContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MainButtonContainer.View {

    /**
     * The two-argument inflate attaches the layout's children directly to this LinearLayout, with
     * no extra wrapper view.
     */
    private val binding = MainButtonContainerViewBinding.inflate(
        getLayoutInflater(),
        this
    )

    /**
     * Null until the first bindState call. Until then, setFixed changes only the delimiter.
     */
    private var state: MainButtonContainer.State? = null

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    override fun bindState(state: MainButtonContainer.State) {
        this.state = state

        // When the state gives no color, the background falls back to base_light4.
        setBackgroundColor(
            state.backgroundColor?.getColor(context) ?: ContextCompat.getColor(context, R.color.base_light4)
        )

        binding.mainButtonContainerViewDelimiter.visibility = if (state.isFixed) VISIBLE else GONE

        binding.mainButtonContainerViewComment.setTextOrHide(state.comment)

        when (state) {
            is MainButtonContainer.State.Single -> {
                binding.mainButtonContainerViewFirstButton.bindState(state.button)
                // A Single state hides the second button, which a previous Double bind may have
                // left visible.
                binding.mainButtonContainerViewSecondButton.visibility = GONE

                (binding.mainButtonContainerViewFirstButton.layoutParams as LinearLayout.LayoutParams).apply {
                    // Weight 0 undoes the weight of 1 that a previous Double bind may have set, so
                    // the first button sizes by its own layout params again.
                    weight = 0f
                }?.let {
                    binding.mainButtonContainerViewFirstButton.layoutParams = it
                }
            }
            is MainButtonContainer.State.Double -> {
                binding.mainButtonContainerViewFirstButton.bindState(state.firstButton)
                binding.mainButtonContainerViewSecondButton.bindState(state.secondButton)
                binding.mainButtonContainerViewSecondButton.visibility = VISIBLE

                binding.mainButtonContainerViewButtonsContainer.setPaddingOrSkip(state.containerPadding)
                if (state.orientation == MainButtonContainer.State.Double.Orientation.HORIZONTAL) {
                    binding.mainButtonContainerViewButtonsContainer.orientation = LinearLayout.HORIZONTAL
                    // Both branches set all four margins, so switching orientation on a rebind
                    // clears the previous 8dp gap. Horizontal puts the gap on the left, vertical
                    // puts it on top.
                    binding.mainButtonContainerViewSecondButton.setMargins(
                        DimensionUtils.dpToPx(8.dp), 0, 0, 0
                    )
                } else {
                    binding.mainButtonContainerViewButtonsContainer.orientation = LinearLayout.VERTICAL
                    binding.mainButtonContainerViewSecondButton.setMargins(
                        0, DimensionUtils.dpToPx(8.dp), 0, 0
                    )
                }

                (binding.mainButtonContainerViewFirstButton.layoutParams as LinearLayout.LayoutParams).apply {
                    // Weight 1 lets the first button take the space left over along the buttons
                    // container's orientation.
                    weight = 1f
                }?.let {
                    binding.mainButtonContainerViewFirstButton.layoutParams = it
                }
            }
        }
    }

    fun setFixed(isFixed: Boolean) {
        state?.isFixed = isFixed
        binding.mainButtonContainerViewDelimiter.visibility = if (isFixed) VISIBLE else GONE
    }
}
