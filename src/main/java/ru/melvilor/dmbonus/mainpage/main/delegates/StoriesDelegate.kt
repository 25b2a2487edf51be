/*
 * Builds and publishes the stories carousel block for a page section. loadStories stores the block
 * data, screen and section, cancels any earlier load, then collects GetStoriesUseCase results and
 * hands each one to publishState. publishState maps each result to one shelf item (story cards,
 * shimmer placeholders or an error state), or to no item, and writes it into the single state flow
 * that is returned to callers. An observer registered on the exchanger at construction marks
 * stories that were opened elsewhere as viewed for the current section. It rebuilds the carousel
 * at once when the last state is SUCCESS and otherwise sets needsReload. onCleared removes the
 * observed key, and the delegate acts as its own scroll-keeper provider.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.BlockApmMapperHolder
import ru.melvilor.dmbonus.mainpage.mapper.StoryPreviewClickHandler
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.model.stories.StoryNavIntentType
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel

class StoriesDelegate(
    val interactor: GetStoriesUseCase,
    private val storiesMapper: BlockApmMapperHolder,
    private val navMain: MainPageNavigation,
    private val exchanger: DataMediator,
    private val userActionAnalytics: MainPageReporter,
    private val zooOnBoardingInDmDelegate: ZooOnboardingViewModel,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(), BlockLoader<BlocksData.BlockData>, ScrollKeeper.Provider {

    /**
     * Per-id ScrollKeeper store backing scrollKeeperFor, so the carousel's scroll position is kept
     * under a key built from the owner id.
     */
    private val scrollKeepers = ScrollKeeper.SimpleProvider()

    /**
     * Last block data passed to loadStories. reloadClick and the viewed-story observer reuse it
     * and do nothing while it is null.
     */
    var stories: BlocksData.BlockData.Stories? = null
    /**
     * Latest use-case result, set before publishing, so onStoryClick passes on the same list the
     * cards were built from.
     */
    var storiesState: Result2<out List<StoryPreview>>? = null

    /**
     * Section from the last loadStories call. Only viewed-story events for this section are
     * applied, and it also serves as the shared view pool key.
     */
    var sectionId: String? = null
    /**
     * Current collection job. Each loadStories call cancels it first, so an older, slower
     * collection cannot publish over newer results.
     */
    private var loadJob: Job? = null

    /**
     * Screen used for mapping, analytics and navigation. It starts as MAIN_PAGE and is replaced on
     * each loadStories call.
     */
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    // Stories opened during this session, shown as viewed before the backend knows about them
    val justViewedStoryIds = mutableSetOf<Int>()
    /**
     * Starts true. loadBlock sets it to true again, as does any viewed event that arrives while
     * the state is not SUCCESS.
     */
    var needsReload = true
    /**
     * One flow reused across all loads: every loadStories call returns this same instance and
     * publishState replaces its value.
     */
    val state = MutableStateFlow(MainPageResult.EMPTY)

    init {
        // Expects a Pair of story id (Int) and section id (String); any other payload is dropped
        // by the early returns.
        val viewedStoryObserver: (Any?) -> Unit = observer@{ storyIdToViewed ->
            val storyId = storyIdToViewed as? Pair<*, *> ?: return@observer
            val viewedStoryId = storyId.first as? Int ?: return@observer
            val viewedSectionId = storyId.second as? String ?: return@observer
            // Events for other sections, or events arriving before any section is set, are
            // ignored.
            if (sectionId == viewedSectionId) {
                justViewedStoryIds.add(viewedStoryId)
                // If cards are already shown, the block reloads at once so the card picks up its
                // viewed mark from justViewedStoryIds; otherwise the reload is only flagged.
                if (state.value.status == LoadState2.SUCCESS) {
                    stories?.let { loadStories(it, screens, sectionId) }
                } else {
                    needsReload = true
                }
            }
        }
        setDeepLink(MainPageDelegateType.STORIES.uuid)
        // Subscribed for the delegate's lifetime; onCleared removes the same key.
        exchanger.observeKey("JUST_VIEWED_STORY_EVENTS_INFO", viewedStoryObserver)
    }

    /**
     * Generic entry point. It flags a reload and loads with the screen and section stored by the
     * previous call. The cast assumes data is a Stories block.
     */
    override suspend fun loadBlock(data: BlocksData.BlockData): StateFlow<MainPageResult> {
        needsReload = true
        return loadStories(data as BlocksData.BlockData.Stories, screens, sectionId)
    }

    /**
     * Loads for an explicit screen and section, which replace the stored ones; needsReload is left
     * as it is.
     */
    override suspend fun loadBlockForScreen(data: BlocksData.BlockData, screen: MainPageScreens, sectionId: String?): StateFlow<MainPageResult> {
        return loadStories(data as BlocksData.BlockData.Stories, screen, sectionId)
    }

    /**
     * Returns state immediately, before any result arrives. It asks the use case for a loading
     * state only while state holds no items, for example on the first load, but not on a refresh
     * with cards already shown.
     */
    fun loadStories(data: BlocksData.BlockData.Stories, screen: MainPageScreens, sectionId: String?): MutableStateFlow<MainPageResult> {
        stories = data
        screens = screen
        this.sectionId = sectionId
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            interactor.execute(
                GetStoriesUseCase.Parameters(isNeedLoadingState = state.value.items.isEmpty()),
                GeneralExceptionHandlerParams.DEFAULT
            ).collect {
                storiesState = it
                publishState(it, data)
            }
        }
        return state
    }

    /**
     * Retry handler wired into the error state; it reruns the load with the stored data.
     */
    private fun reloadClick() {
        delegateScope.launch {
            stories?.let {
                loadStories(it, screens, sectionId)
            }
        }
    }

    /**
     * When the last result is a Success, the whole loaded list is shared under STORIES_ACTUAL_LIST
     * before opening. The id is widened to Long and the alignment is always CENTER.
     */
    private fun onStoryClick(storyId: Int, index: Int) {
        val stories = storiesState
        if (stories is Result2.Success) {
            exchanger.setValueForKey(stories.data, "STORIES_ACTUAL_LIST")
        }
        navMain.openStory(storyId.toLong(), index, StoriesImageAlignment.CENTER, screens, StoryNavIntentType.TO_STORY)
    }

    /**
     * Horizontal scrolling of the carousel is reported through the reporter's onHeaderClick.
     */
    private fun onStoryScrolledAnalyticsEvent() {
        userActionAnalytics.onHeaderClick()
    }

    /**
     * Maps one result to at most one shelf item. A Success with previews gives story cards, an
     * empty Success gives no item and reports the block as hidden with size 0, Loading gives 10
     * shimmers of the card size (100 by 140 dp), and Error gives a retry state.
     */
    fun publishState(result: Result2<out List<StoryPreview>>, data: BlocksData.BlockData.Stories) {
        val mappingArgs = BlockResult.CarouselBlockResult(
            result = result,
            blockData = data,
            screens = screens,
            ownerId = uuid,
            scrollKeeperProvider = this,
            onReloadCarousel = ::reloadClick,
        )

        val sectionId = this.sectionId
        val ownerId = mappingArgs.ownerId
        val blockData = mappingArgs.blockData
        val item = when (val result = mappingArgs.result) {
            is Result2.Success<*> -> {
                // The Success branch is matched with a star projection, so the list type is
                // restored by an unchecked cast.
                @Suppress("UNCHECKED_CAST")
                val previews = result.data as List<StoryPreview>
                if (previews.isEmpty()) {
                    storiesMapper.blockApmEventsProcessor.reportHiddenBlocks(data = blockData, blockSize = 0)
                    null
                } else {
                    // Item ids are prefixed with the owner id so cards from different delegate
                    // instances do not collide.
                    val items = previews.mapIndexed { index, item ->
                        val id: String = item.id.toString()
                        val analytics = Analytics.MainPageAnalytics.create(id, index, mappingArgs.screens, blockData, brandName = item.name)
                        // The ratio 0.7 to 1 matches the 100 by 140 dp card size, because 100 /
                        // 140 = 0.7. A card counts as viewed if the preview says so or its id
                        // arrived through the exchanger observer.
                        MainPageStoryItem.State(
                            id = "${ownerId}_story_${item.id}",
                            imageState = ImageItem.State(
                                id = "${ownerId}_story_image_${item.id}",
                                icon = ImageValue.Url(item.imageUrl),
                                width = ViewDimension.Dp(100),
                                height = ViewDimension.Dp(140),
                                container = ImageItem.Container(width = ViewDimension.WrapContent, height = ViewDimension.WrapContent),
                                ratio = ImageRatio(0.7f, 1.0f),
                                scaleType = ImageView.ScaleType.CENTER_CROP,
                                cornerRadius = ImageRound.Radius(16.dp),
                                errorResId = R.drawable.photos_empty_rounded_16,
                                onClick = StoryPreviewClickHandler(
                                    onClick = ::onStoryClick,
                                    storyPreview = item,
                                    positionIndex = index,
                                ),
                            ),
                            isViewed = item.isStoryViewed || item.id in justViewedStoryIds,
                            trackableState = ViewState.TrackableState(
                                ViewsAnalyticsData(
                                    id = id,
                                    position = index,
                                    mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analytics),
                                ),
                            ),
                        )
                    }

                    // No more than 10 cards are passed to the recycler: 14 previews keep the first
                    // 10, while 6 previews keep all 6. The scroll keeper key is
                    // "<ownerId>_stories_shelf".
                    StandardBlockItem.State(
                        id = "${ownerId}_stories_shelf",
                        contentState = RecyclerContainerItem.State(
                            id = ownerId + "_stories_recycler_container",
                            scrollKeeper = mappingArgs.scrollKeeperProvider.scrollKeeperFor(ownerId + "_stories_shelf"),
                            horizontalScrollAction = ::onStoryScrolledAnalyticsEvent,
                            sharedViewPoolKey = sectionId,
                            layoutType = RecyclerContainerItem.LayoutType.Linear(),
                            recyclerState = items.take(items.size.coerceAtMost(10)),
                            recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        ),
                        backgroundState = storiesMapper.mainPageCommonStatesMapper.createBackgroundState(
                            color = data.background,
                        ),
                    )
                }
            }

            is Result2.Loading -> StandardBlockItem.State(
                id = "${ownerId}_stories_shelf",
                contentState = RecyclerContainerItem.State(
                    id = ownerId + "_stories_shimmers_recycler_container",
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = (0 until 10).map { index ->
                        ShimmerItem.State(
                            id = "${ownerId}_stories_shimmer_$index",
                            width = 100.dp.px,
                            height = 140.dp.px,
                            backgroundRes = R.drawable.background_rounded_corner_surface_secondary_8,
                        )
                    },
                    recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                    sharedViewPoolKey = sectionId,
                ),
                backgroundState = storiesMapper.mainPageCommonStatesMapper.createBackgroundState(
                    color = data.background,
                ),
            )

            is Result2.Error -> {
                // The error content is sized with 150 dp converted to pixels, and its retry action
                // is reloadClick through onReloadCarousel.
                StandardBlockItem.State(
                    id = "${ownerId}_stories_shelf",
                    contentState = MainPageBlockMapper.createErrorState(
                        "${ownerId}_stories",
                        mappingArgs.onReloadCarousel,
                        150.dp.px,
                    ),
                    backgroundState = storiesMapper.mainPageCommonStatesMapper.createBackgroundState(
                        color = data.background,
                    ),
                )
            }
        }

        // The load state comes from the result itself, not from whether an item was built, and a
        // null item is published as an empty list.
        state.value = MainPageResult(
            if (item != null) listOf(item) else emptyList(),
            result.toLoadState())
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the key observed in init so the viewed-story observer is unregistered along with
        // the delegate.
        exchanger.removeKey("JUST_VIEWED_STORY_EVENTS_INFO")
    }

    /**
     * Used by the recycler container built in publishState to keep the shelf's scroll position.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeepers.scrollKeeperFor(id)
}
