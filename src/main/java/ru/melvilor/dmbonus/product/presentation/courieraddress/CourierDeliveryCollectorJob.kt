/*
 * Renders the courier address screen's express and courier delivery offers, collecting the flow
 * only while the owner is at least minState. Each time the owner re-enters minState,
 * repeatOnLifecycle restarts collection from the flow's start, and it cancels collection when the
 * state drops below minState. A non-null emission may reveal the express block and then fill the
 * courier block. It then decides whether the attention warning shows. Null emissions change no
 * views.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.isTomorrow
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.product.CourierDeliveryInfo
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.time.DateUtils2 as DateTimeUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Reaches views through fragment.binding, so the binding has to exist whenever the owner is at or
 * above minState.
 */
class CourierDeliveryCollectorJob(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<CourierDeliveryInfo?>,
    private val fragment: CourierAddressFragment
) {

    /**
     * Suspends until the owner is destroyed, so it is called from a coroutine that lives as long
     * as that owner.
     */
    suspend fun collect() {

        lifecycleOwner.repeatOnLifecycle(minState) {

            flow.collect { courierInfo ->

                courierInfo?.apply {

                    // Блок с экспресс-доствкой
                    deliveryVariants
                        ?.find { it.method == DeliveryMethod.SUPER_EXPRESS }
                        ?.let {
                            // Visibility is only switched on here; an emission without a
                            // SUPER_EXPRESS variant leaves these views as they were.
                            fragment.binding.expressContainer.visibility = View.VISIBLE

                            fragment.binding.deliveryDivider.visibility = View.VISIBLE

                            val cost = it.cost
                            fragment.binding.expressInfo.text =
                                SpannableStringBuilder()
                                    .append(fragment.resManager.getString(R.string.buy_now_express_delivery_info))
                                    .apply {
                                        // Recorded before the price is appended so the bold span
                                        // covers just the price; with a 40-character info text and
                                        // a 7-character " $price", the span runs from 40 to 47.
                                        val start = length
                                        // compareTo rather than equals, so 0 and 0.00 both count
                                        // as free; a null cost falls through to PriceFormatter, as
                                        // does any nonzero cost.
                                        val price =
                                            if (cost != null && cost.compareTo(BigDecimal.ZERO) == 0) {
                                                fragment.resManager.getString(R.string.delivery_price_free_short)
                                            } else {
                                                PriceFormatter.formatPriceWithCurrency(cost)
                                            }
                                        append(" $price")
                                        // SPAN_INCLUSIVE_EXCLUSIVE extends bold to text inserted
                                        // at the span's start but not to text appended after its
                                        // end.
                                        setSpan(
                                            StyleSpan(BOLD),
                                            start,
                                            length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                        }

                    // Блок с доставкой курьером
                    deliveryVariants?.find {
                        // find returns the first match, so when several of these methods are
                        // present the earliest one in deliveryVariants is shown.
                        it.method == DeliveryMethod.COURIER || it.method == DeliveryMethod.EXPRESS_COURIER
                                || it.method == DeliveryMethod.EXPRESS || it.method == DeliveryMethod.NEXTDAY
                    }?.let {
                        fragment.binding.deliveryContainer.visibility = View.VISIBLE

                        fragment.binding.deliveryInfo.text =
                            SpannableStringBuilder()
                                .apply {

                                    val date = it.datetime?.let { dateStr ->
                                        DateTimeUtils.parseUtcDateTime(dateStr)
                                    }

                                    // Без даты доставки показываем только предупреждение
                                    if (date == null) {
                                        fragment.binding.attentionContainer.visibility = View.VISIBLE
                                        // Because apply and let are inline, this ends the whole
                                        // collect lambda for this emission. deliveryInfo.text is
                                        // never assigned and the final attention check is skipped,
                                        // so the warning stays visible.
                                        return@collect
                                    }

                                    // Today and tomorrow get their own words; any other date shows
                                    // its weekday name.
                                    val dayName: String =
                                        if (DateUtils.isToday(date.time)) {
                                            fragment.resManager.getString(R.string.today)
                                        } else if (date.isTomorrow()) {
                                            fragment.resManager.getString(R.string.tomorrow)
                                        } else {
                                            DateTimeUtils.getWeekdayName(date, fragment.resManager)
                                        }

                                    append(
                                        fragment.resManager.getFormattedString(
                                            R.string.buy_now_courier_delivery_info,
                                            dayName,
                                            DateTimeUtils.formatDeliveryDate(date),
                                            it.from,
                                            it.to
                                        )
                                    )
                                    // Taken after the formatted sentence so only the price
                                    // appended next is bolded.
                                    val start = length

                                    val cost = it.cost
                                    val price: String =
                                        if (cost != null && cost.compareTo(BigDecimal.ZERO) == 0) {
                                            fragment.resManager.getString(R.string.delivery_price_free_short)
                                        } else {
                                            PriceFormatter.formatPriceWithCurrency(cost)
                                        }

                                    append(" $price")
                                    setSpan(
                                        StyleSpan(BOLD),
                                        start,
                                        length,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                    }


                    // Reached only when the courier block did not return early; a non-empty list
                    // with no matching variant still hides the warning.
                    if (deliveryVariants.isNullOrEmpty()) {
                        fragment.binding.attentionContainer.visibility = View.VISIBLE
                    } else {
                        fragment.binding.attentionContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

}
