/*
 * Shows a product price as a clickable button, either one regular price or a regular price paired
 * with a discount price. The view inflates its own layout, and setState then branches on the
 * sealed state to one of two setup routines. Each routine resets visibility, holder background,
 * clickability, formatted text and gravity. PriceFormatter turns the prices into text.
 */
package ru.melvilor.dmbonus.ui.goodpricebutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.PriceFormatter

class GoodPriceButtonNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodPriceContract.View {

    /**
     * This must stay above the view properties, because Kotlin runs initializers in declaration
     * order. The findViewById calls below only find children after this inflation; before it they
     * would return null into non-null properties and throw.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.price_button_new_view, this)
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
        clipToPadding = false
        // Clipping is off so the holder's background and children can draw past this layout's
        // bounds and padding.
        clipChildren = false
    }

    private val regularPriceText: AppCompatTextView = findViewById(R.id.price_new_item_regular_price_text)
    private val discountRegularPriceText: AppCompatTextView = findViewById(R.id.price_new_item_discount_regular_price_text)
    private val discountDiscountPriceText: AppCompatTextView = findViewById(R.id.price_new_item_discount_discount_price_text)

    private val holder: FrameLayout = findViewById(R.id.price_new_item_holder)

    private var prevState: GoodPriceContract.State? = null
    private var state: GoodPriceContract.State? = null

    override fun setState(state: GoodPriceContract.State) {
        when (state) {
            is GoodPriceContract.State.RegularPrice -> {
                setRegularPrice(state.regularPrice, state.gravity)
            }
            is GoodPriceContract.State.DiscountPrice -> {
                setDiscountPrice(state.regularPrice, state.discountPrice, state.gravity)
            }
        }
    }

    /**
     * Every part is set explicitly, so calling this after a discount state hides the discount
     * texts and clears the yellow background. Gravity here aligns text inside the regular price
     * view.
     */
    private fun setRegularPrice(regularPrice: BigDecimal, gravity: Int) {
        showButton()
        showRegularPrice()
        hideDiscountPrice()
        setTransparentFillBackground()
        setClickable()
        setRegularPriceValue(regularPrice)
        regularPriceText.gravity = gravity
    }


    /**
     * Here gravity positions the whole holder inside this FrameLayout rather than aligning text.
     */
    private fun setDiscountPrice(regularPrice: BigDecimal, discountPrice: BigDecimal, gravity: Int) {
        showButton()
        hideRegularPrice()
        showDiscountPrice()
        setYellowFillBackground()
        setClickable()
        setDiscountPriceValues(regularPrice, discountPrice)
        (holder.layoutParams as LayoutParams).let {
            it.gravity = gravity
            holder.layoutParams = it
        }

    }
    private fun showButton() {
        visibility = View.VISIBLE
    }

    private fun hideButton() {
        visibility = View.GONE
    }

    private fun setClickable() {
        isClickable = true
    }

    private fun setNotClickable() {
        isClickable = false
    }

    private fun showRegularPrice() {
        regularPriceText.visibility = View.VISIBLE
    }

    private fun hideRegularPrice() {
        regularPriceText.visibility = View.GONE
    }
    private fun showDiscountPrice() {
        discountDiscountPriceText.visibility = View.VISIBLE
        discountRegularPriceText.visibility = View.VISIBLE
    }

    private fun hideDiscountPrice() {
        discountDiscountPriceText.visibility = View.GONE
        discountRegularPriceText.visibility = View.GONE
    }


    private fun setTransparentFillBackground() {
        // Resource id 0 removes the background, undoing the drawable set for a discount.
        holder.setBackgroundResource(0)
    }

    private fun setYellowFillBackground() {
        holder.setBackgroundResource(R.drawable.ic_new_discount)
    }


    private fun setRegularPriceValue(price: BigDecimal) {
        regularPriceText.text = PriceFormatter.formatPrice(price)
    }

    private fun setDiscountPriceValues(
        regularPrice: BigDecimal,
        discountPrice: BigDecimal
    ) {
        discountRegularPriceText.text = PriceFormatter.formatPrice(regularPrice)
        discountDiscountPriceText.text = PriceFormatter.formatPrice(discountPrice)
    }
}
