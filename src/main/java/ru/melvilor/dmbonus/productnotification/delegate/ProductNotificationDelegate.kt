/*
 * Loads the user's product notifications on the IO dispatcher and wraps the outcome in a Result.
 * Any failure is reported and then logged before the same failed Result is returned, so callers
 * see errors as a value, not as a thrown exception.
 */
package ru.melvilor.dmbonus.productnotification.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.model.ProductNotificationModel
import ru.melvilor.dmbonus.domain.productnotification.GetUsersProductNotificationsInteractor
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.logTagVerbose
import ru.melvilor.dmbonus.ErrorReporter

class ProductNotificationDelegate(
    private val getUsersProductNotificationsInteractor: GetUsersProductNotificationsInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {

    suspend fun getUsersProductNotifications(): Result<List<ProductNotificationModel>> {
        return runCatching {
            withContext(Dispatchers.IO) {
                // Every call passes forceRefresh = true.
                getUsersProductNotificationsInteractor.fetchProductNotifications(
                    forceRefresh = true
                )
            }
        }.onFailure {
            // Runs first on failure; the second onFailure below then logs the same throwable.
            generalExceptionHandlerDelegate.reportError(
                throwable = it,
                methodRef = CallerFinder.findCaller(),
                isHandled = false,
                traceToFile = true
            )
        }.onFailure {
            logTagVerbose(it.toString())
        }
    }
}
