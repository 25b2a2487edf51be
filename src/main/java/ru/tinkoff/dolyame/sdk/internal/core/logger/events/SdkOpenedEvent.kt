package ru.tinkoff.dolyame.sdk.internal.core.logger.events

/** DolyameActivity opened the SDK for a purchase. */
internal object SdkOpenedEvent : DolyameEvent() {
    override fun level(): Level = Level.Success
    override fun tag(): String = "info"
    override fun message(): String = "SDK opened"
    override fun action(): String = "open"
}
