/*
 * Broadcast receiver that reports a granted or denied permission result to the callback as the
 * action string, then unregisters itself so it handles at most one result.
 */
package spay.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PermissionResultReceiver(
    private val result: (String) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored and leaves the receiver registered.
        when (intent.action) {
            ACTION_PERMISSIONS_GRANTED -> {
                result(ACTION_PERMISSIONS_GRANTED)
                context.unregisterReceiver(this)
            }
            ACTION_PERMISSIONS_DENIED -> {
                result(ACTION_PERMISSIONS_DENIED)
                context.unregisterReceiver(this)
            }
        }
    }

    private companion object {
        const val ACTION_PERMISSIONS_GRANTED = "action_permissions_granted"
        const val ACTION_PERMISSIONS_DENIED = "action_permissions_denied"
    }
}
