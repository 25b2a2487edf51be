/*
 * Sends an in-process local broadcast that asks for the web-auth dialog. It carries the request
 * id, the auth date and, when the owner's push payload yields one, the browser. The Boolean result
 * comes from LocalBroadcastManager.sendBroadcast, which is true only if some registered receiver
 * matched.
 */
package ru.melvilor.dmbonus.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ru.melvilor.dmbonus.model.push.PushMessage

class WebAuthDialogBroadcaster(
    private val owner: PushNotificationBuilder,
    private val pushMessage: PushMessage
) : (String, String) -> Boolean {

    override fun invoke(id: String, date: String): Boolean {
        val localBroadcastIntent = Intent("ru.melvilor.dmbonus.action.SHOW_WEB_AUTH_DIALOG")
        localBroadcastIntent.putExtra("REQUEST_ID", id)
        localBroadcastIntent.putExtra("AUTH_DATE", date)
        // The browser is parsed from the payload twice; a null result leaves AUTH_BROWSER out of
        // the intent.
        if (PushNotificationBuilder.getBrowser(pushMessage) != null) {
            localBroadcastIntent.putExtra("AUTH_BROWSER", PushNotificationBuilder.getBrowser(pushMessage))
        }
        val localManager = LocalBroadcastManager.getInstance(owner.app)

        return localManager.sendBroadcast(localBroadcastIntent)
    }
}
