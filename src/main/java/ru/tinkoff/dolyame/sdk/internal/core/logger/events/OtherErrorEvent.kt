package ru.tinkoff.dolyame.sdk.internal.core.logger.events

internal class OtherErrorEvent(
    val message: String,
    val error: Throwable,
) : DolyameEvent() {
    /**
     * The message is returned as given, with no URL or stage appended.
     */
    override fun f(): String = message
    override fun c(): Throwable = error
    override fun g(): String = "other"
    /**
     * Always null for this event.
     */
    override fun i(): String? = null
}
