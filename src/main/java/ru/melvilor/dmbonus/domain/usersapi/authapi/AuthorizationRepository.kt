/*
 * Contract for the suspending calls of the authorization flow: phone and social sign-in, SMS code
 * request and confirmation, a call-based phone check, user creation and logout. Each method
 * suspends until its result is ready. The interface itself fixes no order between the calls.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthByPhoneModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthByPhoneStatus
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthBySocialModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthBySocialStatus
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthPhoneCallModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthStatusCallModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.ConfirmSmsCodeModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.UserCreationResult

interface AuthorizationRepository {

    suspend fun requestAuthPhone(model: AuthByPhoneModel): AuthByPhoneStatus

    /**
     * step is passed through as a plain string, and the contract does not restrict its values.
     */
    suspend fun requestAuthSocial(model: AuthBySocialModel, step: String): AuthBySocialStatus

    /**
     * bonusCard and deviceId may be null, while phone is required.
     */
    suspend fun requestCreateUser(phone: String, bonusCard: String?, deviceId: String?): UserCreationResult

    suspend fun requestLogout(isGlobal: Boolean)

    suspend fun requestPhoneForCall(phone: String): AuthPhoneCallModel

    suspend fun requestStatusCall(regionIso: String): AuthStatusCallModel

    suspend fun requestVerifyPhoneForSocial(phone: String): AuthBySocialStatus

    suspend fun requestConfirmSmsCode(phone: String, smsCode: String): ConfirmSmsCodeModel

    /**
     * isSupport defaults to null, so callers may leave it out, and the method returns no value.
     */
    suspend fun requestSmsCode(phone: String, isSupport: Boolean? = null)
}
