/*
 * Builds one critical-importance monitoring message for a failed cart order confirmation and sends
 * it through MonitoringApi. An HTTP 400 in the instore-plus flow becomes a text message carrying
 * the status code, the server's reason and the target URL. Any other non-null error is sent as an
 * error message with the throwable attached, and a null error yields a message with only the code.
 * The message code tells the instore-plus flow apart from the regular one.
 */
package ru.melvilor.dmbonus.checkout.domain

import com.google.gson.Gson
import retrofit2.HttpException
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.model.error.HttpError

class CartCheckoutErrorReporter(
    private val gson: Gson,
    private val exceptionsProcessor: CrashReporter,
    private val apm: MonitoringApi,
) {

    fun reportError(e: Throwable?, isInstorePlus: Boolean) {

        val message =
            if (isInstorePlus && (e is HttpException) && (e.code() == 400)) {
                val messageCode =
                    if (isInstorePlus) {
                        "cart_order_confirmation_instore_plus"
                    } else {
                        "cart_order_confirmation"
                    }

                // Reads the error body and parses it as HttpError; a failed read or parse becomes
                // null through runCatching, and the reason then falls back to the exception
                // message and finally to "Unknown error".
                val reason: String =
                    runCatching {
                        gson.fromJson(
                            e.response()?.errorBody()?.string(),
                            HttpError::class.java
                        )
                    }
                        .getOrNull()
                        ?.reason ?: e.message ?: "Unknown error"
                // Yields text such as "400 | Cart is empty | <target url>", with the URL taken
                // from the crash reporter's extractTargetUrl.
                val msg = "${e.code()} | $reason | ${exceptionsProcessor.extractTargetUrl(e)}"
                LogMessage.NormalMessage(
                    messageCode,
                    msg,
                    LogMessage.MessageImportance.CRITICAL,
                )
            } else {
                if (e != null) {
                    val messageCode =
                        if (isInstorePlus) {
                            "cart_order_confirmation_instore_plus"
                        } else {
                            "cart_order_confirmation"
                        }
                    LogMessage.ErrorMessage(
                        messageCode,
                        error = e,
                        importance = LogMessage.MessageImportance.CRITICAL,
                    )
                } else {
                    val messageCode =
                        if (!isInstorePlus) {
                            "cart_order_confirmation"
                        } else {
                            "cart_order_confirmation_instore_plus"
                        }
                    LogMessage.NormalMessage(
                        messageCode,
                        importance = LogMessage.MessageImportance.CRITICAL,
                    )
                }
            }

        apm.sendMessage(message)
    }
}
