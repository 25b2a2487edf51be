/*
 * Result of a Samsung Pay request: a token on success, or an error holding an exception or an SDK
 * code.
 */
package ru.melvilor.dmbonus.model.domain.payment

sealed class SamsungPayResult {

    data class Success(
        val token: String
    ) : SamsungPayResult()

    sealed class Error : SamsungPayResult() {

        data class Unknown(val throwable: Throwable) : Error()

        data class FromSdk(val errorCode: Int) : Error()
    }
}
