/*
 * Renders a basket total row from a BasketTotalItem.State. bindState stores the state, applies the
 * tag and padding, then fills in the title, price, note and icon. The click listener is set once
 * at construction and reads whichever state was stored last, so it is not rebound on each bind.
 */
package ru.melvilor.dmbonus.ui.baskettotal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.databinding.BasketTotalItemViewBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class BasketTotalItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BasketTotalItem.View {

    /**
     * This is null until the first bind, so a click before then, or one with a null onClick, does
     * nothing.
     */
    private var state: BasketTotalItem.State? = null

    /**
     * It is declared before init, so the layout is already inflated when init wires the click
     * area.
     */
    val binding = BasketTotalItemViewBinding.inflate(layoutInflater, this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.color.base_light4)
        binding.basketTotalItemClickArea.setOnClickListener {
            state?.onClick?.invoke()
        }
    }

    private fun bindAdditionalText(additionalText: String?) {
        // The note is hidden for both null and empty text, and its text is assigned either way.
        binding.basketTotalItemInfo.isVisible = !additionalText.isNullOrEmpty()
        binding.basketTotalItemInfo.text = additionalText
    }

    private fun bindIcon(icon: ImageValue?) {
        binding.basketTotalItemIcon.apply {
            // Only a non-null icon is loaded; for null the view is just hidden and keeps any image
            // loaded earlier.
            isVisible = icon?.also {
                load(it)
            } != null
        }
    }

    private fun bindPriceText(priceText: String, @StyleRes priceTextStyle: Int) {
        binding.basketTotalItemPrice.text = priceText
        binding.basketTotalItemPrice.setTextAppearance(priceTextStyle)
    }

    private fun bindTitleText(titleText: TextValueState) = binding.basketTotalItemText.load(titleText)

    override fun bindState(state: BasketTotalItem.State) {
        this.state = state

        // A null tag leaves the previous tag in place.
        state.tag?.let { tag = it }
        setPaddingOrSkip(state.padding)

        bindTitleText(state.titleText)
        bindPriceText(state.priceText, state.priceTextStyle)
        bindAdditionalText(state.additionalText)
        bindIcon(state.icon)
    }


}
