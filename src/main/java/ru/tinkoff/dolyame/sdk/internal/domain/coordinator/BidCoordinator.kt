package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** Creates the bid, opens its link and ends the flow on the web page's close message. */
internal interface BidCoordinator {
    suspend fun processBid(sdkClosedEventMessage: String)
    suspend fun handleBidLink()
}
