/*
 * Loads the delivery-conditions content from the UI API and maps it into an
 * OrderReturnConditionsContent with three sections: fitting, partial checkout and refund. In each
 * section, the available and unavailable parts go through toReturnConditions. The unavailable part
 * of refund is split further into courier and pos.
 */
package ru.melvilor.dmbonus.data.order

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.data.order.mapper.ReturnConditionsMapper.toReturnConditions
import ru.melvilor.dmbonus.domain.orders.model.OrderReturnConditionsContent

class ReturnConditionsLoader(private val repository: OrderRepository) : suspend (CoroutineScope) -> OrderReturnConditionsContent {

    override suspend fun invoke(scope: CoroutineScope): OrderReturnConditionsContent {
        val result = repository.uiApiV2.getOrderReturnConditionsContent("namespace:delivery_conditions")
        // Safe calls pass a null result or section down the chain, so toReturnConditions receives
        // null for every part missing from the response.
        val fitting = result?.fitting
        val fittingModel = OrderReturnConditionsContent.BaseContent(
                toReturnConditions(fitting?.available),
                toReturnConditions(fitting?.unavailable),
        )
        val partialCheckout = result?.partialCheckout
        val partialModel = OrderReturnConditionsContent.BaseContent(
                toReturnConditions(partialCheckout?.available),
                toReturnConditions(partialCheckout?.unavailable),
        )

        val refund = result?.refund
        val refundModel = OrderReturnConditionsContent.RefundContent(
                toReturnConditions(refund?.available),
                OrderReturnConditionsContent.RefundInformation(
                        toReturnConditions(refund?.unavailable?.courier),
                        toReturnConditions(refund?.unavailable?.pos),
                ),
        )

        return OrderReturnConditionsContent(fittingModel, partialModel, refundModel)
    }
}
