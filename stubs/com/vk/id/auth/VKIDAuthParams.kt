// Stand-in for the VK ID sign-in SDK's request and callback types (com.vk.id.auth, not served by
// any registry).
package com.vk.id.auth

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail

class VKIDAuthParams(val codeChallenge: String?, val scopes: Set<String>) {
    class Builder {
        var codeChallenge: String? = null
        var scopes: Set<String> = emptySet()

        fun build() = VKIDAuthParams(codeChallenge, scopes)
    }
}

class AuthCodeData(val code: String, val deviceId: String)

interface VKIDAuthCallback {
    fun onAuth(accessToken: AccessToken)

    fun onAuthCode(data: AuthCodeData, isCompletion: Boolean) {}

    fun onFail(fail: VKIDAuthFail)
}
