package ru.tinkoff.dolyame.sdk.internal.core.logger.events

import ru.tinkoff.dolyame.sdk.internal.model.BidStage

internal class SdkClosedEvent(stage: BidStage) : androidx.privacysandbox.ads.adservices.topics.d() {
    override fun h(): Level = Level.Success
    override fun g(): String = "info"
    /**
     * The stage is turned into text once, at construction.
     */
    private val message: String = "SDK closed, stage: $stage"
    override fun f(): String = message
    override fun d(): String = "close"
}
