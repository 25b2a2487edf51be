/*
 * Shows the Dolyame payment row. The constructor inflates the layout into this ConstraintLayout
 * and finds the info text and arrow. It then sets a rounded background and a click handler that
 * reads the stored state. bindState saves the state, puts either a formatted per-payment price or
 * a fallback string into a format string, and shows the fromHtml result.
 */
package ru.melvilor.dmbonus.ui.productdolyamepayment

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
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setColorBackground
import ru.melvilor.dmbonus.ext.setRippleBackground
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.fromHtml
import ru.melvilor.dmbonus.zoo.R as baseR

class ProductDolyamePaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ProductDolyamePaymentItem.View {

    /**
     * This is assigned in bindState, so a click before the first bind throws on this lateinit.
     */
    private lateinit var state: ProductDolyamePaymentItem.State

    private val paymentinfo: TextView
    private val ivArrow: ImageView

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_product_dolyame_payment_item, this)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        paymentinfo = findViewById(R.id.product_dolyame_payment_info)
        ivArrow = findViewById(R.id.product_dolyame_payment_arrow_right)

        background = ContextCompat.getDrawable(context, R.drawable.background_rounded_corner_16_primelight4)

        // The ripple call runs only on API 23 and above, so older devices keep only the rounded
        // background set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setRippleBackground(R.drawable.ripple_rounded_16dp, this)
        }

        setClickListener {
            // The callback is optional, so a click does nothing when it is null.
            state.onDolyamePaymentClicked?.invoke()
        }
    }

    override fun bindState(state: ProductDolyamePaymentItem.State) {
        this.state = state

        setColorBackground(Colors.defaultMargins)
        val format = context.getString(baseR.string.product_dolyame_payment_info_text)
        // For example, 1250.0 goes through BigDecimal.valueOf and PriceFormatter, while 0.0 or a
        // negative value uses the percent string.
        var amount: String = if (state.amountOnePayment > 0.0) {
            PriceFormatter.format(BigDecimal.valueOf(state.amountOnePayment))
        } else {
            context.getString(baseR.string.dolyame_payment_schedule_payment_percent)
        }
        paymentinfo.text = String.format(format, amount).fromHtml()
    }
}
