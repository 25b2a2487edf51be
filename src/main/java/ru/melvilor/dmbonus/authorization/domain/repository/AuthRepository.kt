/*
 * Declares the suspend calls the authorization flow makes: sending and verifying codes, phone and
 * social sign-in, registration, card and account actions, and logout. Every method is suspend, so
 * it must be called from a coroutine. Results are domain models: AuthSendCodeModel for code
 * requests, AuthConfirmCodeModel for code checks, AuthPhoneResult and AuthSocialResult for
 * sign-in, and UserCardResult for registration.
 */
package ru.melvilor.dmbonus.authorization.domain.repository

import ru.melvilor.dmbonus.authorization.api.domain.model.call.AuthStatusCallModel
import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.api.domain.model.social.SocialAuthModel as SocialCodeChallengeModel
import ru.melvilor.dmbonus.authorization.domain.model.call.AuthPhoneCallModel
import ru.melvilor.dmbonus.authorization.domain.model.code.AuthConfirmCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneNumberModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthModel
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult

/**
 * The store's sign-in calls, typed as AuthRepositoryImpl answers them. Phones go with the country
 * code 7.
 */
interface AuthRepository {

    suspend fun loginWithCredentials(phone: String, code: String): AuthConfirmCodeModel

    suspend fun refreshToken(phone: String): AuthSocialResult

    suspend fun updateMarketingConsent(global: Boolean)

    suspend fun createBonusCard(phone: String, countryIsApi: Boolean?)

    suspend fun removeCard(phone: String): AuthSendCodeModel

    suspend fun changePassword(phone: String, code: String): AuthConfirmCodeModel

    /**
     * The API-layer SocialAuthModel is imported as SocialCodeChallengeModel. This keeps it apart
     * from the domain SocialAuthModel that authorizeSocial takes.
     */
    suspend fun logout(): SocialCodeChallengeModel

    suspend fun deleteAccount(phone: String): AuthStatusCallModel

    /**
     * uid and deviceUUID may be null, but iso must be given.
     */
    suspend fun registerUser(phone: String, uid: String?, deviceUUID: String?, iso: String): UserCardResult

    suspend fun requestPhoneCode(phone: String): AuthSendCodeModel

    suspend fun checkPhoneRegistered(phone: String): AuthPhoneCallModel

    suspend fun verifyCode(phone: String, code: String): AuthConfirmCodeModel

    suspend fun authorizeByPhone(phone: AuthPhoneNumberModel): AuthPhoneResult

    suspend fun authorizeSocial(model: SocialAuthModel, step: String): AuthSocialResult

    suspend fun linkSocialAccount(phone: String, code: String): AuthConfirmCodeModel

    suspend fun sendRecoveryCode(phone: String): AuthSendCodeModel
}
