/*
 * Suspends until the repository's postBindingSessionId returns, passing through the request body
 * and the caller's dispatcher.
 */
package spay.payment

import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import kotlinx.coroutines.CoroutineDispatcher

internal suspend fun bindingSessionIdLambda(
    it: BindingSessionRepository,
    body: BindingSessionIdRequestBody,
    ioDispatcherHolder: CoroutineDispatcher
) {
    it.postBindingSessionId(body, ioDispatcherHolder)
}
