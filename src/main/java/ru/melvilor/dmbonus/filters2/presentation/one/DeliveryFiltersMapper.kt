/*
 * Maps each delivery filters model to a Single of two goods lists, the initial one and the
 * filtered one. It first writes the filters into the view model's goods filter, then builds both
 * requests from shared view model state and zips them with GoodsListPairFunction. The filter
 * update must come first so the filtered request sees it.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class DeliveryFiltersMapper(
    private val viewModel: FiltersSecondOneViewModel,
    private val noInitialGoods: Boolean,
    private val replace: Boolean,
): Function<DeliveryFiltersModel, SingleSource<Pair<GoodsList, GoodsList>>> {

    override fun apply(deliveryFilters: DeliveryFiltersModel): SingleSource<Pair<GoodsList, GoodsList>> {
        val goodsFilter = viewModel.goodsFilter
        val lazyStore = viewModel.lazyStore
        // Runs before either request is built so the filtered load uses the new delivery settings;
        // the store list is left unchanged.
        goodsFilter.applyDeliveryFilters(
            deliveryFiltersModel = deliveryFilters,
            userRegionDmId = viewModel.locationRepository.getRegionDmId(),
            needStoreListChange = false
        )

        // The delivery address and the delivery speed field are both sent only when lazyStore is
        // true.
        val deliveryAddress = if (lazyStore.value) viewModel.dmPreferences.requiredAddressData else null

        // Builds a comma-joined string; with lazyStore false it is
        // meta.filter.info,meta.filters.top_categories,meta.filters.subcategories.
        val infoRequiredFields = listOfNotNull(
            "meta.filter.info",
            "meta.filters.top_categories",
            "meta.filters.subcategories",
            "meta.filters.delivery_speed".takeIf { lazyStore.value },
        ).joinToString(",")

        // With noInitialGoods, the first page of 20 items at offset 0 is fetched on the IO
        // dispatcher using goodsFilterInitial. Otherwise the cached initialGoodsList is reused,
        // and if none is cached the Single fails, which fails the whole zip.
        val disposableInitialGoodsObservable = if (noInitialGoods) {
            rxSingle(Dispatchers.IO) {
                val priceParams = viewModel.getPersonalPriceParamsInteractor.loadPersonalPriceParams()
                viewModel.getGoodsListUseCase.applyExperimentFilters(
                    regionIso = viewModel.regionsRepository.getCurrentRegion().iso,
                    limit = 20,
                    offset = 0,
                    goodsFilter = viewModel.goodsFilterInitial,
                    search = viewModel.goodsFilterInitial.search.orEmpty(),
                    coinsReward = emptySet(),
                    infoRequiredFields = infoRequiredFields,
                    showPersonalPrice = priceParams.isShowPersonalPrice,
                    userSegment = priceParams.userSegment,
                    deliveryAddress = deliveryAddress,
                )
            }
        } else {
            viewModel.initialGoodsList?.let {
                Single.just(it)
            } ?: Single.error(RuntimeException())
        }

        // The filtered list is loaded by LoadGoodsCoroutine2, with replace passed as the
        // promo-filter-changed flag.
        val disposableGoodsListObservable = rxSingle(Dispatchers.IO) {
            LoadGoodsCoroutine2(
                viewModel = viewModel,
                infoRequiredFields = infoRequiredFields,
                deliveryAddress = deliveryAddress,
                isPromoFilterChanged = replace
            )()
        }

        // zip emits the pair only after both Singles succeed; if either one fails, that error is
        // emitted instead.
        return Single.zip(
            disposableInitialGoodsObservable,
            disposableGoodsListObservable,
            GoodsListPairFunction
        )
    }
}
