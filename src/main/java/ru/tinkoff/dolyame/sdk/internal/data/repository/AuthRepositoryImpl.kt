/*
 * Manages the SDK user's SSO session. It registers a PKCE-backed phone link, exchanges the
 * returned code for tokens, saves them against the purchase's client, refreshes them with retries
 * and checks that stored credentials fit the current purchase. registerLink must run before
 * exchangeCode, because exchangeCode reads the verifier that registerLink leaves in the shared
 * codeVerifier field. Both token-saving paths turn the server's expiresIn seconds into an absolute
 * epoch-millisecond expiry. The client id sent on each call depends on whether the current
 * purchase is in the demo flow. Failures are logged under the "sso" tag and returned as results,
 * not thrown.
 */
package ru.tinkoff.dolyame.sdk.internal.data.repository

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.TokenRefreshedEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceIdUtils
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider
import ru.tinkoff.dolyame.sdk.internal.data.datasource.AuthDataSource
import ru.tinkoff.dolyame.sdk.internal.data.datasource.CredentialsDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPhoneDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPurchaseDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.RegisterLinkDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.SsoAuthDataSource
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.DeviceInfoRepository
import ru.tinkoff.dolyame.sdk.internal.model.AuthResult
import ru.tinkoff.dolyame.sdk.internal.model.UserCredentials
import ru.tinkoff.dolyame.sdk.internal.model.exception.EmptyCredentialsException
import ru.tinkoff.dolyame.sdk.internal.model.exception.SdkApiException

