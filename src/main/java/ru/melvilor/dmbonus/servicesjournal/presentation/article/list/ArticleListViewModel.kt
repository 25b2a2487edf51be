package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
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

class ArticleListViewModel(
    val navigation: AppNavigator,
    val navServices: ServicesJournalActions,
    val journalInteractor: ServicesJournalDependencies,
    val servicesInteractor: JournalInteractor,
    val formMapper: ServicesFormMapper,
    private val exchanger: DataMediator,
    private val deepLink: GoodsDeeplinks,
    private val exceptionHandler: ErrorReporter,
    private val bannerRepository: BannerRepository,
    private val feature: FeatureFlagManager,
    private val userRepository: UserSelfRepository,
    private val analytics: Analytics,
    private val promoAnalytics: PromoReporter,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle),
    RecyclerAdapter.OperationsCallBack {

    companion object {
        const val INITIAL_OFFSET = 0
    }

    private var formState: ServicesShowFormData? = null
    private var fromBackNavigation = false
    private var navigationDone = false
    private var navigationJob: Job? = null
    private var skipNavigationDelay = false

    private var banner: Banner? = null

    private var initialized = false
    private var productId: Long = 0L
    private var chapterId: Long = 0L
    private var providerAlias: String = ""
    private var journalData: ServicesJournalData? = null

    private var currentOffset: Int = INITIAL_OFFSET
    private val pageSize: Int = 20
    private var pageCounter: Int = 0

    val items = ArrayList<Any>()

    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressFlow: StateFlow<RequestState> = progressState.asStateFlow()

    /**
     * Until journal data arrives, the toolbar carries only the back handler.
     */
    private val toolbarState = MutableStateFlow(ServicesToolbar.State(onBackTap = ::onBackButtonClick))
    val toolbarFlow: StateFlow<ServicesToolbar.State> = toolbarState.asStateFlow()

    private val infinityState = MutableStateFlow<InfinityState?>(null)
    val infinityStateFlow: StateFlow<InfinityState?> = infinityState.asStateFlow()

    private val visitedIds = mutableSetOf<Any>()

    val delegate by lazy { ListAdsMarkingProvider(this) }

    init {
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
        exchanger.observeKey(
            "EVENT_RELOAD_AFTER_SEND_FORM",
            ListLoadingObserver(this)
        )
        // The ViewModel outlives repeated start calls, so the arguments are read and the first
        // load runs only once.
        if (!initialized) {
            initialized = true

            // Missing arguments fall back to 0 and an empty alias.
            productId = arguments.getLong("key_product_id")
            chapterId = arguments.getLong("KEY_JOURNAL_CHAPTER_ID")
            providerAlias = arguments.getString("key_provider_alias", "")
            journalData = BundleCompat.getParcelable(arguments, "KEY_JOURNAL_DATA", ServicesJournalData::class.java)
            journalData?.let { data ->
                toolbarState.value = ServicesToolbar.State(
                    title = data.toolbarTitle,
                    subtitle = data.toolbarSubtitle,
                    onBackTap = ::onBackButtonClick,
                )
            }
            refresh()
        }

        // This runs on every start so a form that is already built can still be shown. Before the
        // first load finishes, formState is null and this returns at once.
        navigateToForm()
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private suspend fun loadArticleList(): ServicesJournalArticleListResponse? {
        return try {
            val articleListResponse = journalInteractor.servicesApi.getJournalArticleList(journalChapterId = chapterId)
            // The product is requested only when the page asks for a form, and its form settings
            // feed the form mapper.
            articleListResponse.page?.settings?.showForm?.let {
                val product = servicesInteractor.getProduct2(productId)
                formState = formMapper.buildProductForm(productId, it, product.settings?.forms)
            }
            // The banner is fetched only with the first page, not with later pages.
            if (currentOffset == 0) {
                articleListResponse.page?.settings?.banner?.id?.let { if (it.isNotEmpty()) loadBanner(it) }
            }
            articleListResponse
        } catch (e: Exception) {
            null }
    }

    private suspend fun loadBanner(bannerId: String) {
        try {
            banner = bannerRepository.loadBanners(bannerId)
        } catch (throwable: Throwable) {
            exceptionHandler.reportError(throwable, findCaller(), false, fallbackMessageEnabled = true)
            // After a failed load, a banner from an earlier load does not remain.
            banner = null
        }
    }

    override fun loadRange(offset: Int) {
        currentOffset= offset
        infinityState.value = InfinityState(items, currentOffset, false, InfinityState.Status.LOADING)
        // A reload drops any pending delayed form navigation. Clearing the job reference lets
        // navigateToForm schedule it again once the new page arrives.
        navigationJob?.cancel()
        navigationJob = null
        viewModelScope.launch {
            try {
                // loadArticleList catches Exception itself and returns null, so the let block
                // below is skipped for those failures.
                val response = loadArticleList()
                progressState.value = RequestState.None()
                response
            } catch (throwable: Throwable) {
                progressState.value = RequestState.Error(throwable)
                null
            }?.let { data ->
                data.content?.let {
                    infinityState.value = InfinityState(
                        items,
                        currentOffset,
                        it.totalCount <= currentOffset + (it.items?.size ?: 0),
                        null
                    )
                } ?: run {
                    // A response without content is treated as the end of the list.
                    infinityState.value = InfinityState(items, currentOffset, true, null)
                }

                data.content?.items?.let {
                    // Pages are appended to the same list that is handed to InfinityState.
                    items.addAll(it)
                    delegate.mark(it)
                }

                data.page?.settings?.banner?.let {
                    delegate.markAds(it.id)
                }

                data.page?.settings?.showForm?.let {
                    navigateToForm()
                }
                visitedIds.addAll(items)
            }
        }
    }

    override fun refresh() {
        progressState.value = RequestState.Progress()
        loadRange(INITIAL_OFFSET)
    }

    private fun navigateToForm() {
        val form = formState ?: return
        // Each ViewModel opens the form at most once, and a delayed navigation already waiting is
        // not started a second time.
        if (navigationDone || navigationJob != null) return
        val eventIsNone = form.event == ServicesFormEvent.NONE
        val eventIsBackwardNavigation = form.event == ServicesFormEvent.BACKWARD_NAVIGATION
        // Unless the delay is skipped, only NONE events or BACKWARD_NAVIGATION after returning open the form
        val skip = !skipNavigationDelay && (!eventIsNone && (!eventIsBackwardNavigation || !fromBackNavigation))
        if (skip) return
        navigationJob = viewModelScope.launch {
            if (!skipNavigationDelay) {
                delay(form.delay)
            }
            // The flag is set before navigating, so a start or a page load that runs later cannot
            // open the form again.
            navigationDone = true
            skipNavigationDelay = false
            navServices.showProductForm(form.formData)
            navigationJob = null
        }
    }
}
