/*
 * Drives the raffle banner block on the main page: loadBlockForScreen records the block and
 * screen, then starts a fetch in delegateScope that runs the raffle view model's pipeline only
 * when the Raffle flag is on. start() subscribes to the view model's dataState, and each emission
 * goes through updateWidgetsState into stateFlow, which is the flow handed back to the page.
 * Banner taps open an info sheet, or fall through to onBannerClose, which routes to battle pass, a
 * web view or an external URL. loadJob and isLoading are shared with RefreshRaffleBannerLambda,
 * which reruns the same fetch.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.raffle

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.analytics2.reporters.raffle.RaffleReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.battlepass.api.navigation.BattlePassNavigation
import ru.melvilor.dmbonus.battlepass.api.navigation.model.InitScreenArgument
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exceptionshandler.ErrorCatchingLambda
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.main.delegates.raffle.analytics.RaffleAnalyticsWrapper
import ru.melvilor.dmbonus.mainpage.main.navigation.NavigationMarker
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel
import ru.melvilor.dmbonus.raffle.api.navigation.InfoSheetNavigator
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument
import ru.melvilor.dmbonus.raffle.api.presentation.banner.delegate.BannerActions
import ru.melvilor.dmbonus.raffle.api.presentation.banner.delegate.BannerButtonStyle
import ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerViewModel
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerErrorHandler
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerStateMapper
import ru.melvilor.dmbonus.raffle.presentation.banner.interactor.RaffleDataCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.Flavor
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R

/**
 * Feeds the raffle banner block on the main page. Results always reach the page through stateFlow.
 * It is filled by updateWidgetsState from raffleBannerDelegate.dataState, which start()
 * subscribes to. Loading only triggers the fetch.
 */
