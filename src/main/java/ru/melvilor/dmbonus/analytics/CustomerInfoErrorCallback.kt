/*
 * Error callback for fetchDeviceId: resumes the waiting coroutine with a failure whose message
 * carries the Galvenor status code.
 */
package ru.melvilor.dmbonus.analytics

import cloud.galvenor.mobile_sdk.models.GalvenorError
import kotlin.coroutines.Continuation
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerInfo

class CustomerInfoErrorCallback(
    private val continuation: Continuation<CustomerInfo>,
) : (GalvenorError) -> Unit {
    override fun invoke(error: GalvenorError) {
        continuation.resumeWith(Result.failure(Exception("Can't get customer info. " + "Galvenor error code = [${error.statusCode}]")))
    }
}
