/*
 * Shows a goods price from a PriceItem.State: the layout is inflated once in init, then bindState
 * switches between a plain price and a discount block with old price, new price and a percent
 * label, and optionally adds a per-unit price line.
 */
package ru.melvilor.dmbonus.ui.priceview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.utils.PriceFormatter

class PriceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PriceItem.View {

    /**
     * This init block must stay above the findViewById properties, because Kotlin runs
     * initializers in declaration order and the child views exist only after inflation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.price_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val price: TextView = findViewById(R.id.price_item_price)
    private val discountContainer: ConstraintLayout = findViewById(R.id.price_item_dicsount_container)
    private val promo : TextView = findViewById(R.id.price_item_promo)
    private val oldPrice: TextView = findViewById(R.id.price_item_old_price)
    private val discontPrice: TextView = findViewById(R.id.price_item_dicsount_price)
    private val oldPriceContainer: FrameLayout = findViewById(R.id.price_item_old_price_container)
    private val discontPricePercent: LabelDiscountItemView = findViewById(R.id.item_price_dicsount_percent)
    private val priceFor: TextView = findViewById(R.id.price_item_price_for)

    override fun bindState(state: PriceItem.State) {
        // цена за единицу
        if (state.unitPrice != null) {
            // For example, unitPrice 10 with basicUnit "kg" shows the formatted price followed by
            // "/kg". A null basicUnit drops the suffix.
            priceFor.text = "${PriceFormatter.formatPriceWithCurrency(state.unitPrice)}${state.basicUnit?.let { "/$it" } ?: ""}"
            priceFor.visibility = View.VISIBLE
        }
        else {
            priceFor.visibility = View.GONE
        }
        // A null or zero discount shows only the plain price; oldPrice is ignored in this branch.
        if(state.discount == 0 || state.discount == null){
            discountContainer.visibility = View.GONE
            price.visibility = View.VISIBLE
            price.text = PriceFormatter.formatPriceWithCurrency(state.price)
            discontPricePercent.visibility = View.GONE
        }
        else{
            // A non-null isSuperPrice wins over hasPromo. For example, isSuperPrice = false with
            // hasPromo = true hides the promo mark, and hasPromo decides only when isSuperPrice is
            // null.
            promo.visibility = if (state.isSuperPrice ?: state.hasPromo) View.VISIBLE else View.GONE
            price.visibility = View.GONE
            discontPricePercent.visibility = View.VISIBLE
            discountContainer.visibility = View.VISIBLE
            oldPrice.text = PriceFormatter.formatPriceWithCurrency(state.oldPrice)
            // In the discount block, state.price is the current price, shown beside oldPrice.
            discontPrice.text = PriceFormatter.formatPriceWithCurrency(state.price)
            // The discount is known to be non-null and non-zero here, and it is handed to the
            // label as its value.
            discontPricePercent.bindState(LabelDiscountItem.State(id = "price_item_discount_view", value = state.discount))
        }
    }


}
