// Stand-in for the VK ID sign-in SDK's request and callback types (com.vk.id.auth, not served by
// any registry).
package com.vk.id.auth

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail

class VKIDAuthParams(val codeChallenge: String?, val scopes: Set<String>, val state: String? = null) {
    class Builder {
        var codeChallenge: String? = null
        var scopes: Set<String> = emptySet()
        var state: String? = null

        fun build() = VKIDAuthParams(codeChallenge, scopes, state)
    }
}

class AuthCodeData(val code: String, val deviceId: String)

interface VKIDAuthCallback {
    fun onAuth(accessToken: AccessToken)

    fun onAuthCode(data: AuthCodeData, isCompletion: Boolean) {}

    fun onFail(fail: VKIDAuthFail)
}
