/*
 * Lists seven order stages, declared from CREATED through RESOLVED.
 */
package ru.melvilor.dmbonus.model.order

enum class OrderStage {
    CREATED,
    PENDING,
    DELIVERY,
    COURIER_WAITING,
    COURIER,
    READY,
    RESOLVED,
}
