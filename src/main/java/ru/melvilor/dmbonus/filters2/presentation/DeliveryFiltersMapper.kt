/*
 * Maps delivery filter settings to a pair of goods lists. It writes the filters into the view
 * model's goodsFilter, builds the meta field list, and starts two loads whose results Single.zip
 * combines into a Pair. The first list is loaded remotely or taken from the cached
 * initialGoodsList, depending on useRemoteSource.
 */
package ru.melvilor.dmbonus.filters2.presentation

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class DeliveryFiltersMapper(
    private val viewModel: FiltersSecondViewModel,
    private val useRemoteSource: Boolean
) : Function<DeliveryFiltersModel, Single<Pair<GoodsList, GoodsList>>> {

    override fun apply(deliveryFilters: DeliveryFiltersModel): Single<Pair<GoodsList, GoodsList>> {
        val filterTag = viewModel.goodsFilter
        val displayAddressEnable = viewModel.isRequiredAddressEnabled

        // Updates goodsFilter in place, with the current location, before either request is built.
        filterTag.applyDeliveryFilters(deliveryFilters, viewModel.locationRepository.getLocation(), false)
        // The required-address value goes to the loaders only when the address toggle is on;
        // otherwise they get null.
        val deliveryType = if (displayAddressEnable.value) {
            viewModel.dmPreferences.getRequiredAddress()
        } else {
            null
        }
        // Example: with the toggle off this yields
        // "meta.filter.info,meta.filters.top_categories,meta.filters.subcategories", because
        // listOfNotNull drops the null fourth entry.
        val meta = listOfNotNull(
            "meta.filter.info",
            "meta.filters.top_categories",
            "meta.filters.subcategories",
            if (displayAddressEnable.value) "meta.filters.delivery_speed" else null
        ).joinToString(",")

        val recentGoods: Single<GoodsList> = if (useRemoteSource) {
            rxSingle(
                Dispatchers.Default,
                LoadGoodsWithInitialFilterCoroutine(viewModel, meta, deliveryType)
            )
        } else {
            // With no remote source and no cached list, this Single fails, and so the whole zip
            // fails.
            viewModel.initialGoodsList?.let {
                Single.just(it)
            } ?: Single.error(RuntimeException())
        }

        return Single.zip(
            recentGoods,
            rxSingle(
                Dispatchers.Default,
                LoadGoodsWithFilterCoroutine(viewModel, meta, deliveryType)
            ),
            GoodsListPairCombiner.instance
        )
    }
}
