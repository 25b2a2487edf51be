package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** Creates the bid, opens its link and ends the flow on the web page's close message. */
internal interface BidCoordinator {
    suspend fun processBid(sdkClosedEventMessage: String)
    suspend fun handleBidLink()
    /** The flow fails with [e] (the session lost): the error dialog decides what follows. */
    suspend fun switchOnError(e: Throwable)
}
