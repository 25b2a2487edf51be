/*
 * Loads the order-cancellation texts from the UI API and builds an OrderCancelTextModel. Five
 * cancel messages, one per special delivery kind plus a default, go through CancelMessageMapper.
 * The paid-order notice strings and cancellingNotifyForVanta fall back to empty strings when any
 * step of their path is null.
 */
package ru.melvilor.dmbonus.data.order

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.cabinet.presentation.bonus.about.CancelMessageMapper
import ru.melvilor.dmbonus.model.order.CancelMessages
import ru.melvilor.dmbonus.model.order.CancelNotifyForPaidModel
import ru.melvilor.dmbonus.model.order.OrderCancelTextModel

class CancelTextModelLoader(private val repository: OrderRepository) : suspend (CoroutineScope) -> OrderCancelTextModel {

    override suspend fun invoke(scope: CoroutineScope): OrderCancelTextModel {
        val response = repository.uiApiV2.getOrderCancelText()
        // The arguments must follow the CancelMessages constructor order: courier, instore,
        // pickup, pos, default. All five have the same type, so swapping two would mislabel
        // messages without a compile error.
        val cancelMessages = CancelMessages(
                CancelMessageMapper.toCancelMessage(response.orders?.cancelMessage?.specialCourier),
                CancelMessageMapper.toCancelMessage(response.orders?.cancelMessage?.specialInstore),
                CancelMessageMapper.toCancelMessage(response.orders?.cancelMessage?.specialPickup),
                CancelMessageMapper.toCancelMessage(response.orders?.cancelMessage?.specialPos),
                CancelMessageMapper.toCancelMessage(response.orders?.cancelMessage?.default))
        val paidModel = CancelNotifyForPaidModel(
                response.orders?.cancelNotifyForPaid?.common.orEmpty(),
                response.orders?.cancelNotifyForPaid?.ru.orEmpty())
        val cancellingNotifyForVanta = response.orders?.cancellingNotifyForVanta.orEmpty()
        return OrderCancelTextModel(cancelMessages, paidModel, cancellingNotifyForVanta)
    }
}
