/*
 * Renders an express-delivery row from ExpressDeliveryItem.State. The constructor inflates the
 * layout and looks up its child views. bindState then stores the state and fills in the address
 * and a delivery line whose wording and bold part depend on whether the mode is courier. Clicks on
 * the info container call onClick of the most recently bound state.
 */
package ru.melvilor.dmbonus.product.ui.expressdeliveryitem

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R as ZooR

class ExpressDeliveryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ExpressDeliveryItem.View {
    lateinit var state: ExpressDeliveryItem.State

    init {
        // Must run before the findViewById fields below, because Kotlin runs initializers in
        // declaration order; otherwise the lookups would find no children.
        LayoutInflater.from(context).inflate(R.layout.product_new_express_delivery_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val infoContainer: View = findViewById(R.id.product_express_delivery_item_info_container)
    private val address: TextView = findViewById(R.id.product_express_delivery_item_address)
    private val deliveryInfo: TextView = findViewById(R.id.product_express_delivery_item_info)
    private val availability: TextView = findViewById(R.id.product_express_delivery_item_availability)

    init {
        // The listener reads state only at click time, so bindState must have been called first; a
        // click before that throws for the uninitialized lateinit.
        infoContainer.setClickListener { state.onClick.invoke() }
    }

    override fun bindState(state: ExpressDeliveryItem.State) {
        this.state = state
        address.bindText(state.address)
        val info = SpannableStringBuilder()
        // Any other mode, including null, takes the store pickup branch and shows the availability
        // line.
        if (state.expressMode == ExpressMode.COURIER) {
            availability.hide()
            // A cost whose integer part is zero, such as 0, shows the short free label; otherwise
            // the formatted price is used, and !! requires a non-null result.
            val deliveryCost = (if (state.deliveryCost?.price?.toInt() == 0) context.getString(ZooR.string.delivery_price_free_short) else PriceFormatter.formatPrice(state.deliveryCost?.price))!!
            info.append(context.getString(ZooR.string.product_card_new_express_delivery_info)).bold { append(" $deliveryCost") }
        } else {
            availability.show()
            info.append(context.getString(ZooR.string.product_card_new_express_store_info))
                .bold { append(" ${context.getString(ZooR.string.product_card_new_pickup_today_bold)}") }
        }
        deliveryInfo.setText(info)
    }
}
