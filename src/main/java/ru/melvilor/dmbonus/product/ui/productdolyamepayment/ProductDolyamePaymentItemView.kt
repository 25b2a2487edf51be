/*
 * Renders the Dolyame payment row. The view inflates its layout once, fixes its background and
 * ripple, and installs a click handler that reads whichever State was bound last. bindState must
 * run before any click, because the handler reads the lateinit state. Each bind stores the state,
 * resets margins to the shared defaults and rebuilds the HTML info text.
 */
package ru.melvilor.dmbonus.product.ui.productdolyamepayment

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import java.math.BigDecimal

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.applyMargins
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setRippleForeground
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.utils.PriceFormatter

class ProductDolyamePaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductDolyamePaymentItem.View {

    private lateinit var state: ProductDolyamePaymentItem.State
    private val paymentinfo: TextView
    private val ivArrow: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_product_dolyame_payment_item, this)
        // Full width and content height let the row span the list and grow to fit the info text.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        paymentinfo = findViewById(R.id.product_dolyame_payment_info)
        ivArrow = findViewById(R.id.product_dolyame_payment_arrow_right)
        background = ContextCompat.getDrawable(
            context, ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_16_primelight4
        )

        // The ripple foreground is applied only from API 23, where View gained foreground drawable
        // support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setRippleForeground(ru.melvilor.dmbonus.zoo.R.drawable.ripple_rounded_16dp, this)
        }

        this.setOnClick {
            state.onDolyamePaymentClicked?.invoke()
        }
    }

    override fun bindState(state: ProductDolyamePaymentItem.State) {
        this.state = state

        this.applyMargins(Dimens2.defaultMargins)
        val text = context.getString(ru.melvilor.dmbonus.zoo.R.string.product_dolyame_payment_info_text)
        // A positive amount such as 1500.0 goes through BigDecimal to the price formatter. Zero or
        // a negative amount uses the fixed fallback string instead.
        val dolyamePaymentPrice =
            if (state.amountOnePayment > 0) PriceFormatter.formatPrice(BigDecimal.valueOf(state.amountOnePayment))
            else context.getString(ru.melvilor.dmbonus.zoo.R.string.dolyame_payment_schedule_payment_percent)
        // The info resource is a format pattern filled with the price or the fallback, then parsed
        // as HTML so markup in the resource is rendered.
        val htmlText = String.format(text, dolyamePaymentPrice)

        paymentinfo.text = HtmlUtils.fromHtml(htmlText)
    }
}
