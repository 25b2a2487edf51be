/*
 * Hands each emitted list of helper models straight to the holder's helpersAdapter through submit.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

class HelpersListCollector(
    private val helpersHolder: HelpersHolder,
) : FlowCollector<List<BaseHelperModel>> {

    override suspend fun emit(value: List<BaseHelperModel>) {
        helpersHolder.helpersAdapter.submit(value)
    }
}
