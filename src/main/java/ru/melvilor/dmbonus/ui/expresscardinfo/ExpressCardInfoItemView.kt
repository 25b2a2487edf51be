/*
 * Shows the express card row. init inflates the layout, finds the card and address views and wires
 * the card click. bindState then stores the state, applies its padding and sets the address text.
 * The click listener reads the state property when the click happens, so rebinding swaps the
 * callback without registering a new listener.
 */
package ru.melvilor.dmbonus.ui.expresscardinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setOnClick

class ExpressCardInfoItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr), ExpressCardInfoItem.View {

    private val expressCard: View

    private val address: TextView

    lateinit var state: ExpressCardInfoItem.State

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun bindState(state: ExpressCardInfoItem.State) {
        this.state = state
        // Padding is taken from the state on every bind, so a recycled view picks up the new row's
        // value.
        setPaddingOrSkip(state.dmPadding)

        address.text = state.address
    }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.express_card_info_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        expressCard = findViewById(R.id.express_card_info)
        address = findViewById(R.id.express_card_info_delivery_address)

        // The lambda reads the lateinit state, so a click before the first bindState throws.
        expressCard.setOnClick {
            state.onClick.invoke()
        }
    }
}
