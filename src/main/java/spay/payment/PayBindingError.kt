package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

/**
 * Error state for pay binding
 */
internal data class PayBindingError(
    val subtitle: String,
    val error: ErrorEntity
) : PaymentState2()
