/*
 * Implements AuthRepository by turning each domain request into a call on UsersAuthApi or
 * UsersApi, then turning the response back into a domain model. Most methods follow the same path:
 * a mapper or a hand-built SendCodeRequest forms the body, getAccessToken supplies the token, the
 * API call runs, and a paired mapper converts the result. Calls that can fail with user-facing
 * errors are wrapped so that any Throwable is rethrown after conversion by either the send-code or
 * the confirm-code error mapper. The class keeps no mutable state of its own; besides the APIs, it
 * touches the injected OkHttpClient, whose cache it evicts.
 */
package ru.melvilor.dmbonus.authorization.data

import java.util.Locale

import kotlinx.coroutines.rx3.await

import okhttp3.OkHttpClient

import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneNumberModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthModel
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.data.network.mapper.call.AuthPhoneCallMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.call.AuthStatusCallMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.code.AuthConfirmCodeMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.error.AuthConfirmCodeErrorMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.error.AuthSendCodeErrorMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.phone.AuthPhoneMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.social.AuthSocialCodeChallengeMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.social.AuthSocialMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.social.VerifySocialMapper
import ru.melvilor.dmbonus.authorization.data.network.mapper.user.AuthUserMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.data.push.PushTokenProvider
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.network.qualifier.ApiOkHttpClient
import ru.melvilor.dmbonus.network.users.UsersApi
import ru.melvilor.dmbonus.network.users.UsersAuthApi
import ru.melvilor.dmbonus.network.users.model.auth.call.request.AuthPhoneCallRequest
import ru.melvilor.dmbonus.network.users.model.auth.code.request.SendCodeRequest

/**
 * Every collaborator is a read-only constructor property, and no method stores anything between
 * calls, so the result of each method depends only on its arguments and the dependencies.
 */
