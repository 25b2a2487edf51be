/*
 * Maps the status string of a phone-authorization response to an AuthByPhoneStatus value.
 */
package ru.melvilor.dmbonus.model.converter.cabinet.user

import ru.melvilor.dmbonus.model.domain.cabinet.auth.phone.AuthByPhoneStatus
import ru.melvilor.dmbonus.model.transport.cabinet.auth.phone.AuthByPhoneResponse

internal class AuthByPhoneStatusConverter {

    /**
     * Matching is exact and case-sensitive. A user_not_found response with null bonusCardSuggests
     * gets an empty suggestion list, and any other status string becomes Unknown.
     */
    fun fromResponse(authByPhoneResponse: AuthByPhoneResponse): AuthByPhoneStatus =
        when (authByPhoneResponse.status) {
            "ok" -> AuthByPhoneStatus.Success
            "forbidden" -> AuthByPhoneStatus.Failure
            "user_not_found" ->
                AuthByPhoneStatus.UserNotFound(authByPhoneResponse.bonusCardSuggests ?: emptyList())
            else -> AuthByPhoneStatus.Unknown
        }
}
