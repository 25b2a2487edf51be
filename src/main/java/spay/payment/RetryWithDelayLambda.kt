/*
 * Caps re-runs of an SDK startup request at three. Once retrier.retryCount reaches 3, invoke
 * returns a HandlePayResult holding NullMetadataDecoder.instance. Otherwise it increments the
 * count, re-runs the request and suspends until cancelled, so it never returns.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.CoroutineDispatcher

internal class RetryWithDelayLambda(
    private val retrier: SdkStartupAction,
    private val request: SdkRequest,
    private val scope: CoroutineDispatcher,
) {
    private val maxRetryCount = 3

    suspend fun invoke(coroutineScope: CoroutineScope): HandlePayResult {
        if (retrier.retryCount >= maxRetryCount) {
            // retry is out
            return HandlePayResult(NullMetadataDecoder.instance)
        }

        retrier.retryCount++

        retrier.executeWithState(request, scope)

        awaitCancellation()
    }
}
