/*
 * Turns a backend order status string, an optional sub-status string and the delivery type into
 * one of a small set of display states. `from` first runs the raw string through
 * `normalizeStatus`, then finds the matching `OrderStatusModel` and `OrderSubStatusModel` entries
 * by `nameFromApi`. It tries the delivery-independent mapping in `commonStatus` and falls back to
 * the mapping for the given `DeliveryGlobalType` only when that returns null. A status string with
 * no matching entry becomes a null model, which every per-type mapping turns into `InProcessing`.
 * `normalizeForNotPayedStatus` can then replace an order's stored status with `WaitingPayment`.
 */
package ru.melvilor.dmbonus.model.order

import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.utils.time.DateUtils2

/**
 * Each display state is a singleton object, so a `when` over `OrderStatus` with a branch per
 * object needs no else.
 */
sealed interface OrderStatus {
    data object Cancelling : OrderStatus
    data object PartialReady : OrderStatus
    data object InProcessing : OrderStatus
    data object InWork : OrderStatus
    data object UnCall : OrderStatus
    data object CourierShipping : OrderStatus
    data object CourierPickUp : OrderStatus
    data object Ready : OrderStatus
    data object WaitingPayment : OrderStatus
    data object Confirmation : OrderStatus
    data object Cancelled : OrderStatus
    data object Resolved : OrderStatus
    data object SearchForCourier : OrderStatus
    data object Shipped : OrderStatus
    data object Returned : OrderStatus

