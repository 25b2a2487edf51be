/*
 * Renders one box offer as a list row from a ProductBoxItem.State. The constructor inflates the
 * layout and looks up every child view once. bindState then fills them from the state on each
 * bind. It shows the count badge, the box prices, the title and the discount label. Last, it shows
 * one of two buy buttons, chosen by screen width. A click reads the most recently bound state, so
 * it always invokes the current row's callback.
 */
package ru.melvilor.dmbonus.product.ui.boxitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class ProductBoxItemView : FrameLayout, ProductBoxItem.View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The layout is attached to this view, so the findViewById calls below look inside it.
        inflater.inflate(ru.melvilor.dmbonus.ui.R.layout.product_box_item_view, this, true)

        title = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_title)
        info = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_info)
        image = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_image)
        countView = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_count)
        discount = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_discount)
        price = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_new_price)
        oldPrice = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_old_price)
        buyButton = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_button_buy)
        bigBuyButton = findViewById(ru.melvilor.dmbonus.ui.R.id.product_box_item_big_button_buy)
    }

    /**
     * Kept only so onButtonClicked can reach the current row's callback.
     */
    private var state: ProductBoxItem.State? = null

    private val title: TextView
    private val info: TextView
    private val image: ImageView
    private val countView: BadgeItemView
    private val discount: LabelDiscountItemView
    private val price: TextView
    private val oldPrice: TextView
    private val buyButton: ButtonItemView
    private val bigBuyButton: ButtonItemView

    override fun bindState(state: ProductBoxItem.State) {
        this.state = state

        image.load(state.thumbnail)

        // A null count hides the badge and blanks the price and title texts below.
        val count = state.box.count?.toInt()
        if (count != null) {
            countView.visibility =  VISIBLE
            countView.bindState(BadgeItem.State(
                id = "badge_product_box",
                value = BadgeItem.Value.Present(count),
                type = BadgeItem.Type.QUANTITY
            ))
        } else {
            countView.visibility = GONE
        }
        // The discount percent and raw count are passed straight into the format string, and
        // either may be null.
        info.text = context.getString(R.string.product_box_item_info, state.box.discountPercent?.toInt(), state.box.count)
        if (count != null) {
            // Both prices are totals for the box, worked out as unit price times count; a unit
            // price of 100 with a count of 3 shows 300. The current price comes from the box and
            // the old price from state.price.
            price.text = PriceFormatter.formatPriceWithCurrency(state.box.price?.price?.multiply(BigDecimal.valueOf(count.toLong())))
            oldPrice.text = PriceFormatter.formatPriceWithCurrency(state.price?.price?.multiply(BigDecimal.valueOf(count.toLong())))
            // The count both picks the plural form and fills its placeholder.
            title.text = context.resources.getQuantityString(R.plurals.product_box_item_title, count,  count)
        } else {
            // Texts are cleared explicitly because a reused row would otherwise keep the previous
            // item's values.
            price.text = ""
            oldPrice.text = ""
            title.text = ""
        }

        val discountPercent = state.box.discountPercent?.toInt()
        // A zero discount percent hides the label, so no "0" label is shown.
        if (discountPercent != null && discountPercent != 0) {
            discount.visibility = VISIBLE
            discount.bindState(LabelDiscountItem.State(
                id="discount",
                value = discountPercent,
                size = LabelDiscountItem.Size.Small))
        } else {
            discount.visibility = GONE
        }

        // One shared state; only its width differs between the two buttons.
        val buttonStateBuy = ButtonItem.State(
            id = "",
            enabled = state.canAdd,
            kind = ButtonItem.Kind.NORMAL,
            size = ButtonItem.Size.Small(),
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = context.getString(R.string.add_in_cart_button_empty),
            onClick = this::onButtonClicked
        )

        // Narrow screens get the full-width button
        when (ScreenMetrics.widthDp()) {
            in 321..Int.MAX_VALUE -> {
                // A width of 360 dp lies in 321..Int.MAX_VALUE, so only the compact button is
                // shown. A width of 320 dp or less goes to the else branch.
                bigBuyButton.visibility = GONE
                buyButton.visibility = VISIBLE
                buyButton.bindState(buttonStateBuy)
                return
            }
            else -> {
                buyButton.visibility = GONE
                bigBuyButton.visibility = VISIBLE
                // copy keeps the text, fill, enabled flag and click handler, and only stretches
                // the width.
                bigBuyButton.bindState(buttonStateBuy.copy(
                    width = ViewDimension.MatchConstraint)
                )


                return
            }
        }
    }

    /**
     * The button state is ignored. If nothing is bound yet, the call does nothing.
     */
    private fun onButtonClicked(buttonState: ButtonItem.State) {
        state?.buyBoxClicked?.invoke()
    }
}
