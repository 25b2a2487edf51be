/*
 * Builds the styled upgrade-delivery text and publishes it through the delegate's mutable state as
 * a Result2. load sets Loading and refreshes the cached express data. On success it formats the
 * common and express prices and delivery times with the mapper's resource manager and append
 * helpers into one SpannableStringBuilder, then publishes it as Success. A null refresh result or
 * any failure from the refresh publishes Error instead.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.logTagVerbose
import ru.melvilor.dmbonus.zoo.R
import kotlin.coroutines.cancellation.CancellationException

internal class UpgradeDeliveryTextLoader(val viewModel: UpgradeDeliveryDelegate) {

    suspend fun load() {
        // These plural resources are picked by the delivery-time unit code further down.
        val plHour = R.plurals.upgrade_delivery_time_h
        val plDay = R.plurals.upgrade_delivery_time_d

        // Loading is set before the suspend refresh, so observers see it for the whole wait.
        viewModel.mutableState.value = Result2.Loading

        val exceptionHandler = viewModel.generalExceptionHandlerDelegate
        // Any Throwable from the refresh other than cancellation is reported to the exception handler
        // and becomes a failure, so onFailure publishes Error instead of the exception leaving load().
        val result = try {
            Result.success(viewModel.useCase.refreshCachedExpressData())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Otherwise the Throwable
            // branch below would catch it and turn it into an Error state.
            throw e
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.findCaller(), isHandled = true, traceToFile = true)
            Result.failure(e)
        }

        result.onSuccess { data ->
            if (data == null) {
                val message = ""
                logTagVerbose(message)
                viewModel.mutableState.value = Result2.Error(Exception())
                return
            }

            with(viewModel.mapper) {
                val rm = resManager
                val pricePartFirst = rm.getFormattedString(
                    R.string.upgrade_delivery_common_path_1,
                    PriceFormatter.formatPriceWithCurrency(data.commonFromTheSum)
                )
                val pricePartSecond = rm.getFormattedString(
                    R.string.upgrade_delivery_common_path_2,
                    PriceFormatter.formatPriceWithCurrency(data.commonUpToTheSum),
                    PriceFormatter.formatPriceWithCurrency(data.commonDeliveryOrderUpToSum)
                )
                val pricePartThird = rm.getFormattedString(
                    R.string.upgrade_delivery_common_path_3,
                    PriceFormatter.formatPriceWithCurrency(data.commonMinOrderSum)
                )
                // Only the units "h" and "d" map to a plural. Any other unit, or a missing value,
                // gives null, and the time is then left out of the text. Example: unit "d" with
                // value 2 selects plDay and passes 2 twice to getQuantityString2.
                val commonDeliveryTime = data.commonDeliveryTime?.min?.unit?.let {
                    val plural = when (it) {
                        "h" -> plHour
                        "d" -> plDay
                        else -> null
                    }
                    val value = data.commonDeliveryTime?.min?.value
                    if (plural != null && value != null)
                        rm.getQuantityString2(plural, value, value)
                    else null
                }

                val priceTwoFirst = rm.getFormattedString(
                    R.string.upgrade_delivery_express_path_1,
                    PriceFormatter.formatPriceWithCurrency(data.expressCostSum)
                )
                val priceTwoSecond = rm.getFormattedString(
                    R.string.upgrade_delivery_express_path_2,
                    PriceFormatter.formatPriceWithCurrency(data.expressMinOrderSum)
                )
                // Same mapping as for the common time, applied to the express minimum delivery
                // time.
                val expressDeliveryTime = data.expressDeliveryTime?.min?.unit?.let {
                    val plural = when (it) {
                        "h" -> plHour
                        "d" -> plDay
                        else -> null
                    }
                    val value = data.expressDeliveryTime?.min?.value
                    if (plural != null && value != null)
                        rm.getQuantityString2(plural, value, value)
                    else null
                }

                // Order of the text: the common title, then the first price part, then the bold
                // common path title and a newline, then the second and third price parts and the
                // optional time. A 10.dp spacer follows, and then the express title, its two price
                // parts and the optional time.
                val spannableBuilder = SpannableStringBuilder()
                spannableBuilder.appendBoldText(commonTitle)
                spannableBuilder.appendDefaultSpacer()
                spannableBuilder.appendSmallText(pricePartFirst)
                spannableBuilder.append(" ")

                val boldTextTitle = pricePartSecond
                val bold2 = StyleSpan(Typeface.BOLD)
                // The start and end offsets are read around the append, so the bold span covers
                // exactly commonPathTitle.
                val boldStart2 = spannableBuilder.length
                spannableBuilder.appendSmallText(commonPathTitle)
                val boldEnd2 = spannableBuilder.length
                // With an EXCLUSIVE end, the newline appended next does not become bold.
                spannableBuilder.setSpan(bold2, boldStart2, boldEnd2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableBuilder.append('\n')
                spannableBuilder.appendSmallText(boldTextTitle)
                spannableBuilder.appendDefaultSpacer()
                spannableBuilder.appendSmallText(pricePartThird)
                if (commonDeliveryTime != null) {
                    spannableBuilder.appendDefaultSpacer()
                    spannableBuilder.appendSmallText(commonDeliveryTime)
                }
                spannableBuilder.appendSpacer(10.dp)

                spannableBuilder.appendBoldText(expressTitle)
                spannableBuilder.appendDefaultSpacer()
                spannableBuilder.appendSmallText(priceTwoFirst)
                spannableBuilder.appendDefaultSpacer()
                spannableBuilder.appendSmallText(priceTwoSecond)
                if (expressDeliveryTime != null) {
                    spannableBuilder.appendDefaultSpacer()
                    spannableBuilder.appendSmallText(expressDeliveryTime)
                }
                // Copies the text and its spans into an immutable SpannedString before it is
                // published.
                val text = SpannedString(spannableBuilder)
                viewModel.mutableState.value = Result2.Success(text)
            }

        }.onFailure {
            // Only the message is kept in the state; the exception's type and stack are not. The
            // failure was already sent to the exception handler in the catch block.
            viewModel.mutableState.value = Result2.Error(Exception(it.message))
            logTagVerbose(it.message)
        }
    }
}
