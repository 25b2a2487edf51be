package ru.tinkoff.dolyame.sdk.internal.core.logger.events

/** The confirmation code was exchanged for a session. */
internal object LoginSucceededEvent : DolyameEvent() {
    override fun level(): Level = Level.Success
    override fun tag(): String = "info"
    override fun message(): String = "Login succeeded"
    override fun action(): String = "login"
}
