/*
 * A BindingEvent data class carrying a single ErrorEntity as errorResponse.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

data class HandleBindingOtpError(
    val errorResponse: ErrorEntity
) : BindingEvent()
