/*
 * Handles a successful suggestions load: it clears the geocoding spinner, stores the list and
 * rebuilds it, then reports success to monitoring. The suggestions are stored before
 * updateSuggestions runs so the rebuilt list and empty state reflect them.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * onNext(suggestions) of the suggestions subscription.
 */
class SuggestionsConsumer(
    private val owner: CourierAddressViewModel,
) : Consumer<List<Address>> {
    override fun accept(loadedSuggestions: List<Address>) {
        owner.geocodingState = RequestState.Idle
        owner.updateAddressField()
        owner.suggestions = loadedSuggestions
        owner.updateSuggestions()
        // A null throwable makes logMonitoringError send a plain message instead of an error
        // message.
        owner.logMonitoringError("cart_address_suggestions", null)
    }
}
