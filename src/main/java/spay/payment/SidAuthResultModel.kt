/*
 * Mutable holder of an auth result: a success flag, state, nonce, auth code and error details, all
 * nullable.
 */
package spay.payment

internal data class SidAuthResultModel(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode: String? = null,
    var errorDescription: String? = null,
    var errorCode: String? = null
)