class RaffleBannerDelegate(
    private val blockApmEventsProcessor: ApmBlockReporter,
    val raffleBannerDelegate: RaffleBannerViewModel,
    private val raffleSheetArgumentMapper: NavigationMarker,
    val analytics: RaffleAnalyticsWrapper,
    private val navExternal: AppNavigator,
    private val navWebView: WebViewOpener,
    private val navBattlePass: BattlePassNavigation,
    private val navRaffle: InfoSheetNavigator,
    val exchanger: DataMediator,
    private val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlagManager,
) : BaseDelegate(), BlockLoader<BlocksData.BlockData.RaffleBanner>, BannerActions {

    /**
     * Read lazily, so the flag manager is only asked when start() or a load first needs the value.
     */
    val featureFlagEnabled: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.Raffle)

    /**
     * Starts as MainPageResult.EMPTY, so a collector that subscribes before any data arrives still
     * gets a value.
     */
    private val stateFlow = MutableStateFlow(MainPageResult.EMPTY)

    /**
     * Stays null until the first load, and every APM report below is skipped while it is null.
     */
    private var raffleBanner: BlocksData.BlockData.RaffleBanner? = null
    private var mainPageScreen = MainPageScreens.MAIN_PAGE
    /**
     * Evaluated once at construction and used for the button style in both the initial load and
     * the refresh.
     */
    val buttonKind = if (buildConfigProvider.isZooBuild()) ButtonItem.Kind.MAIN else ButtonItem.Kind.NORMAL

    /**
     * Both fields are also read and written by RefreshRaffleBannerLambda, so changes to their
     * meaning must be made in both places.
     */
    var isLoading = false
    var loadJob: Job? = null

    init {
        setDeepLink(MainPageDelegateType.RAFFLE_BANNERS.uuid)
    }

    override suspend fun loadBlockForScreen(
        block: BlocksData.BlockData.RaffleBanner,
        screen: MainPageScreens,
        mark: String?
    ): Flow<MainPageResult> {
        // Stored so that loadBlock can reuse the last screen and the APM reporters can refer to
        // the block.
        mainPageScreen = screen
        raffleBanner = block
        // Unlike the refresh path, a plain load never marks itself as loading.
        isLoading = false
        val buttonStyle = BannerButtonStyle(
            kind = buttonKind,
            padding = DpRectPresets.presetRect073,
        )
        // Cancelling first means that only the newest fetch keeps running when loads come in
        // quickly one after another.
        loadJob?.cancel()

        loadJob = delegateScope.launch {
            // With the flag off the job ends at once, and the block gets its empty state from
            // start() instead.
            if (featureFlagEnabled.value) {
                with(raffleBannerDelegate) {
                    flow(RaffleDataCollector(raffleBannerGetDataInteractor))
                        .onEach(
                            RaffleBannerStateMapper(
                                onLoaded = this@RaffleBannerDelegate::sendBlockLoadedApmEvent,
                                blockSideEffect = this,
                                buttonStyle = buttonStyle,
                            )
                        )
                        .catch(
                            ErrorCatchingLambda(
                                exceptionHandlerDelegate,
                                true,
                                RaffleBannerErrorHandler(
                                    errorHandler = this@RaffleBannerDelegate::sendBlockErrorApmAnalytics,
                                    blockSideEffect = this,
                                )
                            )
                        )
                        .collect()
                }
            }
        }

        // Returned at once, without waiting for loadJob; the values only change when
        // updateWidgetsState runs.
        return stateFlow
    }

    override suspend fun loadBlock(block: BlocksData.BlockData.RaffleBanner): Flow<MainPageResult> =
        loadBlockForScreen(block, mainPageScreen, null)

    override fun onBannerClick(raffleModel: RaffleModel) {
        // If infoState is null the run block is skipped, and the tap is handled as a close
        // instead.
        raffleModel.infoState?.run {
            trackRaffleTap(raffleModel)
            navRaffle.showInfoSheet(
                InfoSheetArgument(
                    alias ?: raffleModel.alias,
                    title,
                    additionalInfo,
                    lottieUrl,
                    InfoSheetArgument.ButtonArgument(
                        text = firstButton.text,
                        link = firstButton.link.orEmpty(),
                        isEnabled = firstButton.isParticipate,
                        isExternal = !raffleModel.isWebView,
                    ),
                    InfoSheetArgument.ButtonArgument(
                        text = secondButton.text,
                        link = secondButton.link,
                    ),
                    raffleModel.isWebView,
                    true,
                )
            )
        } ?: onBannerClose(raffleModel)
    }

    private fun trackRaffleTap(raffleModel: RaffleModel) {
        val reporter = analytics.snowPlowAnalytics
        reporter.trackEvent(
            reporter.type,
            RaffleReporter.RaffleClickPromoEvent(
                PromoBannerTrackable(
                    promoId = raffleModel.alias,
                    promoName = raffleModel.banner?.title?.text.orEmpty(),
                )
            )
        )
    }

    /**
     * Null and empty lists both produce an empty SUCCESS result rather than an error state.
     */
    fun updateWidgetsState(widget: List<RaffleBannerItem.State>?) {
        if (widget.isNullOrEmpty()) {
            // A block with nothing to show is reported to APM as hidden, but only once a block has
            // been loaded.
            raffleBanner?.run { blockApmEventsProcessor.reportHiddenBlocks(this, 0) }
        }
        stateFlow.value = MainPageResult(widget.orEmpty(), LoadState2.SUCCESS)
    }

    override fun onBannerClose(raffleModel: RaffleModel) {
        // Every route into navigation tracks the tap exactly once: onBannerClick tracks before the
        // sheet, and onBannerClose tracks it here when infoState was null.
        trackRaffleTap(raffleModel)
        val link = raffleModel.infoLink
        when (raffleModel.type) {
            RaffleModel.RaffleType.BATTLE_PASS -> {
                navBattlePass.openRaffle(InitScreenArgument(raffleModel.alias))
            }
            else -> {
                if (raffleModel.isWebView) {
                    // These builds get the default close button
                    navWebView.openWebView(
                        url = link,
                        closeBtnArgs = when {
                            // When neither condition holds, the custom close button is used, with
                            // the theme colours and the cross icon.
                            buildConfigProvider.isZooBuild() || "zoo" == Flavor.ZooHMS.value -> {
                                CloseBtnArgs.Default
                            }
                            else -> {
                                CloseBtnArgs.Custom(
                                    backgroundColor = R.color.base_light3,
                                    iconColor = R.color.base300,
                                    icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross
                                )
                            }
                        },
                    )
                } else {
                    // Non-web-view raffles that are not battle passes open the info link outside
                    // the app.
                    navExternal.openUrl(link)
                }
            }
        }
    }

    /**
     * With the flag on, this wires the view model back to this delegate and streams its dataState
     * into updateWidgetsState. The subscription runs in the child's scope.
     */
    override fun start() {
        if (featureFlagEnabled.value) {
            raffleBannerDelegate.mainRaffleDelegate = this
            // Cancelling the earlier subscription keeps a second start() from delivering each
            // state twice.
            raffleBannerDelegate.updateJob?.cancel()
            raffleBannerDelegate.updateJob = raffleBannerDelegate.dataState
                .onEach(::updateWidgetsState)
                .launchIn(raffleBannerDelegate.delegateScope)
        } else {
            // With the flag off, the block gets a single empty result, which also reports it as
            // hidden if a block is already set.
            updateWidgetsState(emptyList())
        }
    }

    /**
     * Exposes the view model as a child controller, presumably so that it takes part in the page's
     * screen lifecycle.
     */
    override fun getChildren(): List<ScreenController> = listOf(raffleBannerDelegate)

    /**
     * Reports success with Result2.Success(0) for the current block. Nothing is reported before a
     * block is loaded.
     */
    suspend fun sendBlockLoadedApmEvent() {
        raffleBanner?.run {
            blockApmEventsProcessor.reportBlock(
                result = Result2.Success(0),
                data = this,
            )
        }
    }

    suspend fun sendBlockErrorApmAnalytics(throwable: Throwable) {
        raffleBanner?.run {
            // A throwable that is not an Exception, such as an Error, returns from the function
            // before anything is reported.
            blockApmEventsProcessor.reportBlock(
                result = Result2.Error(throwable as? Exception ?: return),
                data = this,
            )
        }
    }
}
