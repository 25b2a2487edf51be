/*
 * Drives a screen with two review tabs, pending and published, under a toolbar whose start icon
 * pops the navigator. Toolbar, tab and published-count state are exposed as read-only state flows.
 * start subscribes two listeners that receive this view model to the exchanger keys, and onCleared
 * removes those keys. start also reports that the reviews screen was opened to both analytics
 * reporters.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter as ProfileAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.tablist.TabList
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ReviewsContainerViewModel(
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val profileAnalytics: ProfileAnalytics,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Read by buildTabState as the tab badges; both are zero when the tab state is first built.
     */
    private var pendingCount: Int = 0
    private var publishedCount: Int = 0

    /**
     * Stays null only until init assigns the toolbar.
     */
    private val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarStateFlow = toolbarState.asStateFlow()

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)

    /**
     * Built once during construction, so its badges show the counters as they are then, which is
     * zero for each.
     */
    private val tabState = MutableStateFlow(buildTabState())
    val tabStateFlow = tabState.asStateFlow()

    /**
     * Null until start seeds it; opening with ARG_IS_PUBLISHED true and no saved state makes it 1.
     */
    private val publishedCountState = MutableStateFlow<Int?>(null)
    val publishedCountFlow = publishedCountState.asStateFlow()

    /**
     * Created once each and passed to exchanger.subscribe in start.
     */
    private val pendingCountListener: PendingCountListener = PendingCountListener(this)
    private val publishedCountListener: PublishedCountListener = PublishedCountListener(this)

    init {
        toolbarState.value = DmToolbar.ToolbarState(
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.new_reviews_cabinet_button_title),
            iconStartResId = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            type = DmToolbar.Type.CART_CENTER,
            iconStartClickListener = {
                nav.pop()
            },
        )
    }

    /**
     * Removes the same two keys that start subscribes to, before the base cleanup runs.
     */
    override fun onCleared() {
        exchanger.remove("PENDING_REVIEW_PRODUCTS_COUNT_KEY")
        exchanger.remove("PUBLISHED_REVIEWS_COUNT_KEY")
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        exchanger.subscribe("PENDING_REVIEW_PRODUCTS_COUNT_KEY", pendingCountListener)
        exchanger.subscribe("PUBLISHED_REVIEWS_COUNT_KEY", publishedCountListener)

        // Only on the first start, not after the state has been restored
        if (savedInstanceState == null && arguments.getBoolean("ARG_IS_PUBLISHED", false)) {
            publishedCountState.value = 1
        }
        // The open-source argument must be present, because the cast fails on a missing value and
        // ends start before the profile event is sent.
        analytics.reviewsCabinetOpened(arguments.getString("ARG_CABINET_REVIEW_OPEN_FROM") as String)
        profileAnalytics.reviewsOpened()
    }

    /**
     * The tab order is fixed: pending first, then published.
     */
    private fun buildTabState(): TabList.State {
        return TabList.State(
            id = "",
            items = listOf(
                TabList.Data(
                    title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.new_reviews_tab_pending),
                    badge = pendingCount,
                ),
                TabList.Data(
                    title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.new_reviews_tab_published),
                    badge = publishedCount,
                ),
            )
        )
    }

}
