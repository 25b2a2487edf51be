/*
 * Event carrying an ErrorEntity response; equality compares that error.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class HandleConfirmOtpError(
    val errorResponse: ErrorEntity,
) : BaseEvent()
