package ru.tinkoff.dolyame.sdk.internal.model

/**
 * The stage of a bid, as the bid page reports it when it closes (WebViewBidInfoParser).
 *
 * BidFlowCoordinatorImpl branches by ordinal: 0, 1, 2, 9 and 10 finish the flow (the host gets
 * success), 6 alone fails it, the others only close the screen. The order is derived from that:
 * the paid and payment stages (and pending, which waits for the partner's notification) finish,
 * a failed payment fails, new, filling, rejections, cancel, timeout and unknown close. It is a
 * guess where the callers say no more (the relative order inside each group).
 */
internal enum class BidStage {
    PAYMENT,
    PAID,
    INSTALLMENT,
    NEW,
    FILLING,
    REJECTED,
    PAYMENT_FAIL,
    CANCELED,
    ERROR_TIMEOUT,
    PAYMENT_WITHOUT_INSTALLMENT,
    PENDING,
    REJECTED_LIMIT_DETAILED,
    REJECTED_LIMIT,
    REJECTED_OVERDUE,
    REJECTED_QUANTITIES,
    UNKNOWN
}
