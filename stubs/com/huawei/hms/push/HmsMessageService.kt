// Stand-in for HMS Push Kit's messaging service (com.huawei.hms.push, not served by any
// registry). This machine has no HMS, so nothing delivers messages or tokens to it; the app's
// subclasses still run when a test or the system calls them.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class HmsMessageService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
