/*
 * Runs the main page's sales list block. A block loader call stores the block, screen and source
 * id, cancels any load still running and starts a SalesListLoader in delegateScope. It then
 * returns the delegate's single state flow. The stored block lets reloadClick repeat the same
 * load, and discount item clicks go to the banner click handler as URLs.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.PromoBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class SalesListBlockDelegate(
    getSpecificBlockInteractor: BlockDetailsUseCase,
    val salesListShelfMapper: PromoBlockMapper,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(), BlockLoader<BlocksData.BlockData>, ScrollKeeper.Provider {

    /**
     * Public so the loader, which is built with this delegate, can reach the use case and the APM
     * reporter.
     */
    val blockInteractor = getSpecificBlockInteractor
    val apmEventsProcessor = blockApmEventsProcessor
    /**
     * These are the screen and source id that loadBlock reuses, since it gets no values of its
     * own. Every loadSalesList call overwrites them.
     */
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    var sourceId: String? = null
    var salesList: BlocksData.BlockData.SalesList? = null
    var job: Job? = null
    val scrollKeepers = ScrollKeeper.SimpleProvider()

    /**
     * Created once and returned by every load call, so collectors keep the same flow across
     * reloads.
     */
    val state = MutableStateFlow(MainPageResult.EMPTY)

    init {
        setDeepLink(MainPageDelegateType.SALES.uuid)
    }

    /**
     * The cast throws ClassCastException if the block is not a SalesList.
     */
    override suspend fun loadBlockForScreen(data: BlocksData.BlockData, screens: MainPageScreens, sourceId: String?) =
        loadSalesList(data as BlocksData.BlockData.SalesList, screens, sourceId)

    override suspend fun loadBlock(data: BlocksData.BlockData) =
        loadSalesList(data as BlocksData.BlockData.SalesList, screens, sourceId)

    fun loadSalesList(salesList: BlocksData.BlockData.SalesList, screens: MainPageScreens, sourceId: String?): MutableStateFlow<MainPageResult> {
        this.salesList = salesList
        this.screens = screens
        this.sourceId = sourceId
        // Cancelling first keeps an earlier block's load from running beside the new one. Calling
        // twice in a row leaves only the second job.
        job?.cancel()
        job = delegateScope.launch {
            SalesListLoader(this@SalesListBlockDelegate, salesList).load()
        }
        return state
    }

    override fun scrollKeeperFor(id: String) = scrollKeepers.scrollKeeperFor(id)

    /** Loads the last bound block again; nothing happens before the first bind. */
    fun reloadClick() {
        salesList?.let { loadSalesList(it, screens, sourceId) }
    }

    fun onDiscountItemClick(url: String) = mainPageCommonNavAndAnalyticsDelegate.openUrl(url)
}
