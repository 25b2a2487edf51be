/*
 * Builds one screen page from page-constructor blocks: it picks the block list, loads shelves and
 * goods at the same time, then maps everything into list items for an infinite list. A category
 * filter on the view model swaps the block list for a single listing block; otherwise blocks come
 * from the block delegate's cache or a fresh load. The goods job also changes the view model's
 * filter (the first filter from a listing link, the promo flag), and the code that runs after both
 * awaits reads that filter. So the goods data and the mapping have to be built after the awaits.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import android.net.Uri
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogViewTrackable
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockCallbacks
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockData
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockParams
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockState
import ru.melvilor.dmbonus.pageconstructor.domain.PageConstructorGoodsData

/**
 * reload allows the cached block list to be reused, while perPage and loadMore are passed on to
 * the goods loader and to the end-of-list check.
 */
class LoadCategoriesBlock(
    private val vm: PageConstructorViewModel,
    private val reload: Boolean,
    private val perPage: Int,
    private val loadMore: Boolean
) {
    /**
     * Defined as a CoroutineScope extension, so the two async jobs run as children of the caller's
     * scope, and a failure in either job is rethrown at its await.
     */
    suspend fun CoroutineScope.load(): InfinityState {
        // With a category name in the filter, no blocks are loaded: one enabled Listing is built
        // from the category alias.
        val pageConstructorBlocks = if (vm.goodsFilter?.categoryName != null) {
            val link = "https://www.shop.example/catalog/index/name/" + vm.goodsFilter?.categoryAlias
            listOf(PageConstructorBlock.Listing(enabled = true, link))
        } else {
            val blocksFromCache = vm.blocksDelegate.blocks
            // The cache is used only on reload and only when it holds blocks; a first load always
            // fetches by page alias, in preview mode when the view model asks for it.
            if (reload && blocksFromCache != null) {
                blocksFromCache
            } else {
                vm.blocksDelegate.loadBlocks(vm.pageAlias, isPreview = vm.isPreview)
            }
        }

        // Shelf mapping starts here so it runs alongside the goods loading below.
        val shelvesDeferred = async {
            vm.shelfDelegate.mapShelves(vm.goodsDelegate, reload, pageConstructorBlocks)
        }

        // The sort type is loaded only when lastPage is 0, and a sort type set in the filter takes
        // precedence over it.
        if (vm.lastPage == 0) {
            vm.loadSortType()
        }
        val sortType = vm.goodsFilter?.goodsSortType ?: vm.sortType

        val goodsDeferred = async {
            // Goods load only when an enabled Listing exists; otherwise the deferred gives null.
            pageConstructorBlocks.takeIf { it.isNotEmpty() }
                ?.firstOrNull { it is PageConstructorBlock.Listing && it.enabled }
                ?.let {
                    // Without a filter, build the initial one from the first listing's link
                    if (vm.goodsFilter == null) {
                        pageConstructorBlocks.filterIsInstance<PageConstructorBlock.Listing>()
                            .firstOrNull()
                            ?.url?.let { link ->
                                val url = try {
                                    // If parsing throws, the url is null and no first filter is
                                    // built.
                                    Uri.parse(link)
                                } catch (e: Exception) {
                                    null
                                }
                                url?.let { uri ->
                                    val path = vm.categoryAliasMapper.mapToAlias(uri)
                                    // The filter is built only when the link maps to an alias; the
                                    // deep link handler fills it from the uri, and the current and
                                    // applied filters each get their own deepCopy result.
                                    if (path != null) {
                                        val addressId =
                                            vm.requiredAddressManager.currentState().isAddressRequired
                                        val filter = GoodsFilter(
                                            pageSource = vm.pageAlias,
                                            addressId = addressId
                                        )
                                        vm.deepLinkHandler.openFilterDeeplink(
                                            filter = filter,
                                            deeplink = uri,
                                            pageSource = path
                                        )
                                        vm.setFilter(filter.deepCopy())
                                        vm.appliedFilter = filter.deepCopy()
                                    }
                                }
                            }
                    }

                    vm.prepareFilters()

                    // The request uses a copy carrying the resolved sort type, so the stored
                    // filter keeps its own sort type.
                    val goodsList = vm.goodsLoadDelegate.loadGoods(
                        loadMore = loadMore,
                        perPage = perPage,
                        filter = vm.goodsFilter?.copy(goodsSortType = sortType),
                        bannersDelegate = vm.bannersDelegate
                    )

                    vm.goodsLoadDelegate.firstGoodsList?.meta?.category?.isPromo?.let {
                        // With no filter, the safe-call copy is null, so setFilter receives null.
                        if (vm.goodsFilter == null || it != vm.goodsFilter?.promo) {
                            vm.setFilter(vm.goodsFilter?.copy(promo = it))
                        }
                    }

                    // The category id goes into analytics only when subcategories are enabled.
                    vm.goodsLoadDelegate.category?.let { category ->
                        vm.catalogAnalytics.track(
                            CatalogViewTrackable(
                                category.level.toString(),
                                category.title ?: "",
                                null,
                                if (vm.subCatsDelegate.isEnabled()) vm.goodsFilter?.categoryId else null,
                                AnalyticsPage.UNDEFINED.value,
                                category.alias
                            )
                        )
                    }

                    goodsList
                }
        }

        // Shelves are awaited first, but both jobs have been running since launch.
        val cachedShelvesList = shelvesDeferred.await()
        val goodsList = goodsDeferred.await()

        val blockParams = BlockParams(vm.goodsCache, vm.requestCache)
        val blockData = BlockData(vm)

        val blockState = BlockState(
            vm = vm,
            cachedShelvesList = cachedShelvesList
        ) { rrBlock, blockData ->
            vm.shelfDelegate.createShelfItems(rrBlock, blockData)
        }

        // Reads vm.goodsFilter after the goods job, so any filter updates made by that job are
        // included.
        val goodsData = PageConstructorGoodsData(
            goodsDelegate = vm.goodsDelegate,
            filtersDelegate = vm.filtersDelegate,
            subCatsDelegate = vm.subCatsDelegate,
            bannersDelegate = vm.bannersDelegate,
            deliveryFiltersModel = vm.deliveryFiltersModel,
            detailedFilterEnabledOnPage = vm.currentPage,
            goodsFilter = vm.goodsFilter,
            goodsListDeferred = goodsList,
        )

        val blockCallbacks = BlockCallbacks(vm.goodsDelegate, vm)

        // Component actions are routed to vm.onAction.
        val mappedBlocks: List<Any> = vm.mapper.mapBlocks(
            blocks = pageConstructorBlocks,
            blockParams = blockParams,
            blockData = blockData,
            blockState = blockState,
            pageConstructorGoodsData = goodsData,
            blockCallbacks = blockCallbacks,
            componentsAction = vm::onAction,
            pageSource = AnalyticsPage.CUSTOM_PROMOTION,
        )

        // A missing length counts as 0. With perPage 30 the threshold is 600, so a length of 450
        // gives true, and this value becomes isLastPage.
        val hasMore = (vm.goodsLoadDelegate.cachedGoods?.meta?.length.orZeroInt() <= perPage * 20)

        return InfinityState(
            items = mappedBlocks,
            page = perPage,
            isLastPage = hasMore,
            status = InfinityState.Status.IDLE
        )
    }
}
