/*
 * Builds the main page's shortcuts block from a use-case flow and publishes it through a single
 * shared state flow. subscribeShortcuts cancels any earlier collection, starts the
 * ShortcutsUseCase flow in delegateScope, and passes each emitted Result2 through three steps in
 * order: renderShortcuts, APM reporting, then ZooOnboardingTrigger. renderShortcuts turns the
 * result into at most one UI item: a row of shimmers while loading, a horizontal tile list on
 * success, nothing for an empty list, or an error item whose retry subscribes again. Both
 * BlockLoader entry points return the same stateFlow, and the searchQuery field carries the last
 * query into later loads and retries.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.analytics2api.reporters.favoritecategories.FavoriteCategoriesReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.favoritescategories.api.domain.usecase.FavoriteCategoriesUseCase
import ru.melvilor.dmbonus.favoritescategories.domain.usecase.ObservableFavoritesCategoriesHolder
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.domain.shortcuts.ShortcutsUseCase
import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.MainPageLazyHolder
import ru.melvilor.dmbonus.mainpage.mapper.ZooShortcutClick
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper.Companion.createErrorState
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockBackgroundState
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ShortcutsDelegate(
    feature: FeatureFlagManager,
    private val getShortcutsForDelegateUseCase: ShortcutsUseCase,
    private val selectedCountFavoritesCategoriesUseCase: ObservableFavoritesCategoriesHolder,
    private val updateFavoritesCategoriesUseCase: FavoriteCategoriesUseCase,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    internal val zooOnBoardingInDmDelegate: ZooOnboardingViewModel,
    private val mapper: MainPageLazyHolder,
    internal val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    private val blockApmEventsProcessor: ApmBlockReporter,
    private val favoriteCategoriesAnalytics: FavoriteCategoriesReporter,
    private val exchanger: DataMediator
) : BaseDelegate(), BlockLoader<BlocksData.BlockData.Shortcuts>, ScrollKeeper.Provider {

    /**
     * Holds one ScrollKeeper per id; scrollKeeperFor and the lazy scrollKeeper below both use this
     * instance.
     */
    private val scrollKeepers = ScrollKeeper.SimpleProvider()
    private val favoritesFeatureEnabled by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)
    /**
     * Starts as EMPTY and is replaced whole by each render, never appended to. Its current items
     * also decide the isEnabled parameter of the next subscription.
     */
    val stateFlow = MutableStateFlow<MainPageResult>(MainPageResult.EMPTY)
    private val screens = MainPageScreens.MAIN_PAGE
    val scrollKeeper by lazy { scrollKeepers }

    /**
     * The collection started by the latest subscribeShortcuts call; it is cancelled before a new
     * one starts.
     */
    private var collectJob: Job? = null
    private var scopeJob: Job? = null
    var searchQuery: String? = null

    /**
     * The uuid is fixed to the shortcuts block type for the lifetime of this delegate.
     */
    init {
        setDeepLink(MainPageDelegateType.SHORTCUTS.uuid)
    }

    /**
     * The screens argument is not used. The query goes to subscribeShortcuts, which stores it in
     * the searchQuery field.
     */
    override suspend fun loadBlockForScreen(
        block: BlocksData.BlockData.Shortcuts,
        screens: MainPageScreens,
        searchQuery: String?
    ): MutableStateFlow<MainPageResult> {
        return subscribeShortcuts(block, searchQuery)
    }

    /**
     * Uses the stored query, which stays null until a call to loadBlockForScreen or
     * subscribeShortcuts sets it.
     */
    override suspend fun loadBlock(block: BlocksData.BlockData.Shortcuts): MutableStateFlow<MainPageResult> {
        return subscribeShortcuts(block, searchQuery)
    }

    fun subscribeShortcuts(
        block: BlocksData.BlockData.Shortcuts,
        searchQuery: String?,
    ): MutableStateFlow<MainPageResult> {
        // Stored so that loadBlock(), which has no query argument, reuses the last one passed to
        // loadBlockForScreen.
        this.searchQuery = searchQuery
        // Without this cancel, an older collection could keep running and overwrite stateFlow with
        // stale results.
        collectJob?.cancel()

        // isEnabled is true only when the current state has no items. That is the case at the
        // start and after an empty success, but not after a rendered error or tile list, since
        // both leave one item. Each result passes through all three onEach steps before the next
        // result is handled.
        val shortcutsFlow = getShortcutsForDelegateUseCase.execute(
            parameters = ShortcutsUseCase.Parameters(
                isEnabled = stateFlow.value.items.isEmpty()
            ),
            GeneralExceptionHandlerParams.DEFAULT,
        ).onEach { result -> renderShortcuts(block, result) }
            .onEach { result -> blockApmEventsProcessor.reportBlock(result, block) }
            .onEach { result -> ZooOnboardingTrigger(this).trigger(result) }

        // The collection ends when delegateScope is cancelled or when the next subscribeShortcuts
        // call cancels this job.
        collectJob = shortcutsFlow
            .launchIn(delegateScope)

        // Returns the same instance on every call, so an observer keeps receiving renders across
        // resubscriptions and retries.
        return stateFlow
    }

    fun renderShortcuts(
        block: BlocksData.BlockData.Shortcuts,
        result: Result2<List<ShortcutModel>>
    ) {
        // The when below branches on provider.shortcutsFlow, while the final status is taken from
        // the raw result.
        val provider = ShortcutsState(result, block, this)
        val shortcutsResult = provider.shortcutsFlow
        val delegate = provider.provider
        val item = when (shortcutsResult) {
            is Result2.Loading -> {
                // Six 108dp-square placeholders with ids ending _0 to _5, so each id in the row is
                // unique.
                val shimmers = ArrayList<ShimmerItem.State>(6)
                for (index in 0 until 6) {
                    shimmers.add(
                        ShimmerItem.State(
                            "${delegate.uuid}_shortcuts_shimmer_$index",
                            DimensionUtils.dpToPx(Dp(108f)),
                            DimensionUtils.dpToPx(Dp(108f)),
                            R.drawable.uikit_background_white_rounded_8
                        )
                    )
                }
                val query = delegate.searchQuery
                RecyclerContainerItem.State(
                    id = "${delegate.uuid}_shortcuts_shimmers_recycler_container",
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = shimmers,
                    dmPadding = DpRectPresets.presetRect068,
                    recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageLazyHolder.dpSpacing)),
                    sharedViewPoolKey = query
                )
            }
            is Result2.Success<*> -> {
                // Success is matched with a star projection, so the list type has to be restored
                // with an unchecked cast.
                @Suppress("UNCHECKED_CAST")
                val shortcuts = shortcutsResult.data as List<ShortcutModel>
                if (shortcuts.isEmpty()) {
                    // An empty list is reported as hidden with a count of 0. It yields a null
                    // item, which becomes an empty items list in stateFlow.
                    blockApmEventsProcessor.reportHiddenBlocks(provider.shortcuts, 0)
                    null
                } else {
                    // Tile ids are built from list positions, so reordering the shortcuts changes
                    // which id each shortcut gets.
                    val tiles = shortcuts.mapIndexed { index, shortcut ->
                        // The badge is shown only when it is marked as visible
                        val badge = shortcut.favoriteCategories?.takeIf { it.isEnabled }
                        val title = shortcut.text
                        // Tile width follows the system font scale
                        val width = (100 * Resources.getSystem().configuration.fontScale).toInt()
                        TileMenuItem.State(
                            id = "${delegate.uuid}_shortcuts_item_$index",
                            title = title.replaceSpacesWithNbsp(),
                            titles = badge?.let { listOf(title, it.alternativeText) },
                            maxLinesTitle = 2,
                            fill = TileMenuItem.Fill(
                                backgroundColor = ColorValue.Color(
                                    ColorParser.parseColorOrDefault(mapper.commonStatesLazy.value, shortcut.backgroundColor)
                                ),
                                textColor = ColorValue.Color(
                                    ColorParser.parseColorOrDefault(mapper.resManagerLazy.value, shortcut.textColor)
                                )
                            ),
                            onViewClick = ZooShortcutClick(shortcut, provider),
                            image = TileMenuItem.Image(url = shortcut.icon),
                            titleTextAppearance = TextStyleToken.Regular.f70,
                            size = TileMenuItem.Size(
                                ViewDimension.Dp(width),
                                ViewDimension.MatchParent,
                                ViewDimension.Dp(100),
                                ViewDimension.Dp(140),
                                ViewDimension.Dp(100),
                                TileMenuItem.TileSize.SMALL
                            ),
                            badgeCount = badge?.badgeCount
                        )
                    }
                    val query = delegate.searchQuery
                    // The same "shortcuts_is" id is used for the recycler, its scroll keeper and
                    // the outer block. A re-render therefore reuses the same keeper key, which
                    // lets the scroll position carry over.
                    val recycler = RecyclerContainerItem.State(
                        id = "shortcuts_is",
                        scrollKeeper = delegate.scrollKeeperFor("shortcuts_is"),
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = tiles,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(DimensionUtils.dpToPx(Dp(8f)), false)),
                        sharedViewPoolKey = query
                    )
                    // Wraps the tile row in a standard block with the main-page background color
                    // and the Shortcut padding preset.
                    StandardBlockItem.State(
                        "shortcuts_is",
                        recycler,
                        StandardBlockBackgroundState(
                            color = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorMainPageBackground)
                        ),
                        StandardBlockPaddingsState.Shortcut
                    )
                }
            }
            is Result2.Error -> createErrorState(
                "${uuid}_shortcuts",
                { subscribeShortcuts(block, searchQuery) },
                DimensionUtils.dpToPx(Dp(56f))
            )
        }
        // The items list holds zero or one element. The load status comes from the emitted result,
        // not from the branch above.
        stateFlow.value = MainPageResult(
            items = item?.let { listOf(it) }.orEmpty(),
            status = result.toLoadState()
        )
    }

    override fun onCleared() {
        // Cancels scopeJob before the base class clears itself.
        scopeJob?.cancel()
        super.onCleared()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeepers.scrollKeeperFor(id)
    }
}
