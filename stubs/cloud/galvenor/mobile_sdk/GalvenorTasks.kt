// Stand-in for the Galvenor SDK (cloud.galvenor, not served by any registry; the SDK object is in
// Galvenor.kt): the small tasks the app hands to the SDK's executor, under the names the app
// calls them by.
package cloud.galvenor.mobile_sdk

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The SDK instance the tasks act on. */
object t

/** Holds the SDK instance that the app's token and click tasks are given. */
object s {
    @JvmField
    val a_5: t = t
}

/** What the tasks leave with the SDK: the newest push token and whether pushes can show. */
object PushState {
    @Volatile
    var token: String? = null

    @Volatile
    var notificationsEnabled: Boolean? = null

    fun updatePermission(context: Context) {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}

/** A push with [uniqueKey] arrived. */
class L(private val context: Context, private val sdk: t, private val uniqueKey: String) : Runnable {
    override fun run() = Galvenor.onPushReceived(context, uniqueKey)
}

/** The push provider gave a new [token]. */
class V(private val context: Context, private val sdk: t, private val token: String) : Runnable {
    override fun run() {
        PushState.token = token
    }
}

/** The Firebase or Huawei messaging service gave a new [token]. */
class u0(private val context: Context, private val sdk: t, private val token: String) : Runnable {
    override fun run() {
        PushState.token = token
    }
}

/** The user opened the push with [uniqueKey]. */
class i0(private val context: Context, private val sdk: t, private val uniqueKey: String) : Runnable {
    override fun run() = Galvenor.onPushClicked(context, uniqueKey, null)
}

/** The notification permission may have changed. */
class s0(private val context: Context) : Runnable {
    override fun run() = PushState.updatePermission(context)
}

/** Notifications were switched on in the system settings: the same check as [s0]. */
class T(private val context: Context, private val source: Int) : Runnable {
    override fun run() = PushState.updatePermission(context)
}
