/*
 * Shows the gift row: construction inflates its generated binding into this ConstraintLayout and
 * fixes full-width sizing, and each bind applies the padding and passes the button state to the
 * inner button view.
 */
package ru.melvilor.dmbonus.basket.ui.basketgift

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.basket.databinding.BasketGiftBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class BasketGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BasketGiftItem.View {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this inflation
     * runs before the init block below sets the layout params.
     */
    private val binding: BasketGiftBinding = BasketGiftBinding.inflate(getLayoutInflater(), this)

    override fun bindState(state: BasketGiftItem.State) {
        setPaddingOrSkip(state.dpPadding)
        binding.button.bindState(state.buttonState)
    }

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
