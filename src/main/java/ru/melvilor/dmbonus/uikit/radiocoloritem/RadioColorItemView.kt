/*
 * Draws a RadioColorItem.State as a tinted swatch. bindState keeps the latest state and updates
 * the tint, opacity, selection ring and disabled cross. The click listener on the whole view
 * passes that stored state to its onClick.
 */
package ru.melvilor.dmbonus.uikit.radiocoloritem

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.uikit.databinding.UikitRadiocolorItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor

class RadioColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), RadioColorItem.View {

    private val binding = UikitRadiocolorItemViewBinding.inflate(layoutInflater, this)
    private var state: RadioColorItem.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The state is read when the click happens, so clicks before the first bindState do
        // nothing, and a null onClick is skipped.
        setOnClickListener {
            state?.let {
                it.onClick?.invoke(it)
            }
        }
    }

    override fun bindState(state: RadioColorItem.State) {
        this.state = state
        with(binding) {
            radioColorItem.setColorFilter(radioColorItem.getColor(state.colorValue))

            // Disabled swatches stay visible but fade to 20% opacity, with the cross shown over
            // them.
            radioColorItem.alpha = if (state.isEnabled) 1f else 0.2f
            // isInvisible keeps the stroke's layout space, so toggling selection does not change
            // the swatch's size.
            radioColorItemStroke.isInvisible = !state.isSelected
            disabledItemCross.isGone = state.isEnabled
        }
    }
}
