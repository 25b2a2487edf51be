/*
 * Success-level "info" event with action "close" whose message names the given bid stage.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.events

import ru.tinkoff.dolyame.sdk.internal.model.BidStage

internal class SdkClosedEvent(stage: BidStage) : DolyameEvent() {
    override fun level(): Level = Level.Success
    override fun tag(): String = "info"
    private val message: String = "SDK closed, stage: $stage"
    override fun message(): String = message
    override fun action(): String = "close"
}
