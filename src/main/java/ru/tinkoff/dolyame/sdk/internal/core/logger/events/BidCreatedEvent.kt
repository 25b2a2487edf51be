package ru.tinkoff.dolyame.sdk.internal.core.logger.events

import ru.tinkoff.dolyame.sdk.internal.model.BidStage

/**
 * DolyameLogger compares g() with "ondemand", so "info" events go through the regular filter.
 */
internal class BidCreatedEvent(val bidStage: BidStage) : androidx.privacysandbox.ads.adservices.topics.d() {
    override fun h(): Level = Level.Success
    override fun g(): String = "info"
    override fun d(): String = "create"
    override fun f(): String = "Bid created, stage: $bidStage"
}
