/*
 * Builds the header shown on the e-gift card success page from an order's short info, picking one
 * of three layouts by payment status. A paid header names the recipient's email and phone, an
 * awaiting-payment header uses fixed texts, and an error header counts the minutes left until the
 * order's cancelDate. The order is read from the inherited input property, and a thrown error maps
 * to the same error header, so a failure and an ERROR status look alike on screen.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import android.telephony.PhoneNumberUtils
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.PaymentStatus2
import ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItem
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as uikitR

class HeaderBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val resManager: ResourceProvider,
) : SuccessPageBlock<OrderShortInfoModel, HeaderItem.State>(generalExceptionHandlerDelegate) {

    /**
     * Ignores the throwable itself; the header text comes from the current input, so an error
     * raised before any input arrives shows 0 minutes.
     */
    override fun mapError(error: Throwable): HeaderItem.State = errorHeader()

    private fun errorHeader(): HeaderItem.State {
        // Whole minutes left before cancelDate: the milliseconds from DateUtils2.millisFromNow are
        // truncated to minutes, so 150000 ms gives 2. A negative result becomes 0 through takeIf
        // and orZero, and so does a missing input or cancelDate.
        val minutesCount = input?.cancelDate
            ?.let { cancelDate ->
                DateUtils2.millisFromNow(cancelDate)
                    .let { TimeUnit.MILLISECONDS.toMinutes(it).toInt() }
                    .takeIf { it >= 0 }
            }
            .orZero()

        return HeaderItem.State(
            id = "header_item",
            icon = ImageValue.Res(uikitR.drawable.ic_art_giftcard_attention),
            title = resManager.getString2(R.string.egift_card_success_page_error_header),
            firstDescription = resManager.getString2(R.string.egift_card_success_page_error_first_description),
            secondDescription = resManager.getFormattedString(
                R.string.egift_card_success_page_error_second_description,
                minutesCount,
                resManager.context.resources.getQuantityString(R.plurals.minutes_plural, minutesCount),
            ),
            margins = DpRectPresets.presetRect021,
        )
    }

    /**
     * Awaiting-payment header, whose three texts are all fixed strings; computeState reuses it for
     * AWAITING_PAYMENT and for any other or missing status.
     */
    override fun createEmptyState(): HeaderItem.State =
        HeaderItem.State(
            id = "header_item",
            icon = ImageValue.Res(uikitR.drawable.ic_art_giftcard_slow_banking),
            title = resManager.getString2(R.string.egift_card_success_page_awaiting_payment_header),
            firstDescription = resManager.getString2(R.string.egift_card_success_page_awaiting_payment_first_description),
            secondDescription = resManager.getString2(R.string.egift_card_success_page_awaiting_payment_second_description),
            margins = DpRectPresets.presetRect021,
        )

    override fun computeState(): HeaderItem.State {
            val orderInfo = input
            val orderInfoStatus = orderInfo?.paymentStatus

            // ERROR goes through the error header. The error header depends only on cancelDate,
            // never on an exception.
            return when (orderInfoStatus) {
                PaymentStatus2.PAID -> {
                    HeaderItem.State(
                        id = "header_item",
                        icon = ImageValue.Res(uikitR.drawable.ic_art_giftcard_success),
                        title = resManager.getString2(R.string.egift_card_success_page_paid_header),
                        firstDescription = resManager.getFormattedString(
                            R.string.egift_card_success_page_paid_description,
                            orderInfo?.recipient?.email.orEmpty(),
                            PhoneNumberUtils.formatNumber(orderInfo?.recipient?.phone.orEmpty(), "RU"),
                        ),
                        margins = DpRectPresets.presetRect021,
                    )
                }
                PaymentStatus2.AWAITING_PAYMENT -> {
                    createEmptyState()
                }
                PaymentStatus2.ERROR -> {
                    errorHeader()
                }
                else -> {
                    createEmptyState()
                }
            }
        }
}
