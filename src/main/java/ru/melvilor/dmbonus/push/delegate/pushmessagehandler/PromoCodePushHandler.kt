/*
 * Handles "promocode" pushes. It expands the message's deep link through ShortLinkInteractor and
 * marks the result as opened from a push.
 */
package ru.melvilor.dmbonus.push.delegate.pushmessagehandler

import android.net.Uri
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.shortlinks.domain.interactor.ShortLinkInteractor

/**
 * Обработчик push сообщений с промокодами.
 */
class PromoCodePushHandler(
    private val getLongLinkUseCase: ShortLinkInteractor
): PushMessageHandler {

    override fun accepts(message: PushMessage): Boolean {
        // Matches only the exact kind "promocode".
        return message.kind.isNotEmpty()
                && message.kind == "promocode"
    }

    override suspend fun handle(message: PushMessage): PushMessage? {
        val uri = Uri.parse(message.deepLink)

        return message.copy(
            deepLink = resolveWithPushSource(uri).toString()
        )
    }

    /**
     * Uses the resolved long link, or the original URI if resolve returns null, and appends
     * from=push. The parameter is added even when one already exists, so x?from=a becomes
     * x?from=a&from=push.
     */
    suspend fun resolveWithPushSource(uri: Uri): Uri {
        return getLongLinkUseCase.resolve(uri).let {
            (it ?: uri).buildUpon()
                .appendQueryParameter("from", "push")
                .build()
        }
    }

}
