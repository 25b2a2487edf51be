/*
 * Loads a services product's journal: the product, its first provider and an optional promo
 * banner, then the chapter list in pages, which become recycler items (a title, an optional banner
 * and one row per chapter) published through state flows. start reads the product id once and
 * calls refresh, which goes through loadRange(0) into loadChapterPage. loadChapterPage loads the
 * product only while ready is false, handles the first form on page 0, then fetches and shows the
 * page. Fields such as page, ready, forms, banner, supportData, providerAlias, journalData and
 * items are shared by these coroutines, and showChapterList reads what loadProduct set, so the
 * product must load before any page is shown. Click listeners built into the items route to forms,
 * deep links, provider support, articles or nested chapters.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormFieldItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProviderSupportData
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.SendFormInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesJournalDependencies
import ru.melvilor.dmbonus.servicesjournal.domain.SubmitStatus
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalChapterListResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProductResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse
import ru.melvilor.dmbonus.servicesjournal.ui.journalbanner.ServicesJournalBannerItem
import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServicesJournalChapterItem
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements the adapter's OperationsCallBack, so the list can ask for a full reload through
 * refresh and for further pages through loadRange.
 */
class ChapterViewModel(
    private val navigator: AppNavigator,
    private val servicesApi: ServicesJournalActions,
    private val journalInteractor: ServicesJournalDependencies,
    private val formMapper: ServicesFormMapper,
    private val servicesInteractor: JournalInteractor,
    private val deepLinkApi: GoodsDeeplinks,
    internal val featureFlags: FeatureFlagManager,
    private val sendFormDelegate: SendFormInteractor,
    private val exchanger: DataMediator,
    private val servicesMapper: ServicesProviderMapper,
    private val errorHandler: ErrorReporter,
    private val userRepository: UserSelfRepository,
    internal val promoAnalytics: PromoReporter,
    private val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    /**
     * Keeps the product id read and the first load to the first start call, even if start runs
     * again on the same instance.
     */
    private var started: Boolean = false
    /**
     * True once loadProduct has succeeded, so later pages skip the product request. The reload
     * event clears it so that the product is fetched again.
     */
    private var ready: Boolean = false
    /**
     * Serves both as the request limit and as the offset step, so page 2 starts at offset 200.
     */
    private val pageSize = 100
    /**
     * Index of the page being loaded. Page 0 also clears the items, adds the title and banner and
     * runs the first-form handling.
     */
    private var page = 0
    // Total number of chapters reported by the server
    private var totalPages = 0

    /**
     * Read from "key_product_id" in start. Bundle.getLong gives 0 when the key is absent.
     */
    var productId: Long = 0
        private set

    // product loaded
    private var journalData: ServicesJournalData? = null
    /**
     * Set on each product load. It is null when the product has no banner id or the banner request
     * failed, and it is only shown on page 0.
     */
    internal var banner: Banner? = null
        private set
    /**
     * Set only when a provider was found. A later load without a provider keeps the earlier value.
     */
    private var supportData: ServicesProviderSupportData? = null
    private var providerAlias: String? = null
    /**
     * Built from the product's form settings with null entries dropped. Only the first entry is
     * considered for automatic handling.
     */
    private var forms: List<ServicesFormData> = emptyList()
    /**
     * The flag is read once, on first use, and later changes are not picked up.
     */
    private val promoTrackingEnabled: Boolean by lazy { featureFlags.isEnabled(FeatureFlag.AdsMarking) }
    /**
     * Matches paths such as "/utility/providers/42/support" or the same with a trailing slash. URL
     * rows whose path matches open provider support instead of a deep link.
     */
    private val supportUrlPattern = """^/utility/providers/(\d+?)/support/?$""".toPattern()
    private val textColor: Int by lazy {
        R.color.primary_light4
    }

    val seen = mutableSetOf<String>()

    /** A row's height: its share of the screen's width (ChapterColumnWidth). */
    private val itemHeight: Int by lazy { ChapterColumnWidth().invoke() as Int }

    init {
        viewModelScope.launch {
            try {
                val self = userRepository.getUserSelfSuspend()
                if (self is UserSelf.Authorized) {
                    self.user.id
                }
            } catch (e: Exception) {
                AppLogger.v(e)
            }
        }
    }

    /**
     * Grows page by page. It is cleared only when page 0 arrives successfully, and each publish
     * sends a copy via toList.
     */
    val items = arrayListOf<RecyclerItem>()

    /**
     * Starts as Progress so the screen shows loading before any data. showChapterList later moves
     * it to Error or Idle.
     */
    private val requestState = MutableStateFlow<RequestState>(value = RequestState.Progress())
    val requestStateFlow = requestState.asStateFlow()

    private val toolbarStateFlow = MutableStateFlow(ServicesToolbar.State(onBackClick = { navigator.pop() }))
    val toolbarStateStateFlow = toolbarStateFlow.asStateFlow()

    /**
     * Null until the first loadRange, which publishes a LOADING state.
     */
    private val infinityState = MutableStateFlow<InfinityState?>(null)
    val infinityStateFlow = infinityState.asStateFlow()

    /**
     * The reload event sets ready to false and page to 0. The next load then fetches the product
     * and rebuilds the list from the first page, and it can also auto-send the first form again.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        exchanger.observeKey<Boolean>("EVENT_RELOAD_AFTER_SEND_FORM") {
            // a sent form may change the product, so it is loaded again from the first page
            viewModelScope.launch {
                ready = false
                page = 0
                loadChapterPage()
            }
        }
        if (!started) {
            productId = arguments.getLong("key_product_id")
            refresh()
        }
        started = true
    }

    /**
     * Shows full-screen progress and restarts from page 0. It is also the retry action of the
     * error state.
     */
    override fun refresh() {
        requestState.value = RequestState.Progress()
        loadRange(0)
    }

    /**
     * The position is used as the page index, and a LOADING state with an empty list is published
     * before the request starts.
     */
    override fun loadRange(position: Int) {
        page = position
        infinityState.value = InfinityState(emptyList(), position, false, InfinityState.Status.LOADING)
        viewModelScope.launch {
            loadChapterPage()
        }
    }

    /**
     * Order matters: the product must be loaded before showChapterList, because the title, banner
     * and click targets read its fields.
     */
    private suspend fun loadChapterPage() {
        // A retry after an error shows progress again instead of the stale error.
        if (requestState.value.isError()) requestState.value = RequestState.Progress()
        if (!ready) {
            ready = loadProduct()
            // A failed product load goes through showChapterList(null), which publishes the error
            // state with its retry.
            if (!ready) { showChapterList(null); return }
        }
        // On the first page an auto-shown form may be sent; if it asks for a reload, the product is loaded again
        if (page == 0 && sendFirstFormIfNeeded()) {
            ready = loadProduct()
            if (!ready) { showChapterList(null); return }
        }
        showChapterList(fetchChapterList())
    }

    /**
     * A missing product throws through error() and is caught by the outer catch, where it is
     * reported and logged and false is returned. A banner failure is only logged and leaves the
     * banner null. Fields are assigned only after every request has succeeded.
     */
    suspend fun loadProduct() : Boolean {
        val result = try {
            val product = servicesInteractor.getProduct2(productId) ?: error("No product $productId")
            val provider = servicesInteractor.getFirstProvider(null, product.providerId.toLongOrZero(), false)
            val bannerId = product.settings?.promoCampaign?.bannerId
            val banner = if (!bannerId.isNullOrEmpty()) {
                try {
                    servicesInteractor.loadBanner(bannerId)
                } catch (e: Exception) {
                    ServicesJournalUtils.logException(e)
                    null
                }
            } else {
                null
            }
            Result.success(ProductLoadResult(product, provider, banner))
        } catch (t: Throwable) {
            errorHandler.reportError(t, findCaller(), true, true)
            Result.failure(t)
        }.getOrElse {
            ServicesJournalUtils.logError(it.message ?: "Error loading product")
            return false
        }

        // Destructured through the data class component functions, in declaration order.
        val (product, provider, banner) = result
        forms = product.settings?.forms?.filterNotNull()?.map(formMapper::buildForm) ?: emptyList()
        this.banner = banner
        if (provider != null) {
            supportData = servicesMapper.mapSupportData(provider)
            providerAlias = provider.alias
        }
        // Title and toolbar title are both the product name. The subtitle is the provider name, or
        // empty when there is no provider.
        journalData = ServicesJournalData(product.name.orEmpty(), product.name.orEmpty(), provider?.name.orEmpty())
        return true
    }

    /**
     * Returns true only when the first form is auto-shown, hidden, sent with SUCCESS and marked
     * isReloadAfterSend. A visible auto-shown form is opened and false is returned. This runs on
     * every page-0 load, including refresh and the reload event.
     */
    private suspend fun sendFirstFormIfNeeded() : Boolean {
        forms.firstOrNull()?.let { firstForm ->
            if (firstForm.autoShow) {
                return if (firstForm.displayType != "hidden") {
                    ServicesProductFormData(productId, forms, firstForm.id).also {
                        servicesApi.showProductForm(it)
                    }
                    false // the form is shown to the user, nothing is reloaded here
                } else {
                    val result = sendFormData(firstForm, true)
                    result == SubmitStatus.SUCCESS && firstForm.isReloadAfterSend
                }
            }
        }
        return false
    }

    /**
     * Only opens forms whose display type is not "hidden". An unknown id or a hidden form does
     * nothing.
     */
    private fun submitFormById(formId: String) {
        forms.firstOrNull { it.id == formId }?.let { form ->
            if (form.displayType != "hidden") {
                ServicesProductFormData(productId, forms, formId).also {
                    servicesApi.showProductForm(it)
                }
            }
        }
    }

    /**
     * Only field items are sent, as id to value. A repeated id keeps the last value, and other
     * item kinds are skipped.
     */
    private suspend fun sendFormData(formData: ServicesFormData, addMobile: Boolean) : SubmitStatus {
        val fields: MutableMap<String, String> = mutableMapOf()
        formData.items.forEach { item ->
            if (item is ServicesFormFieldItemData) {
                fields[item.id] = item.value
            }
        }
        return sendFormDelegate.send(productId, formData.sendKey, fields, addMobile)
    }

    /**
     * Requests pageSize rows at offset page * pageSize, filtered by "productId:<id>", with the
     * resources part included. Any exception is logged and turned into null, which the caller
     * shows as an error.
     */
    suspend fun fetchChapterList() : ServicesJournalChapterListResponse? {
        return try {
            val chapterList = journalInteractor.servicesApi.getJournalChapterList(
                pageSize,
                page * pageSize,
                "productId:$productId",
                "resources"
            )
            chapterList
        } catch (e: Exception) {
            AppLogger.v(e)
            null
        }
    }

    /**
     * Builds and publishes the list for the current page. The null case publishes errors and keeps
     * the items already shown.
     */
    private fun showChapterList(chapterList: ServicesJournalChapterListResponse?) {
        // Only a successful first page resets the list and stores the server total used below for
        // hasMore.
        if (chapterList != null && page == 0) {
            items.clear()
            totalPages = chapterList.meta.total.orZeroInt()
            items.add(
                TitleItem.State(
                    id = "title",
                    title = journalData?.title.orEmpty(),
                    backgroundColor = ColorValue.Res(R.color.primary_light4),
                    dmMargins = DpRectPresets.presetRect032,
                    ellipsize = TextUtils.TruncateAt.END,
                    titleStyle = R.style.Bold_160B_BaseDark,
                    maxLines = 2
                )
            )
        }
        // The error leaves the items untouched. Retry goes through refresh, so it restarts from
        // page 0.
        if (chapterList == null) {
            infinityState.value = InfinityState(
                emptyList(),
                page,
                true,
                InfinityState.Status.ERROR
            )
            requestState.value = RequestState.Error(
                reloadClicked = { refresh() }
            )
            return
        }
        // The banner goes right after the title and only on page 0, so later pages never add it
        // again.
        banner?.takeIf { page == 0 }?.let { banner ->
            val serviceData = ViewData.ServiceBanners(
                banner.title,
                supportData?.providerAlias ?: (providerAlias ?: ""),
                banner.slotId ?: ""
            )
            val viewsAnalyticsData = ViewsAnalyticsData(id = banner.id, viewData = serviceData)
            val listener: (ServicesJournalBannerItem.State) -> Unit = { item ->
                if (item.url.isNotBlank()) {
                    // For a send-form link the form id is the last path segment, so
                    // ".../send-form/abc" gives "abc". A hidden form is sent in the background, a
                    // visible one is opened, and an unknown id does nothing.
                    if (item.url.contains("/send-form/")) {
                        val uri = try {
                            Uri.parse(item.url)
                        } catch (e: Exception) {
                            ServicesJournalUtils.logException(e)
                            null
                        }
                        val formId = uri?.lastPathSegment
                        forms.firstOrNull { it.id == formId }?.let { formData ->
                            if (formData.displayType == "hidden") {
                                viewModelScope.launch {
                                    sendFormData(formData, true)
                                }
                            } else {
                                submitFormById(formId = formData.id)
                            }
                        }
                    } else {
                        deepLinkApi.handleWithAnalytics(item.url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
                    }
                    // The click is reported only when the trackable state carries optional data.
                    // The creative token is added only when the flag is on and the state is an
                    // AdvertisementState.
                    val trackableState = item.trackableState as? ViewState.TrackableState
                    trackableState?.optionalData?.let { optionalData ->
                        val sBanners = optionalData.viewData as? ViewData.ServiceBanners
                        val token = if (promoTrackingEnabled) (item.trackableState as? ViewState.AdvertisementState)?.token else null
                        promoAnalytics.onPromoShown(
                            PromoBannerTrackable(
                                promoId = optionalData.id,
                                promoName = sBanners?.title,
                                promoPosition = null,
                                promoReferUrl = item.url,
                                promoCreativeToken = token,
                                creativeSlot = "services_journal",
                                from = Analytics.BlockType.SERVICES_MAIN.value
                            )
                        )
                    }
                }
            }
            // The trackable state is built through the AdsCreativeDataUtils extension, from the
            // banner's creative data and the analytics data above.
            val bannerState = with(AdsCreativeDataUtils) {
                banner.adsCreativeData.getAdsTrackableViewState(true, viewsAnalyticsData)
            }
            items.add(
                ServicesJournalBannerItem.State(
                    id = "banner",
                    imageUrl = banner.imageUrl.orEmpty(),
                    url = banner.linkUrl.orEmpty(),
                    heightPx = itemHeight,
                    onClick = listener,
                    margins = DpRectPresets.presetRect114,
                    trackableState = bannerState
                )
            )
        }

        // Each chapter gets its own click listener, which is resolved against the state at the
        // time of the click.
        items.addAll(
            chapterList.list.map { chapterItem ->
                val clickListener: (ServicesJournalChapterItem.State) -> Unit = { item ->
                    when(item.type ) {
                        ServicesJournalChapterItem.TYPE.URL -> {
                            val url = item.url
                            // A blank or missing URL does nothing. Otherwise the parsed path
                            // decides between provider support and deep link handling.
                            if (!url.isNullOrBlank()) {
                                val uri = Uri.parse(url)
                                if (supportUrlPattern.matcher(uri.path.orEmpty()).matches()) {
                                    supportData?.let { servicesApi.showProviderSupport(it, null, null) }
                                } else {
                                    deepLinkApi.handleWithAnalytics(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
                                }
                            }
                        }
                        // An article opens by its item id. A nested chapter keeps this journal's
                        // toolbar title and subtitle and takes the row's title.
                        ServicesJournalChapterItem.TYPE.ARTICLE -> servicesApi.openService(item.id)
                        ServicesJournalChapterItem.TYPE.CHAPTER -> servicesApi.showJournal(
                            productId,
                            item.id,
                            providerAlias.orEmpty(),
                            ServicesJournalData(
                                title = item.title,
                                toolbarTitle = journalData?.toolbarTitle.orEmpty(),
                                toolbarSubtitle = journalData?.toolbarSubtitle.orEmpty()
                            )
                        )
                        else -> {}
                    }
                }

                // Type "url" maps to URL and "chapter" to CHAPTER, and any other value, null
                // included, becomes ARTICLE. The icon is looked up by key in the response
                // resources and is empty when missing.
                ServicesJournalChapterItem.State(
                    id = chapterItem.id.toLongOrZero(),
                    title = chapterItem.title.orEmpty(),
                    iconUrl = chapterList.resources?.icons?.get(chapterItem.icon).orEmpty(),
                    type = when (chapterItem.type) {
                        "url" -> ServicesJournalChapterItem.TYPE.URL
                        "chapter" -> ServicesJournalChapterItem.TYPE.CHAPTER
                        else -> ServicesJournalChapterItem.TYPE.ARTICLE
                    },
                    url = chapterItem.url,
                    heightPx = itemHeight,
                    onClick = clickListener,
                    margins = DpRectPresets.presetRect114
                )
            }
        )

        // The next page is expected while the server total reaches past the end of this one. With
        // a total of 250 and 100 per page, page 1 gives 250 > 200, so more follow, and page 2
        // gives 250 > 300, so the list ends.
        val hasMore = totalPages > (page + 1) * pageSize
        // Publishes a copy of all rows collected so far, and the flag passed is true once no
        // further page is expected.
        infinityState.value = InfinityState(
            items.toList(),
            page,
            !hasMore,
            InfinityState.Status.IDLE
        )
        // The screen leaves progress only after the page has been published.
        requestState.value = RequestState.Idle
    }

    /**
     * Bundles the three results so the try block yields one value. The provider and banner may be
     * null, but the product never is.
     */
    data class ProductLoadResult(
        val productResponse: ServicesProductResponse,
        val providerResponse: ServicesProviderResponse?,
        val bannerResponse: Banner?
    )
}
