/*
 * Wraps a completed-orders DAO, exposed as the public dao property, and accepts an
 * OrderMapperHelper at construction.
 */
package ru.melvilor.dmbonus.data.order

import ru.melvilor.dmbonus.data.order.mapper.OrderMapperHelper
import ru.melvilor.dmbonus.db.dao.CompleteOrdersDaoContract

class OrderLocalSource(
        val dao: CompleteOrdersDaoContract,
        completeOrderModelMapper: OrderMapperHelper
)
