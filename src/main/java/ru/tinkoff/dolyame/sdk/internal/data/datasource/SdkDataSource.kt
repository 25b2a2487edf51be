package ru.tinkoff.dolyame.sdk.internal.data.datasource

import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase
import ru.tinkoff.dolyame.sdk.internal.model.Bid
import ru.tinkoff.dolyame.sdk.internal.model.BidStatus

/** The bid service: creates the purchase's bid and reads the bid page's closing event. */
internal interface SdkDataSource {
    suspend fun createBid(purchase: DolyamePurchase): Bid

    fun parseWebViewBidEvent(json: String): BidStatus
}
