/*
 * Bound service whose onBind returns a new SilentAuthBinder built from the app's PackageManager.
 */
package com.vk.silentauth.host

import android.app.Service
import android.content.Intent
import android.os.IBinder
import um.SilentAuthBinder

internal class SilentAuthService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return SilentAuthBinder(packageManager)
    }
}
