/*
 * Runs after a location is saved. It reports the current region's ISO code to analytics and
 * empties the cached all-shop and favorite-shop id collections. Only when nav.pop() returns true
 * does it set three exchanger values to true, under keys for post-save actions and promo updates.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

internal class SaveLocationConsumer<T : Any> constructor(private val viewModel: SelectLocationViewModel) : Consumer<T> {
    override fun accept(it: T) {
        // Only DeliveryFiltersModel is expected here. Any other value throws on this cast.
        it as DeliveryFiltersModel

        val galvenorApi = viewModel.galvenorAnalytics
        val exchanger = viewModel.exchanger
        galvenorApi.updateAreaInfo(viewModel.regionsRepository.getCurrentRegion().iso)

        viewModel.storesRepository.getAllShopIds().clear()
        viewModel.storesRepository.getFavoriteShopIds().clear()

        if (viewModel.nav.pop()) {
            // The key chosen depends on isOpeningAsRoot().
            exchanger.setValueForKey(true, if (viewModel.isOpeningAsRoot()) "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_ROOT" else "PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
            exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST")
            exchanger.setValueForKey(true, "UPDATE_PROMOS_AFTER_SAVE_LOCATION")
        }
    }
}
