/*
 * Runs the brands block of the main page. load stores the block, screen and deep link, cancels any
 * earlier loader job and starts a new one in delegateScope. The new job runs BrandsBlockLoader2
 * when the build is a zoo build and BrandsBlockLoader otherwise. Each loader is handed this
 * delegate, and every caller gets the same brandsFlow back. The reload and footer actions reuse
 * the stored block. A brand tap opens the catalog for that brand.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.mainpage.domain.brands.BrandsFlowUseCase
import ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase
import ru.melvilor.dmbonus.mainpage.mapper.PopularBrandsMapper
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.model.blocks.BlocksData.BlockData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.isZooBuild

class BrandsDelegate(
    val getBrandsUseCase: BrandsFlowUseCase,
    val brandsMapper: PopularBrandsMapper,
    private val navCatalog: CatalogNavigator,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    private val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
    val getPetsListUpdateMainUseCase: FilteredPetsListUseCase
) : BaseDelegate(), BlockLoader<BlockData>, ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    /**
     * The last block passed to load. It stays null until the first load, and until then
     * reloadClick and the footer button do nothing.
     */
    var brands: BlockData.Brands? = null
    var sourceUuid: String? = null
    /**
     * Kept so that each new load can cancel the loader started by the previous one.
     */
    private var loadJob: Job? = null

    /**
     * Starts as MainPageResult.EMPTY. Every call to load returns this same instance, so collectors
     * never need to resubscribe.
     */
    val brandsFlow = MutableStateFlow(MainPageResult.EMPTY)
    internal var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    init {
        setDeepLink(MainPageDelegateType.BRANDS.uuid)
    }

    fun onBrandClicked(state: PopularBrandItem.State) {
        // A state whose data is null or not a BrandHolder is ignored without error.
        val holder = state.data as? PopularBrandsMapper.BrandHolder
        holder?.let { brandHolder ->
            val brand = brandHolder.brand
            // The GoodsFilter is empty, so only brandId narrows the catalog. Both analytics
            // sources pass position 0 whichever brand was tapped.
            navCatalog.openCatalog(
                filter = GoodsFilter(),
                brandId = brand.id,
                from = Analytics.GoodsViewFrom.MAIN(0),
                goodsViewFrom = Analytics.ProductViewFrom.Brands(0)
            )
        }
    }

    /** Loads the last block again, on the same screen. */
    fun reloadClick() {
        brands?.let { load(it, screens, sourceUuid) }
    }

    /** The footer button opens the block's link. */
    fun onClickFooterButton(state: ButtonItem.State) {
        brands?.buttonUrl?.let(mainPageCommonNavAndAnalyticsDelegate::openUrl)
    }

    /**
     * The cast throws ClassCastException for any block other than Brands.
     */
    override suspend fun loadBlockForScreen(block: BlockData, screen: MainPageScreens, deepLink: String?) = load(block as BlockData.Brands, screen, deepLink)
    /**
     * Reuses the screen and deep link from the previous load. Before any load these are MAIN_PAGE
     * and null.
     */
    override suspend fun loadBlock(conf: BlockData) = load(conf as BlockData.Brands, screens, sourceUuid)

    fun load(
        block: BlockData.Brands,
        screen: MainPageScreens,
        deepLink: String?
    ): StateFlow<MainPageResult> {
        // Stored before the job starts, so reloadClick and the footer button see this block even
        // while it is still loading.
        brands = block
        screens = screen
        sourceUuid = deepLink
        // Cancelled first, so an older, slower loader keeps running no longer once this one
        // starts.
        loadJob?.cancel()
        loadJob = if (buildConfigProvider.isZooBuild()) {
            delegateScope.launch {
                BrandsBlockLoader2(this@BrandsDelegate, block)()
            }
        } else {
            delegateScope.launch {
                BrandsBlockLoader(this@BrandsDelegate, block).load()
            }
        }
        return brandsFlow
    }
}
