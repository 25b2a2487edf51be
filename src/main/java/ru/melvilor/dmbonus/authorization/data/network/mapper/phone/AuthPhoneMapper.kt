/*
 * Converts between the phone-login network models and domain models. mapDomain branches on the
 * response's status string and hands cart merge data to the injected CartMergeResultMapper on
 * success. mapRequest builds the outgoing request from the phone and region ISO.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.phone

import ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneNumberModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.network.users.model.auth.AuthByPhoneResponse
import ru.melvilor.dmbonus.network.users.model.requests.AuthPhoneNumberRequest

internal class AuthPhoneMapper(
    private val cartMergeResultMapper: CartMergeResultMapper
) {

    fun mapDomain(response: AuthByPhoneResponse): AuthPhoneResult =
        when (response.status) {
            OK -> AuthPhoneResult.Success(
                cartMergeResult = cartMergeResultMapper.map(response.cartMergeResult)
            )
            USER_NOT_FOUND -> AuthPhoneResult.UserNotFound(
                bonusCardSuggests = response.bonusCardSuggests.orEmpty()
            )
            FORBIDDEN -> AuthPhoneResult.Failure
            else -> AuthPhoneResult.Unknown
        }

    fun mapRequest(model: AuthPhoneNumberModel): AuthPhoneNumberRequest {
        return AuthPhoneNumberRequest(model.phone, model.regionIso)
    }

    private companion object {

        const val OK = "ok"

        const val USER_NOT_FOUND = "user_not_found"

        const val FORBIDDEN = "forbidden"

    }

}