internal class AuthRepositoryImpl(
    private val usersApi: UsersApi,
    private val usersAuthApi: UsersAuthApi,
    private val pushTokenDataSource: PushTokenProvider,
    private val authPhoneMapper: AuthPhoneMapper,
    private val authConfirmCodeMapper: AuthConfirmCodeMapper,
    private val authSocialMapper: AuthSocialMapper,
    private val authUserMapper: AuthUserMapper,
    private val verifySocialMapper: VerifySocialMapper,
    private val authSendCodeErrorMapper: AuthSendCodeErrorMapper,
    private val authConfirmCodeErrorMapper: AuthConfirmCodeErrorMapper,
    private val authPhoneCallMapper: AuthPhoneCallMapper,
    private val authStatusCallMapper: AuthStatusCallMapper,
    private val authSocialCodeChallengeMapper: AuthSocialCodeChallengeMapper,
    @ApiOkHttpClient private val okHttpClient: OkHttpClient,
    private val tokenRepository: TokenRepository,
    private val buildConfigProvider: BuildConfigProvider
) : AuthRepository {

    /**
     * There is no try block here, so network or token failures reach the caller unconverted,
     * unlike the code-sending methods below.
     */
    override suspend fun authorizeByPhone(phoneModel: AuthPhoneNumberModel) =
        usersAuthApi.authByPhone(
            token = getAccessToken(),
            body = authPhoneMapper.mapRequest(phoneModel)
        ).await().let(authPhoneMapper::mapDomain)

    /**
     * The social argument is passed straight through as the step value, so the caller decides
     * which social flow the server runs; failures propagate unconverted.
     */
    override suspend fun authorizeSocial(socialModel: SocialAuthModel, social: String) =
        usersAuthApi.authBySocial(
            token = getAccessToken(),
            step = social,
            body = authSocialMapper.mapRequest(socialModel)
        ).await().let(authSocialMapper::mapDomain)

    /**
     * The push token is read before the try block, so a failure there escapes without passing
     * through authSendCodeErrorMapper, while a failure of getAccessToken inside the block is
     * converted.
     */
    override suspend fun requestPhoneCode(phone: String) =
        SendCodeRequest(
            phone = phone,
            site = "zoozavr",
            token = pushTokenDataSource.getToken()
        ).let { request ->
            try {
                // This call's result goes to mapDomain without await, unlike the Rx-based calls
                // elsewhere in the class that are awaited.
                usersAuthApi.requestWhatsAppCode(
                    token = getAccessToken(),
                    body = request
                )
            } catch (e: Throwable) {
                throw authSendCodeErrorMapper.map(e)
            }
        }.let(authConfirmCodeMapper::mapDomain)

    override suspend fun sendRecoveryCode(phone: String) =
        SendCodeRequest(
            phone = phone,
            site = "zoozavr",
            token = pushTokenDataSource.getToken()
        ).let { request ->
            try {
                // This has the same shape as requestPhoneCode, but the request goes to the VK code
                // endpoint.
                usersAuthApi.requestVkCode(
                    token = getAccessToken(),
                    body = request
                )
            } catch (e: Throwable) {
                throw authSendCodeErrorMapper.map(e)
            }
        }.let(authConfirmCodeMapper::mapDomain)

    override suspend fun changePassword(phone: String, code: String) =
        authConfirmCodeMapper.mapRequest(phone, code).let { request ->
            try {
                // The phone and code pair is confirmed through the Telegram confirmation endpoint,
                // and the response is passed to authConfirmCodeMapper.mapDomain.
                usersAuthApi.confirmTelegramCode(
                    token = getAccessToken(),
                    body = request
                )
            } catch (e: Throwable) {
                // Confirmation failures go through authConfirmCodeErrorMapper rather than the
                // send-code mapper, so callers receive the confirm-code error types.
                throw authConfirmCodeErrorMapper.map(e)
            }
        }.let(authConfirmCodeMapper::mapDomain)

    override suspend fun verifyCode(phone: String, code: String) =
        authConfirmCodeMapper.mapRequest(phone, code).let { request ->
            try {
                usersAuthApi.confirmVkCode(
                    token = getAccessToken(),
                    body = request
                )
            } catch (e: Throwable) {
                throw authConfirmCodeErrorMapper.map(e)
            }
        }.let(authConfirmCodeMapper::mapDomain)

    override suspend fun loginWithCredentials(phone: String, code: String) =
        authConfirmCodeMapper.mapRequest(phone, code).let { request ->
            try {
                // Of the confirm calls in this class, only this one is awaited, because the SMS
                // endpoint returns an Rx type.
                usersAuthApi.confirmSmsCode(
                    token = getAccessToken(),
                    body = request
                ).await()
            } catch (e: Throwable) {
                throw authConfirmCodeErrorMapper.map(e)
            }
        }.let(authConfirmCodeMapper::mapDomain)

    override suspend fun linkSocialAccount(phone: String, code: String) =
        authConfirmCodeMapper.mapRequest(phone, code).let { request ->
            try {
                // The WhatsApp confirmation endpoint is used here, with the same request mapping
                // and error conversion as the other confirm methods.
                usersAuthApi.confirmWhatsAppCode(
                    token = getAccessToken(),
                    body = request
                )
            } catch (e: Throwable) {
                throw authConfirmCodeErrorMapper.map(e)
            }
        }.let(authConfirmCodeMapper::mapDomain)

    override suspend fun removeCard(phone: String) =
        SendCodeRequest(
            phone = phone,
            site = "zoozavr",
            token = pushTokenDataSource.getToken()
        ).let { request ->
            try {
                // The request goes to the Telegram code endpoint; errors are converted as for the
                // other send-code calls.
                usersAuthApi.requestTelegramCode(
                    token = getAccessToken(),
                    body = request
                )
            } catch (e: Throwable) {
                throw authSendCodeErrorMapper.map(e)
            }
        }.let(authConfirmCodeMapper::mapDomain)

    /**
     * A social code challenge is requested without an access token, and
     * authSocialCodeChallengeMapper's result is returned; nothing is cleared locally.
     */
    override suspend fun logout() =
        usersAuthApi.getAuthSocialCodeChallengeRequest()
            .let(authSocialCodeChallengeMapper::invoke)

    /**
     * The request is built from externalToken, and then its token is replaced by the
     * current push token. So the argument reaches the request only through
     * verifySocialMapper.mapRequest.
     */
    override suspend fun refreshToken(externalToken: String) =
        pushTokenDataSource.getToken().let { pushToken ->
            verifySocialMapper.mapRequest(externalToken).copy(
                // "-" is treated as a missing push token
                token = pushToken.takeIf { it != "-" }
            )
        }.let { data ->
            try {
                usersAuthApi.authBySocial(
                    token = getAccessToken(),
                    step = "PHONE".lowercase(Locale.ROOT),
                    body = data
                ).await()
            } catch (e: Throwable) {
                // Failures here use the confirm-code error mapper, not the send-code one.
                throw authConfirmCodeErrorMapper.map(e)
            }
        }.let(verifySocialMapper::mapDomain)

    /**
     * Call status is queried with the fixed site and the phone value as regionIso; the response
     * goes to authStatusCallMapper without any error mapping.
     */
    override suspend fun deleteAccount(phone: String) =
        usersAuthApi.getStatusCallRequestSuspend(
            token = getAccessToken(),
            regionIso = phone,
            site = "zoozavr"
        ).let(authStatusCallMapper::invoke)

    override suspend fun checkPhoneRegistered(phone: String) =
        try {
            // The access token and push token are both fetched inside the try, so their failures
            // are converted by authSendCodeErrorMapper along with the call's own errors.
            usersAuthApi.getPhoneForCallRequestSuspend(
                token = getAccessToken(),
                body = AuthPhoneCallRequest(
                    phone = phone,
                    site = "zoozavr",
                    pushToken = pushTokenDataSource.getToken(),
                    platform = "ANDROID".toRuLower()
                )
            )
        } catch (e: Throwable) {
            throw authSendCodeErrorMapper.map(e)
        }.let(authPhoneCallMapper::invoke)

    /**
     * countryIsApi is forwarded as isSupport and may be null.
     */
    override suspend fun createBonusCard(phone: String, countryIsApi: Boolean?) {
        val request = SendCodeRequest(
            phone = phone,
            site = "zoozavr",
            token = pushTokenDataSource.getToken(),
            isSupport = countryIsApi
        )
        try {
            // The awaited response is discarded, so success is signalled only by returning without
            // throwing.
            usersAuthApi.requestSmsCode(
                token = getAccessToken(),
                body = request
            ).await()
        } catch (e: Throwable) {
            throw authSendCodeErrorMapper.map(e)
        }
    }

    /**
     * The cache is evicted before the logout request, so it is already empty even if logout fails;
     * a client without a cache skips eviction.
     */
    override suspend fun updateMarketingConsent(global: Boolean) {
        // clear the HTTP cache before logging out
        okHttpClient.cache?.evictAll()
        // A value of true sends the string "global"; false passes null for the global parameter.
        usersAuthApi.logout(
            token = getAccessToken(),
            global = if (global) "global" else null
        ).await()
    }

    /**
     * authUserMapper builds the body from phone, uid, deviceUUID and iso, where uid and deviceUUID
     * may be null, and maps the awaited response back; errors propagate unconverted.
     */
    override suspend fun registerUser(phone: String, uid: String?, deviceUUID: String?, iso: String) =
        usersApi.createUser(
            token = getAccessToken(),
            body = authUserMapper.mapRequest(phone, uid, deviceUUID, iso)
        ).await()
            .let(authUserMapper::mapDomain)

    /**
     * The token is requested without forcing a reload, once per API call, just before that call is
     * made.
     */
    private suspend fun getAccessToken(): String =
        tokenRepository.fetchToken(forceReload = false)
}
