/*
 * Carries the authorization string and the session-id request body as one value.
 */
package spay.payment

import spay.sdk.domain.model.request.SessionIdRequestBody

data class GetSessionIdUseCaseRequestParams(
    val authorization: String,
    val sessionIdRequestBody: SessionIdRequestBody
)
