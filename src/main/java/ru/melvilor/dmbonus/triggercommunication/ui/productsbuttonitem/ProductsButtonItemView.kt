/*
 * Renders a ProductsButtonItem.State as a fixed-width clickable tile inflated from
 * ProductsButtonItemBinding. bindState stores the latest state, so the click listener set once in
 * init always calls the current item's callback.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.triggercommunication.databinding.ProductsButtonItemBinding
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.toPx

internal class ProductsButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductsButtonItem.View {

    private var state: ProductsButtonItem.State? = null

    private val binding = ProductsButtonItemBinding.inflate(layoutInflater, this)

    private companion object {
        // 148 dp converted to pixels with toPx once, the first time the companion is used.
        val PRODUCT_BUTTON_WIDTH = 148.dp.toPx()
    }

    init {
        // These are LinearLayout params, giving a fixed width and the full height of such a
        // parent.
        layoutParams = LinearLayout.LayoutParams(PRODUCT_BUTTON_WIDTH, LinearLayout.LayoutParams.MATCH_PARENT)

        setForegroundResource(R.drawable.ripple_rounded_12dp)

        setOnClickListener {
            // Before the first bindState the state is null, and a null onClicked also makes a
            // click do nothing.
            state?.onClicked?.invoke()
        }
    }

    override fun bindState(state: ProductsButtonItem.State) {
        this.state = state
        binding.text.text = state.text
    }
}