internal class AuthRepositoryImpl(
    private val registerLinkDataSource: RegisterLinkDataSource,
    private val authDataSource: AuthDataSource,
    private val dolyamePurchaseDataSource: InMemoryPurchaseDataSource,
    private val configRepository: ConfigRepository,
    private val temporaryPhoneDataSource: InMemoryPhoneDataSource,
    private val credentialsDataSource: CredentialsDataSource,
    private val fingerprintRepository: DeviceInfoRepository,
    private val versionProvider: VersionProvider,
    private val logger: Logger
) : AuthRepository {

    /**
     * Written only by registerLink and read only by exchangeCode. It is null until a link has been
     * registered, and then the exchange fails with an IllegalStateException that is caught below.
     * Each registerLink call overwrites it, so the exchange must use the code from the latest
     * link.
     */
    private var codeVerifier: String? = null

    override suspend fun exchangeCode(code: String, redirectUri: String): AuthResult =
        try {
            val dolyamePurchase = dolyamePurchaseDataSource.getPurchase()
            val tokenInfo = authDataSource.exchangeCode(
                clientId = this.getClientId(),
                // The OTP page's SSO session (OtpWebViewClient hands it on as the second argument).
                ssoSession = redirectUri,
                codeVerifier = codeVerifier
                    ?: throw IllegalStateException("Code verifier must not be initialized at that moment"),
                authCode = code
            )
            // The credentials tie the new tokens to the purchase's client id and to the phone held
            // in memory. A missing phone throws and ends as a failed AuthResult. Example:
            // expiresIn 3600 gives an expiry of now plus 3,600,000 ms.
            credentialsDataSource.save(
                UserCredentials(
                    userId = dolyamePurchase.clientInfo.id,
                    ssoId = tokenInfo.ssoId,
                    phone = temporaryPhoneDataSource.getPhone().get()
                        ?: throw IllegalStateException("Phone can't be null here"),
                    refreshToken = tokenInfo.refreshToken,
                    idToken = tokenInfo.idToken,
                    accessToken = tokenInfo.accessToken,
                    expiresAt = TimeUnit.SECONDS.toMillis(tokenInfo.expiresIn.toLong()) + System.currentTimeMillis(),
                    isDemoCredentials = dolyamePurchaseDataSource.getPurchase().isDemoFlow
                )
            )
            AuthResult(error = null, isSuccess = true)
        } catch (e: SdkApiException) {
            // API errors pass the server's error message to the caller. Any other exception,
            // including a missing verifier or phone, yields a failure with a null error.
            logger.error("sso", "SSO exception while exchanging code to token, /auth/token", e)
            AuthResult(error = e.errorResponse?.errorMessage, isSuccess = false)
        } catch (e: Exception) {
            logger.error("sso", "Exception while exchanging code to token, /auth/token", e)
            AuthResult(error = null, isSuccess = false)
        }

    override suspend fun registerLink(phone: String): Result<String> =
        runCatching {
            // A fresh pair is made on each call. Only the challenge goes to the server; the
            // verifier is kept for the later code exchange.
            val (codeChallenge, verifier) = PkceGenerator.generate()
            codeVerifier = verifier
            // The phone is reduced to its digits with a plus prefix, so "+7 (900) 123-45-67" is
            // sent as "+79001234567". The device id must already be set, or the call fails with
            // the initialize message.
            registerLinkDataSource.registerLink(
                version = versionProvider.getSdkVersionName(),
                codeChallenge = codeChallenge,
                phone = "+${phone.filter { it.isDigit() }}",
                partnerId = getClientId(),
                deviceId = DeviceIdUtils.deviceId ?: error("You should call initialize first!")
            )
        }.onFailure {
            logger.error("sso", "Exception while registering link, /register_link", it)
        }

    override suspend fun refreshToken(): Result<String> =
        runCatching {
            // Missing credentials raise EmptyCredentialsException, which refreshAccessToken treats
            // as final and does not retry.
            val credentials = credentialsDataSource.getCredentials() ?: throw EmptyCredentialsException(
                "Empty credentials"
            )
            val tokenInfo = authDataSource.refreshToken(
                clientVersion = versionProvider.getSdkVersionName(),
                clientId = this.getClientId(),
                refreshToken = credentials.refreshToken,
                deviceId = DeviceIdUtils.deviceId ?: error("You should call initialize first!"),
                fingerprint = fingerprintRepository.getDeviceInfo()
            )
            // User id, SSO id, phone and the demo flag carry over unchanged; only the tokens and
            // the expiry are replaced. The new access token becomes the Result value.
            val updatedCredentials = UserCredentials(
                userId = credentials.userId,
                ssoId = credentials.ssoId,
                phone = credentials.phone,
                refreshToken = tokenInfo.refreshToken,
                idToken = tokenInfo.idToken,
                accessToken = tokenInfo.accessToken,
                expiresAt = TimeUnit.SECONDS.toMillis(tokenInfo.expiresIn.toLong()) + System.currentTimeMillis(),
                isDemoCredentials = credentials.isDemoCredentials
            )
            credentialsDataSource.save(updatedCredentials)
            tokenInfo.accessToken
        }.onFailure {
            logger.error("sso", "Exception while refreshing token, /auth/token", it)
        }

    private fun getClientId(): String {
        // The cast works only with the ConfigRepositoryImpl implementation; any other one throws
        // ClassCastException here, which each caller's error handling turns into a failure.
        val config = (configRepository as ConfigRepositoryImpl).localConfigHandler.currentConfig()
        return if (dolyamePurchaseDataSource.getPurchase().isDemoFlow) {
            config.clientIdTest
        } else {
            config.clientId
        }
    }

    override suspend fun logout(accessToken: String) {
        // Any error, including a failed cast to SsoAuthDataSource, is logged and not rethrown, so
        // logout never fails toward the caller.
        try {
            (authDataSource as SsoAuthDataSource).authApi.logout(accessToken)
        } catch (e: Throwable) {
            logger.error("sso", "Exception on logout, /auth/logout", e)
        }
    }

    override suspend fun refreshAccessToken(): Result<String> {
        var token = refreshToken()
        var attempt = 0
        // Retries up to three times unless the credentials are missing.
        while (token.isFailure && attempt < 3 && token.exceptionOrNull() !is EmptyCredentialsException) {
            // In the worst case there are four refresh calls with one second between them, about
            // three seconds of waiting in total.
            delay(1000)
            token = refreshToken()
            attempt++
        }
        // Any remaining failure is reported as EmptyCredentialsException with a fixed message,
        // whatever the original cause. The refresh event is logged only on success.
        if (token.isFailure) {
            return Result.failure(EmptyCredentialsException("Couldn't update token"))
        }
        logger.logEvent(TokenRefreshedEvent)
        return token
    }

    /** A session counts only when its credentials belong to the current purchase's client. */
    fun isAuthorized(): Boolean = isCredentialsMatchingPurchase()

    /**
     * Returns false when no credentials are stored. Both the user id and the demo flag must match,
     * so demo credentials never count for a non-demo purchase by the same client.
     */
    override fun isCredentialsMatchingPurchase(): Boolean =
        credentialsDataSource.getCredentials()?.let {
            val purchase = dolyamePurchaseDataSource.getPurchase()
            purchase.clientInfo.id == it.userId &&
                it.isDemoCredentials == purchase.isDemoFlow
        } ?: false
}
