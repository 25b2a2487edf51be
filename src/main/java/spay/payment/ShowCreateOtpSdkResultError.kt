package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

/**
 * Результат работы SDK с ошибкой [errorResponse].
 */
internal data class ShowCreateOtpSdkResultError(val errorResponse: ErrorEntity) : OrderResult()
