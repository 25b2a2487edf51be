/*
 * Renders a NewBasketTotalItem.State as a full-width row. Construction inflates the binding into
 * this layout and sets width and background. bindState then pushes padding, title, price, the
 * optional note and the optional icon into the bound children. Each call sets all of these again,
 * so a recycled row shows nothing from its previous state.
 */
package ru.melvilor.dmbonus.ui.baskettotal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.*
import ru.melvilor.dmbonus.ui.databinding.NewBasketTotalItemViewBinding
import ru.melvilor.dmbonus.zoo.R

class NewBasketTotalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NewBasketTotalItem.View {

    /**
     * The binding is inflated with this view as its parent, so the layout's views become children
     * of this ConstraintLayout.
     */
    val binding: NewBasketTotalItemViewBinding = NewBasketTotalItemViewBinding.inflate(layoutInflater(this), this)

    init {
        // A view created in code gets no layout params from XML, so it is given full width and
        // content height here.
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setBackgroundResource(R.color.baselight5)
    }

    override fun bindState(state: NewBasketTotalItem.State) {
        padding = state.padding
        bindTitleText(state.titleText, state.titleStyle)
        bindPriceText(state.priceText, state.priceTextStyle)
        bindAdditionalText(state.additionalText)
        bindIcon(state.iconRes)
    }

    private fun bindTitleText(text: String, style: Int) {
        binding.newBasketTotalItemText.setText(text)
        // The style is applied after the text, so the title takes that style's text attributes;
        // titleStyle defaults to R.style.Regular_100_Black.
        binding.newBasketTotalItemText.setTextAppearance(style)
    }

    private fun bindPriceText(text: String, style: Int) {
        binding.newBasketTotalItemPrice.setText(text)
        binding.newBasketTotalItemPrice.setTextAppearance(style)
    }

    private fun bindAdditionalText(additionalText: String?) {
        // isNullOrEmpty hides the note for both null and an empty string; the text is still
        // assigned, so the hidden view holds the same value.
        val visible = !additionalText.isNullOrEmpty()
        binding.newBasketTotalItemInfo.isVisible = visible
        binding.newBasketTotalItemInfo.text = additionalText
    }

    private fun bindIcon(iconRes: Int?) {
        val visible = iconRes != null
        binding.newBasketTotalItemIcon.isVisible = visible
        // When iconRes is null, the old image is not cleared, only hidden.
        if (iconRes != null) {
            binding.newBasketTotalItemIcon.setImageResource(iconRes)
        }
    }
}
