/*
 * Suspending task that loads the push image and then posts the notification once. On success it
 * uses the loaded bitmap, which may be null; if loading throws, it posts with no large icon. The
 * scope argument is not used.
 */
package ru.melvilor.dmbonus.notifications

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.uikit.loadAsBitmap

internal class WebAuthImageLoadCoroutine(
    private val owner: PushNotificationBuilder,
    private val pushMessage: PushMessage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching turns any throwable from loadAsBitmap into a failed Result instead of ending
        // the coroutine.
        val loadFuture: Result<Bitmap?> = runCatching { loadAsBitmap(owner.app, pushMessage.imageUrl) }

        if (loadFuture.isSuccess) {
            owner.showNotification(pushMessage, loadFuture.getOrNull())
        }

        val error = loadFuture.exceptionOrNull()
        if (error != null) {
            owner.showNotification(pushMessage, null)
        }
    }
}
