/*
 * Builds an OIDC authorization URL by reading the stored app token and exchanging it, with the
 * verification code and operation id, for a token. It returns that URL together with the app
 * token's pin and encrypted data.
 */
package spay.payment

import spay.seamlessAuth.core.data.model.OIDCStand

internal class OidcUrlResolver(
    private val appTokenStoreSP: OnlinePayment,
    private val appTokenRepository: AppTokenRepository,
) {

    suspend operator fun invoke(operationId: String, verificationCode: String): AuthUrlResult? {
        // Returns null if no app token is stored or if the response has no token, so callers must
        // handle a missing result.
        val appToken = appTokenStoreSP.getAppToken() ?: return null
        val authResponse = appTokenRepository.requestToken(appToken, verificationCode, operationId)
        val oidcKey = authResponse?.token ?: return null
        // For a stand url "base/auth" and token "abc", this gives "base/auth?token=abc"; the token
        // is appended without encoding.
        val authUrl = OIDCStand.actualOIDCStand.url + "?token=$oidcKey"
        return AuthUrlResult(
            authUrl = authUrl,
            pin = appToken.pin,
            encryptedData = appToken.encryptedData
        )
    }
}
