/*
 * Loads the offers and discounts block on the main page. loadOffersAndDiscounts stores the block,
 * screen and section, cancels the running load and launches OffersAndDiscountsCollectLambda in the
 * delegate scope. The lambda gets this delegate, the block and the launched coroutine's scope.
 * Every call returns the same resultFlow. loadBlock and reloadClick reuse the stored values, so
 * they depend on an earlier load.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.ApmProcessorHolder
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class OffersAndDiscountsDelegate(
    val getSpecificBlockInteractor: BlockDetailsUseCase,
    val offersAndDiscountsCarouselMapper: ApmProcessorHolder,
    val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    init {
        setDeepLink(MainPageDelegateType.OFFERS_AND_DISCOUNTS.uuid)
    }

    var blockData: BlocksData.BlockData.OffersAndDiscounts? = null
    var sectionId: String? = null

    override suspend fun loadBlockForScreen(
        blockData: BlocksData.BlockData,
        screens: MainPageScreens,
        sectionId: String?
    ): MutableStateFlow<MainPageResult> {
        // The cast throws ClassCastException for any other block type.
        return loadOffersAndDiscounts(blockData as BlocksData.BlockData.OffersAndDiscounts, screens, sectionId)
    }

    override suspend fun loadBlock(blockData: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        // Uses the screen and section from the previous load, which are MAIN_PAGE and null before
        // any load.
        return loadOffersAndDiscounts(blockData as BlocksData.BlockData.OffersAndDiscounts, screens, sectionId)
    }

    var loadJob: Job? = null
    val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Starts as MainPageResult.EMPTY and is shared by every load, so collectors survive reloads.
     */
    val resultFlow = MutableStateFlow(MainPageResult.EMPTY)
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    fun loadOffersAndDiscounts(blockData: BlocksData.BlockData.OffersAndDiscounts, screens: MainPageScreens, sectionId: String?): MutableStateFlow<MainPageResult> {
        this.blockData = blockData
        this.screens = screens
        this.sectionId = sectionId
        // Cancelling first keeps at most one load job per delegate.
        loadJob?.cancel()
        loadJob = getDelegateScope().launch {
            // this is the launched coroutine's scope, so work the lambda starts in it is cancelled
            // along with loadJob.
            OffersAndDiscountsCollectLambda(this@OffersAndDiscountsDelegate, blockData)(this)
        }
        return resultFlow
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    /** Loads the last bound block again; nothing happens before the first bind. */
    fun reloadClick() {
        blockData?.let { loadOffersAndDiscounts(it, screens, sectionId) }
    }
}
