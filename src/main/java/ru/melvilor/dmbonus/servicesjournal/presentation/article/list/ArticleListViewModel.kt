/*
 * Backs a paged list of articles for one journal chapter. It also shows an optional banner and can
 * open a product form after a delay. The first start reads the screen arguments, sets the toolbar
 * and calls refresh. Refresh goes through loadRange, which publishes a LOADING infinity state,
 * cancels any pending form opening and launches page loading. loadArticleList fetches the chapter,
 * builds formState when the page settings ask for a form, and loads the banner on the first page
 * only. navigateToForm uses formState and the navigation flags to open that form at most once.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.banner.BannerRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalData
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesJournalDependencies
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormEvent
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesShowFormData
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticleListResponse
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.findCaller

/**
 * Acts as the recycler adapter's operations callback, so the adapter drives paging through
 * loadRange and refresh.
 */
class ArticleListViewModel(
    val navigation: AppNavigator,
    val navServices: ServicesJournalActions,
    val journalInteractor: ServicesJournalDependencies,
    val servicesInteractor: JournalInteractor,
    val formMapper: ServicesFormMapper,
    private val exchanger: DataMediator,
    internal val deepLink: GoodsDeeplinks,
    private val exceptionHandler: ErrorReporter,
    private val bannerRepository: BannerRepository,
    @JvmField val featureFlags: FeatureFlagManager,
    private val userRepository: UserSelfRepository,
    private val analytics: Analytics,
    internal val promoAnalytics: PromoReporter,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle),
    RecyclerAdapter.OperationsCallBack {

    companion object {
        const val INITIAL_OFFSET = 0
    }

    /**
     * Set by loadArticleList when the page requests a form; while null, navigateToForm does
     * nothing.
     */
    private var formState: ServicesShowFormData? = null
    internal var fromBackNavigation = false
    /**
     * Set to true once the form has been shown, which blocks every later call to navigateToForm.
     */
    @JvmField var navigationDone = false
    /**
     * Non-null only while a delayed form opening is pending; loadRange cancels it and clears it.
     */
    @JvmField var navigationJob: Job? = null
    /**
     * When true, the form opens without the delay and without the event check; it resets after one
     * opening.
     */
    @JvmField var skipNavigationDelay = false

    internal var banner: Banner? = null

    /**
     * Makes argument parsing and the first refresh run only on the first start of this instance.
     */
    private var initialized = false
    private var productId: Long = 0L
    private var chapterId: Long = 0L
    internal var providerAlias: String = ""
    internal var journalData: ServicesJournalData? = null

    /**
     * Offset of the page being loaded; zero marks the first page, which also triggers banner
     * loading.
     */
    internal var currentOffset: Int = INITIAL_OFFSET
    internal val pageSize: Int = 20
    internal var pageCounter: Int = 0

    /**
     * The list handed to every InfinityState that loadRange publishes.
     */
    val items = ArrayList<RecyclerItem>()

    internal val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressFlow: StateFlow<RequestState> = progressState.asStateFlow()

    private val toolbarState = MutableStateFlow(ServicesToolbar.State(onBackClick = ::onBackButtonClick))
    val toolbarFlow: StateFlow<ServicesToolbar.State> = toolbarState.asStateFlow()

    internal val infinityState = MutableStateFlow<InfinityState?>(null)
    val infinityStateFlow: StateFlow<InfinityState?> = infinityState.asStateFlow()

    private val visitedIds = mutableSetOf<Any>()

    /** Whether ads are marked (the AdsMarking flag), read on every call. */
    private val adsMarking by lazy { ListAdsMarkingProvider(this) }

    internal fun isAdsCreativeDataFeatureEnable() = adsMarking.invoke() as Boolean

    init {
        // Any exception from the user request is caught, so it does not reach viewModelScope.
        viewModelScope.launch {
            try {
                userRepository.getUserSelfSuspend().let { self ->
                    when (self) {
                        is UserSelf.Authorized -> {
                            self.user.id
                        }
                        else -> {
                            null
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // Registered on every start call, before the initialized check.
        exchanger.observeKey<Boolean>(
            "EVENT_RELOAD_AFTER_SEND_FORM",
            ListLoadingObserver(this)
        )
        if (!initialized) {
            initialized = true

            // Bundle.getLong returns 0 when the key is absent.
            productId = arguments.getLong("key_product_id")
            chapterId = arguments.getLong("KEY_JOURNAL_CHAPTER_ID")
            providerAlias = arguments.getString("key_provider_alias", "")
            journalData = BundleCompat.getParcelable(arguments, "KEY_JOURNAL_DATA", ServicesJournalData::class.java)
            // Without journalData the toolbar keeps its default state, which has only the back
            // handler.
            journalData?.let { data ->
                toolbarState.value = ServicesToolbar.State(
                    title = data.toolbarTitle,
                    subtitle = data.toolbarSubtitle,
                    onBackClick = ::onBackButtonClick,
                )
            }
            refresh()
        }

        // Runs on every start, so a form that was built earlier but not yet shown gets another
        // chance to open.
        navigateToForm()
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    internal suspend fun loadArticleList(): ServicesJournalArticleListResponse? {
        return try {
            val articleListResponse = journalInteractor.servicesApi.getJournalArticleList(chapterId = chapterId)
            // The product may be null, in which case buildProductForm receives null forms.
            articleListResponse.page?.settings?.showForm?.let {
                val product = servicesInteractor.getProduct2(productId)
                formState = formMapper.buildProductForm(productId, it, product?.settings?.forms)
            }
            // The banner loads only for offset 0 and only when the id is non-empty.
            if (currentOffset == 0) {
                articleListResponse.page?.settings?.banner?.id?.let { if (it.isNotEmpty()) loadBanner(it) }
            }
            articleListResponse
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as an error.
            throw e
        } catch (e: Exception) {
            // Other failures are reported, and the method returns null instead of a response.
            exceptionHandler.reportError(e, findCaller(), false, true)
            null }
    }

    private suspend fun loadBanner(bannerId: String) {
        try {
            banner = bannerRepository.loadBanners(bannerId) as Banner
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            exceptionHandler.reportError(throwable, findCaller(), false, true)
            // Cleared on failure, so the banner from an earlier load is not kept.
            banner = null
        }
    }

    override fun loadRange(offset: Int) {
        currentOffset = offset
        // currentOffset is assigned first, so the LOADING state carries the new offset.
        infinityState.value = InfinityState(items, currentOffset, false, InfinityState.Status.LOADING)
        // Cancelling here stops a pending form from opening in the middle of a reload. Clearing
        // the job lets a later navigateToForm schedule it again, because navigationDone is still
        // false.
        navigationJob?.cancel()
        navigationJob = null
        loadArticles()
    }

    /** Loads the page at [currentOffset] and shows it (LoadArticlesLambda). */
    fun loadArticles() {
        viewModelScope.launch { LoadArticlesLambda(this@ArticleListViewModel)() }
    }

    override fun refresh() {
        // The full-screen progress is shown before the list restarts from the first page.
        progressState.value = RequestState.Progress()
        loadRange(INITIAL_OFFSET)
    }

    internal fun navigateToForm() {
        val form = formState ?: return
        // This guard prevents duplicate openings while one is already scheduled or has already
        // happened.
        if (navigationDone || navigationJob != null) return
        val eventIsNone = form.event == ServicesFormEvent.NONE
        val eventIsBackwardNavigation = form.event == ServicesFormEvent.BACKWARD_NAVIGATION
        // Unless the delay is skipped, only NONE events or BACKWARD_NAVIGATION after returning open the form
        val skip = !skipNavigationDelay && (!eventIsNone && (!eventIsBackwardNavigation || !fromBackNavigation))
        // Example: with no skip and BACKWARD_NAVIGATION, fromBackNavigation false gives skip =
        // true && (true && (false || true)) = true, so the method returns. With fromBackNavigation
        // true, skip becomes false and the form is scheduled.
        if (skip) return
        navigationJob = viewModelScope.launch {
            if (!skipNavigationDelay) {
                delay(form.delay)
            }
            // Marked as done before showing the form, so any navigateToForm call after this point
            // returns at the guard.
            navigationDone = true
            skipNavigationDelay = false
            navServices.showProductForm(form.formData)
            navigationJob = null
        }
    }
}
