/*
 * Renders a PersonalPriceItem.State either as one plain price or as a discount block with old and
 * discounted prices, plus an optional per-unit price line. The layout is inflated into this
 * ConstraintLayout once in init, where the child views are also looked up. bindState then only
 * changes texts and visibilities, so it can be called again with a new state.
 */
package ru.melvilor.dmbonus.ui.personalprice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.PriceFormatter

class PersonalPriceItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), PersonalPriceItem.View {

    private val price: TextView
    private val discountContainer: ConstraintLayout
    private val promo: TextView
    private val oldPrice: TextView
    private val discontPrice: TextView
    private val oldPriceContainer: FrameLayout
    private val priceFor: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.personal_price_item_view, this)
        // Full width and content height, so the row fills its parent horizontally when it is added
        // without explicit params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        price = findViewById(R.id.personal_price_item_price)
        discountContainer = findViewById(R.id.personal_price_item_dicsount_container)
        promo = findViewById(R.id.personal_price_item_promo)
        oldPrice = findViewById(R.id.personal_price_item_old_price)
        discontPrice = findViewById(R.id.personal_price_item_discount_price)
        oldPriceContainer = findViewById(R.id.personal_price_item_old_price_container)
        priceFor = findViewById(R.id.personal_price_item_price_for)
    }

    override fun bindState(state: PersonalPriceItem.State) {

        if (state.unitPrice != null) {
            // A unitPrice with basicUnit "kg" shows the formatted price followed by "/kg". A null
            // basicUnit shows just the formatted price.
            priceFor.text = "${PriceFormatter.formatPriceWithCurrency(state.unitPrice)}${state.basicUnit?.let { "/$it" } ?: ""}"
            priceFor.visibility = VISIBLE
        } else {
            priceFor.visibility = GONE
        }

        // A null or zero discount shows only the plain price and returns early. The promo and old
        // price texts are left untouched because their container is hidden.
        if (state.discount == 0 || state.discount == null) {
            discountContainer.visibility = GONE
            price.visibility = VISIBLE
            price.text = PriceFormatter.formatPriceWithCurrency(state.price)
            return
        }

        // Past this point the discount is non-zero, so the plain price is hidden. The old price
        // and the current price appear inside the discount container.
        promo.visibility = if (state.hasPromo) VISIBLE else GONE
        price.visibility = GONE
        discountContainer.visibility = VISIBLE

        oldPrice.text = PriceFormatter.formatPriceWithCurrency(state.oldPrice)
        discontPrice.text = PriceFormatter.formatPriceWithCurrency(state.price)

    }
}
