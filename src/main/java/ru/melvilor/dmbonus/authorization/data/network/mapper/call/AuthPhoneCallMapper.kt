/*
 * Converts a phone-call auth response into AuthPhoneCallModel, substituting empty strings and zero
 * for missing fields.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.call

import ru.melvilor.dmbonus.authorization.domain.model.call.AuthPhoneCallModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.users.model.auth.call.response.AuthPhoneCallResponse

internal class AuthPhoneCallMapper {

    operator fun invoke(response: AuthPhoneCallResponse): AuthPhoneCallModel {
        // Only an explicit false disables SMS; a null isSmsEnabled is treated as enabled.
        return AuthPhoneCallModel(
            isSmsEnabled = response.isSmsEnabled != false,
            phone = response.phone.orEmpty(),
            timeToLife = response.timeToLife.orZeroInt(),
            site = response.site.orEmpty()
        )
    }
}
