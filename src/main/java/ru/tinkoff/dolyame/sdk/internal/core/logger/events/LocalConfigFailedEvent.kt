package ru.tinkoff.dolyame.sdk.internal.core.logger.events

/** The saved config could not be read either. */
internal class LocalConfigFailedEvent : DolyameEvent() {
    override fun tag(): String = "other"
    override fun message(): String = "Local config loading failed"
    override fun action(): String = "config"
}
