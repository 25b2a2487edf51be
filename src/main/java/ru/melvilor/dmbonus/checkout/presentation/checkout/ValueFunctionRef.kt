/*
 * Gets the collector and error from the authorization flow's catch and passes both to noOp.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.utils.noOp

object ValueFunctionRef {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        noOp(collector, error)
    }
}
