/*
 * Renders one return-conditions line. Construction inflates the layout into this ConstraintLayout
 * and wraps its icon and text views in a binding. Each bindState call then applies margins, text,
 * text appearance and the optional icon from the state.
 */
package ru.melvilor.dmbonus.orderdetail.ui.returnconditions

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.orderdetail.databinding.OrderReturnConditionsItemBinding
import ru.melvilor.dmbonus.zoo.R

class OrderReturnConditionsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrderReturnConditionsItem.View {

    /**
     * The also on this runs the inflation first, inside the argument list, so the two findViewById
     * calls that follow find the newly added children.
     */
    private val binding = OrderReturnConditionsItemBinding(
        this.also { layoutInflater.inflate(R.layout.order_return_conditions_item_view, it) },
        findViewById(R.id.orderReturnConditionsItemImage),
        findViewById(R.id.orderReturnConditionsItemText)
    ).also {
            // Once the binding exists, the row is set to full width and wraps its content height.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

    override fun bindState(state: OrderReturnConditionsItem.State) {
        with(binding) {
            // Margins are applied again on every bind, so a reused view takes the new line's
            // spacing.
            setMarginRect(state.margins)

            textView.text = state.text
            textView.setTextAppearanceRes(state.textAppearanceResId)
            // The icon is shown only when a resource id is given and hidden otherwise, so a
            // recycled view does not keep an earlier line's icon visible.
            if (state.iconResId != null) {
                iconView.setImageResource(state.iconResId)
                iconView.isVisible = true
            } else {
                iconView.isVisible = false
            }
        }
    }
}
