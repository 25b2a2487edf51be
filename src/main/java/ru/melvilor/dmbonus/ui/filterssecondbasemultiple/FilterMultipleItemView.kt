/*
 * Draws one filter value as a horizontal row with a checkbox, a color swatch and a title, and
 * passes taps to the callbacks in its bound State. bindState must run before any tap, because the
 * click handlers read the lateinit state. A value with a zero total is shown greyed out, with a
 * disabled checkbox icon, a faded swatch and a light title, and taps on it do nothing.
 */
package ru.melvilor.dmbonus.ui.filterssecondbasemultiple

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat

import com.google.android.flexbox.FlexboxLayoutManager

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.FilterMultipleItemViewBinding
import ru.melvilor.dmbonus.utils.ColorParser.parseColorOrDefault

class FilterMultipleItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FilterMultipleItem.View {

    private val binding = FilterMultipleItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Saved once at construction so that bindState can restore the checkbox's normal drawable
     * after a zero-total binding has replaced it.
     */
    private val defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(binding.cbFilter)
    /**
     * Original swatch alpha, put back when the total is nonzero after an earlier 0.3 fade.
     */
    private val defaultColorAlpha = binding.vColor.alpha

    /**
     * Set only by bindState; a tap before the first bind throws because the property is still
     * uninitialized.
     */
    lateinit var state: FilterMultipleItem.State

    init {
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER

        orientation = HORIZONTAL

        // The checkbox and the title run the same logic: onClickToBlock, if set, runs before
        // onClick, and nothing runs while the total is 0.
        binding.cbFilter.setClickListener {
            if (state.total != 0) {
                state.onClickToBlock?.invoke()
                state.onClick.invoke(state.filterKeyIdWithType)
            }
        }
        binding.tvTitle.setClickListener {
            if (state.total != 0) {
                state.onClickToBlock?.invoke()
                state.onClick.invoke(state.filterKeyIdWithType)
            }
        }
    }

    override fun bindState(state: FilterMultipleItem.State) {
        this.state = state
        // With a zero total the disabled icon follows the selection, so a selected value with
        // total 0 shows ic_checkbox_selected_disabled.
        if (state.total == 0) {
            if (state.selected) {
                binding.cbFilter.setButtonDrawable(R.drawable.ic_checkbox_selected_disabled)
            } else {
                binding.cbFilter.setButtonDrawable(R.drawable.ic_checkbox_unselected_disabled)
            }

            binding.vColor.alpha = 0.3f
        } else {
            binding.cbFilter.setButtonDrawable(defaultButtonDrawable)
            binding.vColor.alpha = defaultColorAlpha
        }
        binding.apply {
            cbFilter.isEnabled = state.total != 0
            cbFilter.isChecked = state.selected
            tvTitle.text = state.title
            this@FilterMultipleItemView.isSelected = state.selected
            vColor.isVisible = state.color != null
            state.color?.let { color ->
                // A white swatch gets a dedicated dot drawable so it stays visible
                if (Integer.toHexString(parseColorOrDefault(Color.BLACK, color)) == Integer.toHexString(Color.WHITE)) {
                    vColor.setBackgroundResource(R.drawable.metro_dot_white)
                } else {
                    (vColor.background as GradientDrawable).setColor(parseColorOrDefault(Color.BLACK, color))
                }
            }
        }
        // The title color follows only the total, not the selection: dark when the value can be
        // picked, light when its total is 0.
        if (state.total != 0) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.basedark1))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight1))
        }
    }
}
