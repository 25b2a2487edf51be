/*
 * Singleton function that, applied to a callback, calls its onAnotherWayToLogin handler.
 */
package com.vk.auth.main

import authcore.VkAuthCallback

object AnotherWayLoginAction : (VkAuthCallback) -> Unit {
    override fun invoke(callback: VkAuthCallback) {
        callback.onAnotherWayToLogin()
    }

}
