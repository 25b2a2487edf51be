package ru.melvilor.dmbonus.push.delegate.pushmessagehandler

import android.net.Uri
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.shortlinks.domain.interactor.ShortLinkInteractor

/**
 * Обработчик по умолчанию для сообщений с deep-link.
 *
 * Обрабатывает, если не был найден для конкретного случая
 */
class DeepLinkPushHandler(
    private val getLongLinkUseCase: ShortLinkInteractor,
) : PushMessageHandler {

    /**
     * Accepts every message, so it can serve as the fallback for any of them.
     */
    override fun accepts(message: PushMessage): Boolean = true

    override suspend fun handle(message: PushMessage): PushMessage? {
        val uri = Uri.parse(message.deepLink)

        return message.copy(
            deepLink = resolveUri(uri).toString()
        )
    }

    /**
     * Разворачивает короткую ссылку; если не удалось, возвращает исходную
     */
    suspend fun resolveUri(uri: Uri): Uri {
        // An unresolved short link leaves the original URI unchanged.
        return getLongLinkUseCase.resolve(uri) ?: uri
    }

}
