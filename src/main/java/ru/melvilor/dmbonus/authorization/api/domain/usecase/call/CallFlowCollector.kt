package ru.melvilor.dmbonus.authorization.api.domain.usecase.call

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.call.CallRegionParams
import ru.melvilor.dmbonus.authorization.domain.usecase.call.FetchRegionIso

/**
 * Flow block that runs [FetchRegionIso] on the use case's dispatcher and emits its result.
 */
public class CallFlowCollector(private val useCase: CallRegionParams) {

    public suspend operator fun invoke(value: FlowCollector<Any?>) {
        // The fetch runs on the use case's dispatcher, but emit happens after returning to the
        // collector's own context, as flow requires.
        value.emit(withContext(useCase.dispatcher) { FetchRegionIso(useCase).fetch() })
    }
}
