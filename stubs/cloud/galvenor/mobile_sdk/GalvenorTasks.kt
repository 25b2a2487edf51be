// Stand-in for the Galvenor SDK (cloud.galvenor, not served by any registry): the small tasks the
// app hands to the SDK's executor, under the names the app calls them by.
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

/** A push with [uniqueKey] arrived. */
class L(private val context: Context, private val sdk: t, private val uniqueKey: String) : Runnable {
    override fun run() = Galvenor.onPushReceived(context, uniqueKey)
}

/** The push provider gave a new [token]. */
class V(private val context: Context, private val sdk: t, private val token: String) : Runnable {
    override fun run() = Galvenor.updatePushToken(token)
}

/** The Firebase or Huawei messaging service gave a new [token]. */
class u0(private val context: Context, private val sdk: t, private val token: String) : Runnable {
    override fun run() = Galvenor.updatePushToken(token)
}

/** The user opened the push with [uniqueKey]. */
class i0(private val context: Context, private val sdk: t, private val uniqueKey: String) : Runnable {
    override fun run() = Galvenor.onPushClicked(context, uniqueKey, null)
}

/** The notification permission may have changed: the SDK records whether pushes can show. */
class s0(private val context: Context) : Runnable {
    override fun run() = NotificationPermission.update(context)
}

/** Notifications were switched on in the system settings: the same check as [s0]. */
class T(private val context: Context, private val source: Int) : Runnable {
    override fun run() = NotificationPermission.update(context)
}

object NotificationPermission {
    @Volatile
    var enabled: Boolean? = null
        private set

    fun update(context: Context) {
        enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
