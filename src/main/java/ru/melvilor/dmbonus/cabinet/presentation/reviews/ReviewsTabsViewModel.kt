/*
 * Holds the state of a two-tab reviews screen: a tab list with badges from the pending and
 * published counts, an optional forced tab selection, and a toolbar whose back arrow pops
 * navigation. start registers two observers on count keys of the data mediator, and each observer
 * is given this view model. onCleared removes those keys, so counts can only arrive between those
 * two calls. The tab, selected-tab and toolbar states are exposed to the screen through
 * asStateFlow views.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.tablist.TabList
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ReviewsTabsViewModel(
    private val nav: AppNavigator,
    private val exchanger: DataMediator,
    private val profileAnalytics: ProfileReporter,
    private val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * These are the badge values that buildTabsState reads, and writing them alone does not
     * refresh the tabs flow.
     */
    var pendingCount: Int = 0
    var publishedCount: Int = 0

    /**
     * This is built during construction while both counts are still 0, so the first tabs emitted
     * show zero badges.
     */
    val tabsState: MutableStateFlow<TabList.State?> = MutableStateFlow(buildTabsState())
    val tabs = tabsState.asStateFlow()

    /**
     * Null means no tab is forced, and 1 selects the published tab, which matches pager position
     * 1.
     */
    private val selectedTabState: MutableStateFlow<Int?> = MutableStateFlow(null)
    val selectedTab = selectedTabState.asStateFlow()

    private val pendingCountObserver = ReviewsTabObserver(this)
    private val publishedCountObserver = ReviewsFilterObserver(this)

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        exchanger.observeKey("PENDING_REVIEW_PRODUCTS_COUNT_KEY", pendingCountObserver)
        exchanger.observeKey("PUBLISHED_REVIEWS_COUNT_KEY", publishedCountObserver)
        // On first launch, open the published tab if requested
        if (savedInstanceState == null && arguments.getBoolean("ARG_IS_PUBLISHED", false)) {
            selectedTabState.value = 1
        }
        profileAnalytics.onProfileClosed()
    }

    val toolbarState: StateFlow<DmToolbar.ToolbarState?>

    private val resultStateData: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)


    override fun onCleared() {
        // Keys are removed by name, so these strings must stay identical to the ones passed to
        // observeKey in start.
        exchanger.removeKey("PENDING_REVIEW_PRODUCTS_COUNT_KEY")
        exchanger.removeKey("PUBLISHED_REVIEWS_COUNT_KEY")
        super.onCleared()
    }

    fun buildTabsState(): TabList.State {
        val tabs = listOf(
            TabList.Data(
                title = resManager.getString(R.string.new_reviews_tab_pending),
                badge = pendingCount
            ),
            TabList.Data(
                title = resManager.getString(R.string.new_reviews_tab_published),
                badge = publishedCount
            )
        )
        return TabList.State("", items = tabs)
    }

    init {
        // This runs after the properties declared above are initialized, and the toolbar state is
        // assigned only here, so it never changes afterwards.
        val toolbarFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
        toolbarState = toolbarFlow.asStateFlow()
        toolbarFlow.value = DmToolbar.ToolbarState(
            title = resManager.getString(R.string.new_reviews_cabinet_button_title),
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = { nav.pop() },
            type = DmToolbar.Type.CART_CENTER
        )
    }
}
