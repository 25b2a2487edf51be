package ru.tinkoff.dolyame.sdk.internal.core.logger.events

/** The partner's config could not be loaded from the server. */
internal class RemoteConfigFailedEvent(private val cause: Throwable) : DolyameEvent() {
    override fun tag(): String = "other"
    override fun message(): String = "Remote config loading failed"
    override fun action(): String = "config"
    override fun throwable(): Throwable = cause
}
