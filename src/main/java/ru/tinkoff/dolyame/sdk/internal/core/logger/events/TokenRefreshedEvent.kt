/*
 * A Success event, so DolyameEvent.priority logs it at Log.INFO with a null errorCode parameter.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.events

/** The access token was refreshed. */
internal object TokenRefreshedEvent : DolyameEvent() {
    override fun level(): Level = Level.Success
    override fun tag(): String = "info"
    override fun message(): String = "Token refreshed"
    override fun action(): String = "refresh"
}
