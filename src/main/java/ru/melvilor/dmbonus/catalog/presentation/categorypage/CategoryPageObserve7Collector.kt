/*
 * Wraps a lambda as a FlowCollector of nullable express-promo states, and emit passes nulls
 * through as well, so the lambda must handle them.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem

internal class ExpressPromoStateCollector(private val func: (ExpressPromoItem.State?) -> Unit) :
    FlowCollector<ExpressPromoItem.State?> {
    override suspend fun emit(value: ExpressPromoItem.State?) {
        func(value)
    }
}
