/*
 * Runs the main page's cyberdays list block. A block loader call stores the block, screen and
 * source id, cancels any load still running and starts a CyberdaysListLoader in delegateScope. It
 * then returns the delegate's single state flow. The stored block lets reloadClick repeat the same
 * load, and event clicks go to the banner click handler as URLs.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.MainPageStatesHolder
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class CyberdaysListBlockDelegate(
    getSpecificBlockInteractor: BlockDetailsUseCase,
    val specialEventsMapper: MainPageStatesHolder,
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
     * own. Every loadCyberdaysList call overwrites them.
     */
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    var sourceId: String? = null

    var cyberdaysList: BlocksData.BlockData.CyberdaysList? = null
    var job: Job? = null
    val scrollKeepers = ScrollKeeper.SimpleProvider()

    /**
     * Created once and returned by every load call, so collectors keep the same flow across
     * reloads.
     */
    val state = MutableStateFlow(MainPageResult.EMPTY)

    init {
        setDeepLink(MainPageDelegateType.SPECIAL_EVENTS.uuid)
    }

    /**
     * The cast throws ClassCastException if the block is not a CyberdaysList.
     */
    override suspend fun loadBlockForScreen(data: BlocksData.BlockData, screens: MainPageScreens, sourceId: String?) =
        loadCyberdaysList(data as BlocksData.BlockData.CyberdaysList, screens, sourceId)

    override suspend fun loadBlock(data: BlocksData.BlockData) =
        loadCyberdaysList(data as BlocksData.BlockData.CyberdaysList, screens, sourceId)

    fun loadCyberdaysList(cyberdaysList: BlocksData.BlockData.CyberdaysList, screens: MainPageScreens, sourceId: String?): MutableStateFlow<MainPageResult> {
        this.cyberdaysList = cyberdaysList
        this.screens = screens
        this.sourceId = sourceId
        // Cancelling first keeps an earlier block's load from running beside the new one. Calling
        // twice in a row leaves only the second job.
        job?.cancel()
        job = delegateScope.launch {
            CyberdaysListLoader(this@CyberdaysListBlockDelegate, cyberdaysList).load()
        }
        return state
    }

    override fun scrollKeeperFor(id: String) = scrollKeepers.scrollKeeperFor(id)

    /** Loads the last bound block again; nothing happens before the first bind. */
    fun reloadClick() {
        cyberdaysList?.let { loadCyberdaysList(it, screens, sourceId) }
    }

    fun onEventClicked(url: String) = mainPageCommonNavAndAnalyticsDelegate.openUrl(url)
}
