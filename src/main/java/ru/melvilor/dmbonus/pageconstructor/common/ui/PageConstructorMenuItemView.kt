/*
 * Renders a PageConstructorMenuItem.State as a full-width clickable row. The constructor inflates
 * the binding and sets the layout params, ripple foreground and click listener once. bindState may
 * then run many times; it stores the latest state, which the listener reads when a click happens,
 * so a click runs the most recently bound onClick.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.pageconstructor.common.databinding.PageConstructorMenuItemBinding
import ru.melvilor.dmbonus.zoo.R

class PageConstructorMenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PageConstructorMenuItem.View {

    private val binding = PageConstructorMenuItemBinding.inflate(getLayoutInflater(), this)

    /**
     * Stays null until the first bindState, so a click before binding does nothing.
     */
    private var state: PageConstructorMenuItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setForegroundResource(R.drawable.ripple_square)

        setOnClickListener {
            state?.onClick?.invoke()
        }
    }

    override fun bindState(state: PageConstructorMenuItem.State) {
        this.state = state
        binding.titleText.text = state.name
        binding.titleText.setTextColor(state.textColor)
        binding.iconImage.backgroundTintList = ColorStateList.valueOf(state.textColor)
        binding.divider.apply {
            // With a drawable, backgroundColor tints it. Without one, the color fills the divider
            // directly and any tint left from an earlier bind is cleared.
            state.backgroundResId?.let {
                setBackgroundResource(it)
                backgroundTintList = ColorStateList.valueOf(state.backgroundColor)
            } ?: kotlin.run {
                setBackgroundColor(state.backgroundColor)
                backgroundTintList = null
            }
        }
    }
}
