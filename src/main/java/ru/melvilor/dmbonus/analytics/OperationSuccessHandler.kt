/*
 * Maps a Galvenor operation response to a SegmentationsModel and resumes the waiting continuation
 * with it, then shows a debug toast for the key.
 */
package ru.melvilor.dmbonus.analytics

import cloud.galvenor.mobile_sdk.models.operation.response.OperationResponse
import ru.melvilor.dmbonus.analytics.galvenor.mapper.SegmentationMapper
import kotlin.coroutines.Continuation
import ru.melvilor.dmbonus.analytics.galvenor.model.SegmentationsModel
import kotlin.coroutines.resumeWithException

class OperationSuccessHandler(
    private val continuation: Continuation<SegmentationsModel>,
    private val tracker: GalvenorAnalytics,
    private val uniqKey: String
) : Function1<OperationResponse, Unit> {
    override fun invoke(operationResponse: OperationResponse) {
        try {
            continuation.resumeWith(Result.success(SegmentationMapper.toSegmentationsModel(operationResponse)))
            tracker.showDebugToast(uniqKey)
        } catch (e: Exception) {
            // A mapping failure resumes the caller with a wrapped exception rather than escaping
            // invoke.
            continuation.resumeWithException(Exception(e))
        }
    }
}
