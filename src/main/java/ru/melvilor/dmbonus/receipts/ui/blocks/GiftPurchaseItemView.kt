/*
 * Renders a gift purchase row whose button passes the bound state's link URL to that state's own
 * click handler. The listener is set once in init and reads the mutable state field at click time,
 * so bindState only swaps the field, and clicks before any bind do nothing.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.receipts.databinding.GiftPurchaseItemBinding

class GiftPurchaseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GiftPurchaseItem.View {

    var state: GiftPurchaseItem.State? = null

    private val binding = GiftPurchaseItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Set in code so the row fills its parent's width and wraps its content height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setClickAction(binding.button) {
            state?.let { state ->
                state.onClick.invoke(state.linkUrl)
            }
        }
    }

    override fun bindState(state: GiftPurchaseItem.State) {
        this.state = state
    }

}
