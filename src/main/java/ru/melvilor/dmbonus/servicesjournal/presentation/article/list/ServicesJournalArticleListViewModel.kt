/*
 * Drives a screen that lists the articles of one journal chapter and can open a product form on
 * top of it. start reads the screen arguments once and begins loading; loadRange publishes a
 * LOADING state and fetches the chapter page. When the page settings ask for a form, the page load
 * also fetches the product and maps a FormPageState; on the first page it also fetches a banner if
 * the page names one. maybeLoadForm reads the shared formState, formSent, forceSend and sendJob
 * fields to decide whether to schedule opening the form and when. A reload event from the
 * exchanger forces the form open without waiting.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.banner.BannerRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.services.ServicesJournalData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.FormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.FormNavigationType
import ru.melvilor.dmbonus.servicesjournal.mapper.FormPageState
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticleListResponse
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository

class ServicesJournalArticleListViewModel(
    private val navigation: Navigator,
    private val journalInteractor: JournalInteractor,
    private val servicesInteractor: ServicesInteractor,
    private val formMapper: FormMapper,
    private val exchanger: Exchanger,
    private val deepLink: DeepLinkHandler,
    private val exceptionHandler: GeneralExceptionHandlerDelegate,
    private val bannerRepository: BannerRepository,
    private val feature: FeatureFlags,
    private val userRepository: UserRepository,
    private val analytics: Analytics,
    private val promoAnalytics: PromoAnalytics
) : BaseViewModel(),
    RecyclerAdapter.OperationsCallBack {

    /**
     * Lazy, so the flag is read once on first access and later flag changes are not seen by this
     * instance.
     */
    private val adsMarkingFlag by lazy { feature.isEnabled(FeatureFlag.AdsMarking) }

    /**
     * Set only when the loaded page settings contain showForm; while it is null, maybeLoadForm
     * returns at once.
     */
    private var formState: FormPageState? = null
    private var backNavigated = false
    private var formSent = false
    /**
     * Non-null while a form opening is scheduled, which blocks a second one; it is cleared when
     * the job finishes or when loadRange cancels it.
     */
    private var sendJob: Job? = null
    /**
     * Set by the reload event so the next scheduled opening skips both the navigation-type check
     * and the delay.
     */
    private var forceSend = false
    /**
     * Filled asynchronously by init; it stays null for a user who is not Authorized or when the
     * lookup throws.
     */
    private var userId: String? = null

    private var banner: Banner? = null

    private var started = false
    private var productId = 0L
    private var journalChapterId = 0L
    private var providerAlias: String = ""
    private var journalData: ServicesJournalData? = null

    /**
     * Holds the last offset passed to loadRange; the banner is fetched only while it equals
     * INITIAL_VALUE.
     */
    private var loadOffset = INITIAL_VALUE

    private val pageSize = 20

    private var loadCount = 0

    private val items = ArrayList<Any>()
    private val pendingIds = mutableSetOf<Any>()

    private val _progressFlow = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressFlow: StateFlow<RequestState> = _progressFlow.asStateFlow()

    private val _toolbarFlow = MutableStateFlow(
        ServicesToolbar.State(
            backHandler = ::onBackButtonClick
        )
    )
    val toolbarFlow: StateFlow<ServicesToolbar.State> = _toolbarFlow.asStateFlow()

    private val _infinityState = MutableStateFlow<InfinityState?>(null)
    val infinityFlow: StateFlow<InfinityState?> = _infinityState.asStateFlow()

    init {
        // Runs without blocking construction, so userId can still be null while the first page
        // loads.
        viewModelScope.launch {
            userId = try {
                val user = userRepository.getUserSelfSuspend()
                if (user is UserSelf.Authorized) user.user.id else null
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private fun resetAndReload() {
        // Shows progress again before loading, then restarts the list from the first offset.
        _progressFlow.value = RequestState.Progress()
        loadRange(INITIAL_VALUE)
    }

    private suspend fun loadArticleList(): ServicesJournalArticleListResponse? {
        return try {
            // The chapter id comes from start, so start must run first or this uses 0.
            val pageResponse = journalInteractor.repository.getJournalArticleList(journalChapterId)
            val formInfo = pageResponse.page?.settings?.showForm
            if (formInfo != null) {
                val productResponse = servicesInteractor.getProduct(productId)
                formState = formMapper.map(productId, formInfo, productResponse.settings?.forms)
            }
            val bannerId = pageResponse.page?.settings?.banner?.id
            // For example, a banner id of "" or null, or a load at offset 20, skips the banner
            // request.
            if (loadOffset == INITIAL_VALUE && !bannerId.isNullOrEmpty()) {
                loadBanner(bannerId)
            }
            pageResponse
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            exceptionHandler.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            null
        }
    }

    private suspend fun loadBanner(bannerId: String) {
        try {
            banner = bannerRepository.getBanner(bannerId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            exceptionHandler.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            // The banner is cleared on failure so an older banner is not kept.
            banner = null
        }
    }

    // Opens the form right away when forced, otherwise after the configured delay if its navigation type allows it
    private fun maybeLoadForm() {
        val formState = formState ?: return
        // formSent keeps the form to at most one opening per view model, and a non-null sendJob
        // means one is already pending.
        if (formSent || sendJob != null) return
        // For example, type NONE with a delay of 3000 opens the form after 3000 ms;
        // BACKWARD_NAVIGATION waits until backNavigated is true.
        if (forceSend || formState.navigationType == FormNavigationType.NONE || (formState.navigationType == FormNavigationType.BACKWARD_NAVIGATION && backNavigated)) {
            sendJob = viewModelScope.launch {
                if (!forceSend) {
                    delay(formState.delay)
                }
                // Both flags are updated before navigating, so a later call does not open the form
                // again.
                formSent = true
                forceSend = false
                navigation.openServicesProductForm(formState.productForm)
                sendJob = null
            }
        }
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        // This subscription is made on every call to start, not only on the first one.
        exchanger.subscribe("EVENT_RELOAD_AFTER_SEND_FORM") {
            forceSend = true
            maybeLoadForm()
        }
        // Arguments are read and the list is loaded only on the first start; later starts skip
        // straight to maybeLoadForm.
        if (!started) {
            started = true
            productId = arguments.getLong("key_product_id")
            journalChapterId = arguments.getLong("KEY_JOURNAL_CHAPTER_ID")
            providerAlias = arguments.getString("key_provider_alias", "")

            // On API 33 and above the typed getter is used; older versions cast the result, which
            // gives null if the stored object has another type.
            val sj = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("KEY_JOURNAL_DATA", ServicesJournalData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("KEY_JOURNAL_DATA") as? ServicesJournalData
            }

            journalData = sj
            // Without journal data the toolbar keeps its default state, which has only the back
            // handler.
            journalData?.let { journalData ->
                _toolbarFlow.value = ServicesToolbar.State(
                    title = journalData.toolbarTitle,
                    subtitle = journalData.toolbarSubtitle,
                    backHandler = ::onBackButtonClick
                )
            }
            resetAndReload()
        }
        // Runs on every start, so each return to the screen checks the form conditions again.
        maybeLoadForm()
    }

    override fun loadRange(offset: Int) {
        loadOffset = offset
        // The current items list is published with LOADING before the request starts.
        _infinityState.value = InfinityState(items, offset, false, InfinityState.Status.LOADING)
        // A pending form opening is dropped here; it is scheduled again only by a later
        // maybeLoadForm call from start or from the reload event.
        sendJob?.cancel()
        sendJob = null
        viewModelScope.launch {
            loadArticleList()
        }
    }

    companion object {

        /**
         * Offset 0 marks the first page, the only one that loads a banner.
         */
        private const val INITIAL_VALUE = 0
    }
}
