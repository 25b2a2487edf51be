/*
 * Adapts a Galvenor SDK error callback into a coroutine failure, resuming the waiting continuation
 * with an exception that names the action and the SDK status code.
 */
package ru.melvilor.dmbonus.analytics

import cloud.galvenor.mobile_sdk.models.GalvenorError
import kotlin.coroutines.Continuation
import ru.melvilor.dmbonus.analytics.galvenor.model.SegmentationsModel
import kotlin.coroutines.resumeWithException

class OperationErrorHandler(
    private val continuation: Continuation<SegmentationsModel>,
    private val action: String
) : Function1<GalvenorError, Unit> {
    override fun invoke(error: GalvenorError) {
        continuation.resumeWithException(Exception("Can't $action. Galvenor error code = [${error.statusCode}]"))
    }
}
