package ru.tinkoff.dolyame.sdk.internal.core.logger.events

import ru.tinkoff.dolyame.sdk.internal.model.BidStage

/**
 * DolyameLogger compares tag() with "ondemand", so "info" events go through the regular filter.
 */
internal class BidCreatedEvent(val bidStage: BidStage) : DolyameEvent() {
    override fun level(): Level = Level.Success
    override fun tag(): String = "info"
    override fun action(): String = "create"
    override fun message(): String = "Bid created, stage: $bidStage"
}
