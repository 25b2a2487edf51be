/*
 * Mirrors the favorite courier address stream into the view model's suggestion list. collect has
 * the return type Nothing, so it never returns normally and occupies the calling coroutine for as
 * long as it runs. Each emitted list fully replaces suggestionsFlow's value with one map item per
 * address. Each item's click goes through CourierAddressSaver into AddressSelectedHandler.
 */
package ru.melvilor.dmbonus.basemaps.courier

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.mapper.CourierAddressSaver
import ru.melvilor.dmbonus.basemaps.mapper.EmptyMapFilter
import ru.melvilor.dmbonus.domain.favoritecourieraddress.model.FavoriteAddress
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem

class FavoriteAddressesCollector(private val viewModel: CourierAddressViewModel) {

    suspend fun collect(): Nothing = viewModel.favoriteCourierAddressInteractor.addresses.collect(FavoriteAddressesEmitter(viewModel))

    class FavoriteAddressesEmitter(private val viewModel: CourierAddressViewModel) :
        FlowCollector<List<FavoriteAddress>> {

        override suspend fun emit(value: List<FavoriteAddress>) {
            // An empty emission clears the suggestions, because the list is replaced rather than
            // merged.
            viewModel.suggestionsFlow.value = value.map { favoriteAddress ->
                MapFilterItem.State(
                    id = favoriteAddress.userAddressModel.id.orEmpty(),
                    title = with(favoriteAddress.userAddressModel) {
                        // Example: street "Main", house "5" and apartment " " give "Main, 5",
                        // because a blank apartment is skipped; apartment "12" instead gives
                        // "Main, 5, 12".
                        buildString {
                            street?.let { append(it) }
                            house?.let { append(", $it") }
                            apartment?.takeUnless { it.isBlank() }?.let { append(", $it") }
                        }
                    },
                    count = 0,
                    filter = EmptyMapFilter(),
                    onMap = true,
                    selected = false,
                    clickAction = CourierAddressSaver(AddressSelectedHandler(viewModel), favoriteAddress)
                )
            }
        }
    }
}
