/*
 * Renders one product's price block inside a horizontal-or-vertical LinearLayout whose child views
 * are inflated and looked up once at construction. Each bindState call stores the state, then
 * shows either the sale group (new price, discount, old price) or a single full price, depending
 * on whether the goods have a discount. It then sets the sale group's enabled flag from the basket
 * status and fills the bonus row, which shows either a select-size prompt or a pluralised bonus
 * count.
 */
package ru.melvilor.dmbonus.ui.productprice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.floor
import ru.melvilor.dmbonus.model.goods.RealVariants
import ru.melvilor.dmbonus.ui.R
import w20.AppContextHolder
import ru.melvilor.dmbonus.utils.FormatUtils

class ProductPriceItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ProductPriceItem.View {
    /**
     * Assigned by bindState, so reading it before the first bind throws.
     */
    lateinit var state: ProductPriceItem.State

    private val saleContainer: ConstraintLayout
    private val priceDiscount: TextView
    private val oldPrice: TextView
    private val priceStrokeLine: View
    private val newPrice: TextView
    private val fullPrice: TextView
    private val bonusesCount: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.product_price_item_view, this)

        // Fills the parent's width and wraps its own height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        saleContainer = findViewById(R.id.product_price_sale_container)
        priceDiscount = findViewById(R.id.product_price_discount)
        oldPrice = findViewById(R.id.product_price_old_price)
        priceStrokeLine = findViewById(R.id.product_price_stroke_line)
        newPrice = findViewById(R.id.product_price_new_price)
        fullPrice = findViewById(R.id.product_price_full_price)
        bonusesCount = findViewById(R.id.product_price_bonuses_count)

    }

    override fun bindState(state: ProductPriceItem.State) {

        this.state = state

        val goods = state.goods
        // Because of the null checks, a missing price, discount or old price keeps whatever text
        // that view had before.
        if (goods.hasDiscount) {
            saleContainer.visibility = View.VISIBLE
            fullPrice.visibility = View.GONE
            // Prices are formatted with the application-wide context; an empty text is shown when it is gone
            goods.price?.let { price ->
                newPrice.text = AppContextHolder.context.get()?.let { AppContextHolder.formatPrice(it, price.price) } ?: ""
            }
            // toInt drops any fraction, so a discount of 15.7 shows as 15.
            goods.discount?.toInt()?.let { priceDiscount.text = it.toString() }
            goods.oldPrice?.let { price ->
                oldPrice.text = AppContextHolder.context.get()?.let { AppContextHolder.formatPrice(it, price.price) } ?: ""
            }
        } else {
            saleContainer.visibility = View.GONE
            // The full price is made visible only when a price exists; otherwise its visibility is
            // left unchanged.
            goods.price?.let { price ->
                fullPrice.visibility = View.VISIBLE
                fullPrice.text = AppContextHolder.context.get()?.let { AppContextHolder.formatPrice(it, price.price) } ?: ""
            }

        }
        // The enabled flag comes from availableAny in the basket status.
        saleContainer.isEnabled = state.goodBasketState.availableAny
        if(goods.realVariants.get(RealVariants.Type.SIZE).hasVariants){
            // The select-size prompt is shown in place of the bonuses row.
            bonusesCount.visibility = VISIBLE
            bonusesCount.text = context.getString(R.string.bonus_select_size)
        } else {
            bonusesCount.visibility = if (state.allowBonusesDisplay) VISIBLE else INVISIBLE
            // floor picks the plural form while the text shows the formatted full value, so a
            // bonus of 2.5 uses the form for 2.
            bonusesCount.text = resources.getQuantityString(R.plurals.bonus, floor(goods.bonus).toInt(), FormatUtils.formatNumber(goods.bonus))
        }

    }
}
