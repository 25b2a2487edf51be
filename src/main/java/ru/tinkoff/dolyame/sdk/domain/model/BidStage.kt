/*
 * Names the stages a bid can be in, including an UNKNOWN value.
 */
package ru.tinkoff.dolyame.sdk.domain.model

/**
 * Статус заявки
 */
enum class BidStage {

    FILLING,
    PAYMENT,
    NEW,
    REJECTED,
    CANCELED,
    PAYMENT_FAIL,
    PAID,
    UNKNOWN,
    PENDING
}
