package ru.melvilor.dmbonus.cabinet.common.delegate

import android.util.Base64
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.AuthCodeData
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

/**
 * The profile's VK sign-in without the VK web page: VK ID gives a code for a PKCE challenge, and the
 * screen sends the code with its verifier to the server.
 */
class VkNativeAuthDelegate(feature: FeatureFlagManager) : BaseDelegate() {

    private val nativeFeatureFlag = feature.lazyBooleanFlag(FeatureFlag.VkAuthorizationNative)

    fun isEnabled(): Boolean = nativeFeatureFlag.value

    /**
     * Starts VK ID with a fresh verifier; onCode gets the code, the verifier, the state and VK's
     * device id. A cancelled or failed sign-in leaves the screen as it was.
     */
    fun startAuth(onCode: (code: String, codeVerifier: String, state: String, deviceId: String) -> Unit) {
        val verifierBytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val codeVerifier = Base64.encodeToString(verifierBytes, BASE64_URL)
        val codeChallenge = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()),
            BASE64_URL
        )
        val state = UUID.randomUUID().toString()
        val params = VKIDAuthParams.Builder().apply {
            this.codeChallenge = codeChallenge
            this.state = state
            scopes = setOf("vkid.personal_info", "phone", "email")
        }.build()
        VKID.instance.authorize(
            object : VKIDAuthCallback {
                override fun onAuth(accessToken: AccessToken) = Unit

                override fun onAuthCode(data: AuthCodeData, isCompletion: Boolean) {
                    onCode(data.code, codeVerifier, state, data.deviceId)
                }

                override fun onFail(fail: VKIDAuthFail) = Unit
            },
            params
        )
    }

    /** Runs the server side of the link in the delegate's scope, then onSuccess, or onError with its failure. */
    fun authorize(onSocialAuthorize: suspend () -> Unit, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        delegateScope.launch {
            runCatching { onSocialAuthorize() }
                .onSuccess { onSuccess() }
                .onFailure(onError)
        }
    }

    private companion object {
        const val BASE64_URL = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}
