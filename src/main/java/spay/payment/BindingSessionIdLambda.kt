package spay.payment

import spay.sdk.domain.model.request.BindingSessionIdRequestBody

/**
 * Posts body through the repository and hands the dispatcher holder to it unchanged.
 */
internal suspend fun bindingSessionIdLambda(
    it: BindingSessionRepository,
    body: BindingSessionIdRequestBody,
    ioDispatcherHolder: kotlinx.coroutines.e0
) {
    it.postBindingSessionId(body, ioDispatcherHolder)
}
