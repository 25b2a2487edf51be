package ru.melvilor.dmbonus.push.delegate.pushmessagehandler

import ru.melvilor.dmbonus.model.push.PushMessage

/**
 * A null from handle makes the router use its default handler instead.
 */
interface PushMessageHandler {

    /**
     * Обработать сообщение push-уведомления
     */
    suspend fun handle(message: PushMessage): PushMessage?

    /**
     * Проверяет подходит ли обработчику сообщение
     */
    fun accepts(message: PushMessage): Boolean
}
