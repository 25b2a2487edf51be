// Stand-in for the VK ID sign-in SDK (com.vk.id, not served by any registry). A sign-in service
// that can't be had here: init records the app, and every authorization ends in onFail, as it
// does on a device that can't reach VK ID.
package com.vk.id

import android.content.Context
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams

class VKID private constructor(val context: Context) {
    fun authorize(callback: VKIDAuthCallback, params: VKIDAuthParams = VKIDAuthParams.Builder().build()) {
        callback.onFail(VKIDAuthFail.FailedApiCall("VK ID is not available", IllegalStateException("VK ID is not available")))
    }

    companion object {
        @Volatile
        private var vkid: VKID? = null

        @JvmStatic
        fun init(context: Context) {
            vkid = VKID(context.applicationContext)
        }

        @JvmStatic
        val instance: VKID
            get() = checkNotNull(vkid) { "VKID.init was not called" }
    }
}

class AccessToken(val token: String, val userID: Long)

sealed class VKIDAuthFail(val description: String) {
    class Canceled(description: String) : VKIDAuthFail(description)

    class FailedApiCall(description: String, val throwable: Throwable) : VKIDAuthFail(description)
}
