/*
 * Converts a nullable information response into the domain information model; a null response,
 * title or description each become an empty string.
 */
package ru.melvilor.dmbonus.data.order.mapper

import ru.melvilor.dmbonus.domain.orders.model.OrderReturnConditionsContent
import ru.melvilor.dmbonus.network.orders.model.OrderReturnConditionsContentResponse

object ReturnConditionsMapper {

    fun toReturnConditions(information: OrderReturnConditionsContentResponse.Information?) = OrderReturnConditionsContent.Information(
            title = information?.title.orEmpty(),
            description = information?.description.orEmpty(),
    )

}
