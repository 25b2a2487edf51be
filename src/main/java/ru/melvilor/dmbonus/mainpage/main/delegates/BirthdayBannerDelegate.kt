/*
 * Loads a birthday banner block on the IO dispatcher and publishes the outcome into a state flow
 * that callers get back at once. loadBlockForScreen records the screen, cancels any earlier load
 * and launches a new one in the delegate scope, so it returns bannerState before the load
 * finishes. loadBlock repeats this with the last recorded screen. A failed load is reported and
 * turns into an empty successful list, while cancellation is rethrown so a superseded load stops
 * quietly.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayRecommendationsService
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.domain.Result2

class BirthdayBannerDelegate (
    val navChildren: ChildEditActions,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val authObserveStateUseCase: AuthorizedFlowUseCase,
    val birthdaySecondInteractor: BirthdayRecommendationsService,
    val childBirthdaySecondBannerMapper: ChildBirthdaySecondBannerMapper,
    val childrenRepository: CabinetChildrenRepository,
    private val blockApmEventsProcessor: ApmBlockReporter,
    val deepLink: GoodsDeeplinks,
) : BaseDelegate(), BlockLoader<BlocksData.BlockData>, ScrollKeeper.Provider {

    /**
     * Holds the running load so the next request can cancel it, which keeps at most one banner
     * load active from this delegate.
     */
    private var loadJob: Job? = null
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    var currentScreen: MainPageScreens = MainPageScreens.MAIN_PAGE

    /**
     * Starts as MainPageResult.EMPTY, and every load call returns this same instance, so
     * collectors keep receiving results from later loads.
     */
    val bannerState = MutableStateFlow(MainPageResult.EMPTY)

    init {
        setDeepLink(MainPageDelegateType.BIRTHDAY_BANNER.uuid)
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screen: MainPageScreens,
        uuid: String?
    ): MutableStateFlow<MainPageResult> {
        // Any other block type makes this cast throw ClassCastException before the screen is
        // recorded or a job is started.
        val banner = data as BlocksData.BlockData.BirthdayBanner
        currentScreen = screen
        // Cancelling first stops an older, slower load from overwriting bannerState after a newer
        // one has finished.
        loadJob?.cancel()
        loadJob = getDelegateScope().launch {
            loadBanner(banner)
        }
        return bannerState
    }

    override suspend fun loadBlock(
        data: BlocksData.BlockData
    ): MutableStateFlow<MainPageResult> {
        // Passes a null uuid and reuses the screen from the previous call, which is MAIN_PAGE
        // until loadBlockForScreen first sets it.
        return loadBlockForScreen(data, currentScreen, null)
    }

    suspend fun loadBanner(banner: BlocksData.BlockData.BirthdayBanner) {
        val result = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    BirthdayBannersLoader(this@BirthdayBannerDelegate, banner).load(this)
                }
            )
        } catch (e: Throwable) {
            // Rethrowing cancellation keeps a superseded load out of the error report and out of
            // bannerState.
            if (e is CancellationException) throw e
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.find(), false, true)
            Result.failure(e)
        }
        result.onSuccess { items ->
            bannerState.value = MainPageResult(items, LoadState2.SUCCESS)
            blockApmEventsProcessor.reportBlock(Result2.Success(0), banner)
        }.onFailure { error ->
            // Only exceptions are reported; the block is then hidden with an empty list
            val exception = error as? Exception ?: return
            blockApmEventsProcessor.reportBlock(Result2.Error(exception), banner)
            bannerState.value = MainPageResult(emptyList(), LoadState2.SUCCESS)
        }
    }

    /**
     * All ids share one SimpleProvider owned by this delegate.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }
}
