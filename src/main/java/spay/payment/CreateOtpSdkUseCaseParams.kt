/*
 * Parameters for the OTP creation request, as a data class whose hashCode and toString are
 * overridden to also cover a fixed timer field.
 */
package spay.payment

import spay.sdk.domain.model.request.CreateOtpSdkRequestBody

/**
 * Параметры запроса.
 *
 * @property authorization - значение авторизации
 * @property createOtpSdkRequest - тело запроса создания OTP
 */
internal data class CreateOtpSdkUseCaseParams(
    val authorization: String,
    val createOtpSdkRequest: CreateOtpSdkRequestBody
) {

    /**
     * 45 * 1000 = 45000, computed as Int and widened to Long. It is the same in every instance, so
     * including it in hashCode leaves equal params hashing alike.
     */
    private val timerTime: Long = 45 * 1000

    override fun hashCode(): Int {
        var result = authorization.hashCode()
        result = 31 * result + createOtpSdkRequest.hashCode()
        result = 31 * result + timerTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateOtpSdkUseCaseParams(authorization=$authorization, createOtpSdkRequest=$createOtpSdkRequest, timerTime=$timerTime)"
    }
}
