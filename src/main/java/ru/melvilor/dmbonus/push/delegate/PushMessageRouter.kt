/*
 * Routes a push message to the code that rewrites it, mainly its deep link. Messages flagged
 * isWebim are returned unchanged. Any other message goes to the first handler in the set whose
 * accepts returns true. If no handler accepts it, or the chosen handler returns null,
 * DeepLinkPushHandler handles it instead.
 */
package ru.melvilor.dmbonus.push.delegate

import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.push.delegate.pushmessagehandler.DeepLinkPushHandler
import ru.melvilor.dmbonus.push.delegate.pushmessagehandler.PushMessageHandler

/**
 * Роутер сообщений push-уведомлений
 */
class PushMessageRouter(
    private val handlers: Set<PushMessageHandler>,
    private val defaultHandler: DeepLinkPushHandler
) : PushRouter {

    /**
     * Определяет необходимый обработчик для сообщения
     */
    suspend fun route(message: PushMessage): PushMessage? {
        return when {
            // Webim messages skip every handler, so their deepLink is left as it arrived.
            message.isWebim -> {
                message
            }
            else -> {
                // find follows the Set's iteration order, so when more than one handler accepts a
                // message, that order decides which one runs.
                handlers.find { it.accepts(message) }?.run {
                    this.handle(message)
                } ?: defaultHandler.handle(message)
            }
        }
    }

}
