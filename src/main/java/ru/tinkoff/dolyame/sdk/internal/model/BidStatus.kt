package ru.tinkoff.dolyame.sdk.internal.model

/** What the bid page reports when it closes: the stage the bid reached. */
internal data class BidStatus(val kind: BidStage)
