package ru.tinkoff.dolyame.sdk.internal.model

/** The scoring status of a bid (ScoringStatusResponse). */
internal enum class BidStatus2 {
    PENDING,
    REJECTED,
    APPROVED,
    TIMEOUT
}
