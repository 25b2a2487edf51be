/*
 * Typed payment status of an order: awaiting, failed or success.
 */
package ru.melvilor.dmbonus.model.payment

enum class OrderPaymentStatus {
    AWAITING, FAILED, SUCCESS
}
