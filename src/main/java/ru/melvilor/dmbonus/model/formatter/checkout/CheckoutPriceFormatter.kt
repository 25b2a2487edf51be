/*
 * Builds the checkout pay label: the localized order_pay text, a space, then the price in bold.
 * The label text comes from the injected Application, while the price text comes from
 * AppContextHolder.PriceFormatter applied to the holder's current context.
 */
package ru.melvilor.dmbonus.model.formatter.checkout

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import ru.melvilor.dmbonus.model.R
import ru.melvilor.dmbonus.model.commons.Price

import appcontext.AppContextHolder

class CheckoutPriceFormatter(
    private val app: Application
) {

    fun fromPrice(price: Price): CharSequence {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold style from spreading onto any text appended
        // after the price.
        return SpannableStringBuilder(app.applicationContext.getString(R.string.order_pay))
            .append(' ')
            .append(
                // The price text needs a live context; without one an empty string is shown
                AppContextHolder.context.get()?.let(AppContextHolder.PriceFormatter(price.price)) ?: "",
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }
}
