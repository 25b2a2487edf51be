/*
 * Renders one selectable receiving-method row. bindState stores the given state, then fills the
 * radio button, title, subtitle and divider from it. The click listeners set in init read the
 * stored state only when a click happens. A row click runs onViewClick and a click on the more
 * button runs onMoreClick, both from the state bound last. Before any bind, both clicks do
 * nothing.
 */
package ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.requiredaddress.common.databinding.ReceivingMethodItemBinding
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.setButton
import ru.melvilor.dmbonus.zoo.R

class ReceivingMethodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReceivingMethodItem.View {

    private val binding = getLayoutInflater().let {
        ReceivingMethodItemBinding.inflate(it, this)
    }

    var state: ReceivingMethodItem.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setOnClickListener {
            state?.onViewClick?.invoke()
        }
        binding.more.setOnClickListener {
            state?.onMoreClick?.invoke()
        }
    }

    /**
     * This reads the stored field rather than taking a parameter, so bindState must assign state
     * before calling it. STORE and POS get their own text. Everything else, including COURIER,
     * USER and a null state, falls back to the courier text.
     */
    private fun getHintText(): String = when(state?.type) {
        RequiredAddressType.STORE -> context.getString(R.string.receiving_method_store)
        RequiredAddressType.POS -> context.getString(R.string.receiving_method_pos)
        else -> context.getString(R.string.receiving_method_courier)
    }

    override fun bindState(state: ReceivingMethodItem.State) {
        this.state = state

        with(binding) {
            radioButton.isChecked = state.isActive
            radioButton.setButton()
            title.text = state.title
            subtitle.text = getHintText()
            divider.isVisible = state.isDividerVisible

            root.foreground = context.makeRippleDrawable(
                getColorCompat(R.color.dmRipple),
                cornerRadius = ViewDimension.Dp(0)
            )
        }
    }
}
