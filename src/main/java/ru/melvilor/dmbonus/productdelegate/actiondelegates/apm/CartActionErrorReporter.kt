/*
 * Sends one CRITICAL monitoring message, tagged "cart_action", for a failed cart action, carrying
 * the action id and the product id.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates.apm

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction

class CartActionErrorReporter(
    private val apm: MonitoringApi,
) {
    fun reportCartActionError(action: CartAction, productId: String?, error: Throwable?) {
        // The product id is interpolated as is, so a null id appears as the text "null" in the
        // message.
        val message = "action: ${action.actionId}, productId: $productId"
        // A non-null throwable produces an ErrorMessage that carries it; without one, the same
        // text goes out as a NormalMessage.
        val logMessage = error?.let {
            LogMessage.ErrorMessage("cart_action", message, LogMessage.MessageImportance.CRITICAL, throwable = it)
        } ?: LogMessage.NormalMessage("cart_action", message, LogMessage.MessageImportance.CRITICAL)
        apm.sendMessage(logMessage)
    }
}