    companion object {
        /**
         * Returns null for every status not listed, null input included, and that null is what
         * makes `from` use the per-delivery-type mapping. For example, SHIPPED gives null here,
         * and for POS `posStatus` then turns it into `Shipped`.
         */
        private fun commonStatus(status: OrderStatusModel?): OrderStatus? {
            return when (status) {
                OrderStatusModel.DRAFT, OrderStatusModel.NEW -> InProcessing
                OrderStatusModel.PROCESSED -> InWork
                OrderStatusModel.UNCALL -> UnCall
                OrderStatusModel.WAITING -> Confirmation
                OrderStatusModel.AWAITING_PAYMENT -> WaitingPayment
                OrderStatusModel.CANCELLING -> Cancelling
                OrderStatusModel.ORDER_CLOSED, OrderStatusModel.CANCELLED -> Cancelled
                OrderStatusModel.DELIVERED -> Resolved
                else -> null
            }
        }

        /**
         * Any status not listed, including a null model from an unknown string, is shown as
         * `InProcessing`.
         */
        private fun posStatus(status: OrderStatusModel?): OrderStatus {
            return when (status) {
                OrderStatusModel.RETURNED_FOR_REVISION,
                OrderStatusModel.APPROVED,
                OrderStatusModel.PACKED,
                OrderStatusModel.READY_TO_PACKING -> InWork

                OrderStatusModel.SHIPPED -> Shipped
                OrderStatusModel.READY_FOR_ISSUANCE -> Ready
                OrderStatusModel.REALIZATION,
                OrderStatusModel.PARTIAL_REALIZATION,
                OrderStatusModel.REALIZATION_AND_RETURN,
                OrderStatusModel.REALIZATION_AND_OTHERS,
                OrderStatusModel.PARTIAL_RETURN -> Resolved

                OrderStatusModel.RETURNED -> Returned
                else -> InProcessing
            }
        }

        /**
         * Unlike POS, MOVED_TO_RETAIL and NOT_DELIVERED_TO_STORE count as cancelled here, and
         * RETURNED is not listed, so a returned pickup order falls through to `InProcessing`.
         */
        private fun pickupStatus(status: OrderStatusModel?): OrderStatus {
            return when (status) {
                OrderStatusModel.RETURNED_FOR_REVISION,
                OrderStatusModel.APPROVED,
                OrderStatusModel.READY_TO_PACKING,
                OrderStatusModel.PACKED -> InWork

                OrderStatusModel.MOVED_TO_RETAIL,
                OrderStatusModel.NOT_DELIVERED_TO_STORE -> Cancelled

                OrderStatusModel.SHIPPED -> Shipped
                OrderStatusModel.READY_FOR_ISSUANCE -> Ready
                OrderStatusModel.REALIZATION,
                OrderStatusModel.PARTIAL_REALIZATION -> Resolved

                OrderStatusModel.PARTIALLY_READY_FOR_ISSUANCE -> PartialReady
                else -> InProcessing
            }
        }

        /**
         * In-store orders use their own IN_STORE and IN_STORE_PARTIALLY_COMPLETED values, and
         * SHIPPED is not listed, so it falls through to `InProcessing`.
         */
        private fun instoreStatus(status: OrderStatusModel?): OrderStatus {
            return when (status) {
                OrderStatusModel.IN_STORE -> InWork
                OrderStatusModel.MOVED_TO_RETAIL -> Cancelled
                OrderStatusModel.READY_FOR_ISSUANCE -> Ready
                OrderStatusModel.IN_STORE_PARTIALLY_COMPLETED -> PartialReady
                OrderStatusModel.REALIZATION,
                OrderStatusModel.PARTIAL_REALIZATION -> Resolved
                else -> InProcessing
            }
        }

        /**
         * Same grouping as POS, except SHIPPED becomes `CourierShipping` instead of `Shipped` and
         * READY_FOR_ISSUANCE is not listed.
         */
        private fun courierStatus(status: OrderStatusModel?): OrderStatus {
            return when (status) {
                OrderStatusModel.REALIZATION,
                OrderStatusModel.PARTIAL_REALIZATION,
                OrderStatusModel.REALIZATION_AND_RETURN,
                OrderStatusModel.REALIZATION_AND_OTHERS,
                OrderStatusModel.PARTIAL_RETURN -> Resolved

                OrderStatusModel.RETURNED_FOR_REVISION,
                OrderStatusModel.APPROVED,
                OrderStatusModel.PACKED,
                OrderStatusModel.READY_TO_PACKING -> InWork

                OrderStatusModel.SHIPPED -> CourierShipping
                OrderStatusModel.RETURNED -> Returned
                else -> InProcessing
            }
        }

        /**
         * For next-day delivery, store readiness (READY_FOR_ISSUANCE, PACKED) still counts as work
         * in progress, and IN_STORE_PARTIALLY_COMPLETED is shown as courier shipping.
         */
        private fun nextDayStatus(status: OrderStatusModel?): OrderStatus {
            return when (status) {
                OrderStatusModel.IN_STORE,
                OrderStatusModel.READY_FOR_ISSUANCE,
                OrderStatusModel.PACKED,
                OrderStatusModel.PARTIALLY_READY_FOR_ISSUANCE -> InWork

                OrderStatusModel.MOVED_TO_RETAIL -> Cancelled

                OrderStatusModel.IN_STORE_PARTIALLY_COMPLETED,
                OrderStatusModel.SHIPPED -> CourierShipping

                OrderStatusModel.REALIZATION,
                OrderStatusModel.PARTIAL_REALIZATION,
                OrderStatusModel.REALIZATION_AND_RETURN,
                OrderStatusModel.REALIZATION_AND_OTHERS,
                OrderStatusModel.PARTIAL_RETURN -> Resolved

                OrderStatusModel.RETURNED -> Returned
                else -> InProcessing
            }
        }

        private fun expressStatus(
            globalType: DeliveryGlobalType,
            status: OrderStatusModel?,
            subStatus: OrderSubStatusModel?,
        ): OrderStatus {
            // This check must come before the `when`, which maps REALIZATION to `Resolved`.
            // Example: LAST_MILE, REALIZATION and RECEIVED_COURIER give `CourierShipping`, while
            // the same status and sub-status with EXPRESS give `Resolved`.
            if (globalType == DeliveryGlobalType.LAST_MILE || globalType == DeliveryGlobalType.SUPER_EXPRESS) {
                if (status == OrderStatusModel.REALIZATION && subStatus == OrderSubStatusModel.RECEIVED_COURIER) return CourierShipping
            }
            return when (status) {
                OrderStatusModel.MOVED_TO_RETAIL -> Cancelled

                OrderStatusModel.IN_STORE -> InWork

                OrderStatusModel.SHIPPED -> CourierShipping

                OrderStatusModel.REALIZATION,
                OrderStatusModel.PARTIAL_REALIZATION,
                OrderStatusModel.REALIZATION_AND_RETURN,
                OrderStatusModel.REALIZATION_AND_OTHERS,
                OrderStatusModel.PARTIAL_RETURN -> Resolved

                OrderStatusModel.RETURNED -> Returned
                // For express types, goods that are ready or partly ready mean a courier is still
                // being looked for.
                OrderStatusModel.READY_FOR_ISSUANCE,
                OrderStatusModel.IN_STORE_PARTIALLY_COMPLETED,
                OrderStatusModel.PARTIALLY_READY_FOR_ISSUANCE -> SearchForCourier

                OrderStatusModel.AWAITING_ADDITIONAL_PAYMENT -> WaitingPayment
                OrderStatusModel.AWAITING_CONFIRMATION -> InProcessing
                OrderStatusModel.COURIER_SELECTED -> CourierPickUp
                else -> InProcessing
            }
        }

        /**
         * `status` is normalized before lookup, so a valid cancellation date overrides it, while
         * `subStatus` is only read on the express paths.
         */
        fun from(
            status: String,
            subStatus: String?,
            deliveryGlobalType: DeliveryGlobalType,
            customerCancellationDate: String?,
        ): OrderStatus {
            // If no entry's `nameFromApi` equals the normalized string, `orderStatus` is null, and
            // the mappings below handle that case.
            val orderStatus = normalizeStatus(status, customerCancellationDate)
                .let { orderStatusFromApi -> OrderStatusModel.entries.find { it.nameFromApi == orderStatusFromApi } }
            val orderSubStatus = OrderSubStatusModel.entries.find { it.nameFromApi == subStatus }
            // `commonStatus` wins for every delivery type, so for example DELIVERED is always
            // `Resolved`. The `when` is used as an expression with no else, so adding a
            // `DeliveryGlobalType` value needs a branch here before the code compiles.
            return commonStatus(orderStatus)
                ?: when (deliveryGlobalType) {
                    DeliveryGlobalType.POS -> posStatus(orderStatus)
                    DeliveryGlobalType.PICKUP -> pickupStatus(orderStatus)
                    DeliveryGlobalType.INSTORE -> instoreStatus(orderStatus)
                    DeliveryGlobalType.COURIER -> courierStatus(orderStatus)
                    DeliveryGlobalType.NEXTDAY -> nextDayStatus(orderStatus)
                    DeliveryGlobalType.LAST_MILE,
                    DeliveryGlobalType.EXPRESS_COURIER,
                    DeliveryGlobalType.SUPER_EXPRESS,
                    DeliveryGlobalType.EXPRESS -> expressStatus(deliveryGlobalType, orderStatus, orderSubStatus)
                }
        }

        /**
         * Для заказов с неудачной онлайн-оплатой, которые ещё не завершены, возвращает статус ожидания оплаты,
         * иначе текущий статус заказа
         */
        fun normalizeForNotPayedStatus(order: Order) = if (order.isOnlinePayFailed && !order.isResolved) {
            // The `isResolved` check keeps finished orders on their own final state even after a
            // failed online payment.
            WaitingPayment
        } else {
            order.orderStatus
        }

        /** Если указана корректная дата отмены с бэка и находимся не в статусе cancelling, то отображаем статус CANCELLED
            иначе возвращаем статус с бэка (или NEW, если его нет)
         */
        fun normalizeStatus(statusStr: String?, customerCancellationDate: String?): String {
            // The date must be non-empty and must also parse through `DateUtils2.parseAnyDate`. A
            // date string that fails to parse is ignored, and the backend status is kept.
            return if (!customerCancellationDate.isNullOrEmpty() && DateUtils2.parseAnyDate(customerCancellationDate) != null) {
                // An order already in CANCELLING keeps that value, so a cancellation still in
                // progress is not shown as finished.
                if (statusStr == OrderStatusModel.CANCELLING.nameFromApi) {
                    OrderStatusModel.CANCELLING.nameFromApi
                } else {
                    OrderStatusModel.CANCELLED.nameFromApi
                }
            } else {
                // With no usable cancellation date, a null status becomes the NEW value, which
                // `commonStatus` later maps to `InProcessing`.
                statusStr ?: OrderStatusModel.NEW.nameFromApi
            }
        }
    }
}
