/*
 * Holds the display state of one delivery-method row in the cart. The constructor arguments become
 * flags and amounts, and two derived values are computed once, at construction. formatDate and
 * formatPrice then turn the date and the price into text using a Context.
 */
package ru.melvilor.dmbonus.ui.deliverycarttype

import android.content.Context
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import java.util.Date
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.asDelivery
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class DeliveryCartTypeItem {
    class State(
        val id: String,
        val iconRes: Int,
        val nameRes: Int,
        val available: Boolean = false,
        val minimalOrderThresholdMet: Boolean = false,
        private val forceAvailable: Boolean = false,
        private val total: BigDecimal? = null,
        val date: Date? = null,
        val price: BigDecimal? = null,
        val minimalOrderThreshold: BigDecimal? = null,
        val onClicked: (() -> Unit)? = null,
        freeDeliveryThreshold: BigDecimal? = null,
        val isVariantByRegionAvailable: Boolean = false,
        val numberOfVariants: Int = 0,
        val hasAnyVariants: Boolean = false,
        val showPriceAndDate: Boolean = false,
        val dmPadding: BasketPadding = DesignTokens.basketPadding
    ) : RecyclerItem {

        /**
         * The by-region variants are shown only when the region offers them and the method itself
         * is available.
         */
        val isShowVariantsByRegion: Boolean = isVariantByRegionAvailable && available

        /**
         * This is the amount still needed for free delivery. It is null when either input is
         * missing or when the total already reaches the threshold; for example, a threshold of
         * 1000 and a total of 850 give 150, while a total of 1000 gives null.
         */
        val freeDeliveryRemainder: BigDecimal? = when {
            freeDeliveryThreshold == null || total == null -> null
            else -> {
                val diff = freeDeliveryThreshold - total
                if (diff <= BigDecimal.ZERO) {
                    null
                } else {
                    diff
                }
            }
        }

        /**
         * An unavailable method shows the unavailable text, and a forced-available method with no
         * date shows nothing. Otherwise the date is wrapped in the placeholder_and_dash string, or
         * the result is null when no date is known.
         */
        fun formatDate(context: Context): CharSequence? {
            return when {
                !available -> context.getString(R.string.delivery_method_price_unavailable)
                forceAvailable && date == null -> null
                else -> {
                    // A forced-available method that has a date is labelled as today instead of
                    // showing its formatted date.
                    val isDateToday = forceAvailable && date != null
                    val dateFormatted = when {
                        isDateToday -> context.getString(R.string.today)
                        date != null -> date.asDelivery(context)
                        else -> null
                    }
                    dateFormatted?.let { context.getString(R.string.placeholder_and_dash, it) }
                }
            }
        }

        fun formatPrice(context: Context): String? {
            return when {
                // The zero check comes before the null check and compares by value, so the scale
                // does not count: 0.00 is shown as free too.
                price != null && price.signum() == 0 -> context.getString(R.string.delivery_method_price_free)
                price == null -> null
                else -> price.toFormattedString()
            }
        }

        override fun provideId(): String {
            return id
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
