package ru.melvilor.dmbonus.authorization.domain.repository

import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneNumberModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthModel

/**
 * Every call suspends, so it must run inside a coroutine. Results are typed Any?, so callers must
 * check the runtime type and handle null.
 */
interface AuthRepository {

    /**
     * Credentials pass as plain strings with no format rule set here.
     */
    suspend fun loginWithCredentials(
        userName: String,
        password: String
    ): Any?

    suspend fun refreshToken(refreshToken: String): Any?

    suspend fun updateMarketingConsent(marketingConsent: Boolean): Any?

    suspend fun createBonusCard(number: String, temporary: Boolean?): Any?

    suspend fun removeCard(cardNumber: String): Any?

    suspend fun changePassword(oldPassword: String, newPassword: String): Any?

    suspend fun logout(): Any?

    suspend fun deleteAccount(password: String): Any?

    suspend fun registerUser(
        firstName: String,
        lastName: String?,
        middleName: String?,
        password: String
    ): Any?

    suspend fun requestPhoneCode(phone: String): Any?

    suspend fun checkPhoneRegistered(phone: String): Any?

    suspend fun verifyCode(code: String, smsId: String): Any?

    suspend fun authorizeByPhone(authByPhoneNumber: AuthPhoneNumberModel): Any?

    suspend fun authorizeSocial(model: SocialAuthModel, token: String): Any?

    suspend fun linkSocialAccount(code: String, token: String): Any?

    suspend fun sendRecoveryCode(phone: String): Any?
}
