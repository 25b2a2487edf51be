package ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource

import java.util.concurrent.atomic.AtomicReference
import ru.tinkoff.dolyame.sdk.internal.model.Bid

/** The bid created in this session (null before creation and after logout). */
internal class BidDataSource {
    val currentBid = AtomicReference<Bid?>(null)

    fun setBid(bid: Bid) = currentBid.set(bid)
}
