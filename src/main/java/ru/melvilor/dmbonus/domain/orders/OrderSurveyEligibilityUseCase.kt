package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.model.order.Order

/**
 * Says whether the main page's survey block asks about this order: a resolved order that has no
 * survey answered yet.
 */
class OrderSurveyEligibilityUseCase {

    fun execute(order: Order): Boolean = order.needShowSurvey
}
