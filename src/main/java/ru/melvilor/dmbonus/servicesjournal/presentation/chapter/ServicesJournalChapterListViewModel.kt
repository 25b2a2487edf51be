/*
 * Drives a paged list screen of journal chapters for one services product, with a title row, an
 * optional promo banner and chapter tiles. Starting the screen reads the product id and calls
 * loadRange(0), which launches reloadChapters. That method loads the product, provider, forms and
 * banner once, may auto-send or open the first form, and then fetches one page of chapters.
 * showChapters turns the response into item states in the shared items list and publishes them
 * through listFlow, with loading and error status in progressFlow. A reload event from the
 * exchanger resets to page 0 and loads the product again.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoTrackableEvent
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.services.ServicesFormData
import ru.melvilor.dmbonus.model.services.ServicesFormFieldItemData
import ru.melvilor.dmbonus.model.services.ServicesJournalData
import ru.melvilor.dmbonus.model.services.ServicesProductFormData
import ru.melvilor.dmbonus.model.services.ServicesProviderSupportData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.domain.LoadBannerBlock
import ru.melvilor.dmbonus.servicesjournal.domain.SendFormDelegate
import ru.melvilor.dmbonus.servicesjournal.domain.SendResult
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.FormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesMapper
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalChapterListResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProductResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse
import ru.melvilor.dmbonus.servicesjournal.ui.journalbanner.ServicesJournalBannerItem
import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServicesJournalChapterItem
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewVisibility
import ru.melvilor.dmbonus.utils.visibilityListener.data.VisibilityData

/**
 * As the adapter callback, loadRange receives page requests from the list. Most of the fields
 * below are mutable screen state filled in by loadProduct and read later by click handlers, so the
 * order of loading matters.
 */
internal class ServicesJournalChapterListViewModel(
    private val navigation: Navigator,
    private val journalInteractor: JournalInteractor,
    private val formMapper: FormMapper,
    private val servicesInteractor: ServicesInteractor,
    private val deepLink: DeepLinkHandler,
    private val feature: FeatureFlags,
    private val sendFormDelegate: SendFormDelegate,
    private val exchanger: Exchanger,
    private val servicesMapper: ServicesMapper,
    private val exceptionHandler: GeneralExceptionHandlerDelegate,
    private val userRepository: UserRepository,
    private val analytics: Analytics,
    private val promoAnalytics: PromoAnalytics,
    private val resManager: ResourceManager
) : BaseViewModel(), RecyclerAdapter.c_2 {

    /**
     * Set only by a successful loadProduct; reloadFromStart clears it so product data is fetched
     * again.
     */
    private var productLoaded = false

    private var banner: Banner? = null
    private var providerSupport: ServicesProviderSupportData? = null
    private var providerAlias: String? = null
    private var userId: String? = null

    /**
     * The user id is fetched in the background and used only as profileGuid in banner click
     * analytics; it stays null for users who are not authorized, when loading fails, or when a
     * click happens before loading finishes.
     */
    init {
        viewModelScope.launch {
            userId = try {
                when (val user = userRepository.getUserSelfSuspend()) {
                    is UserSelf.Authorized -> user.user.id
                    else -> null
                }
            } catch (e: Exception) {
                ErrorLogger.ErrorCode.LOAD_FAILED
                null
            }
        }
    }

    /**
     * Guards start so that only the first call reads arguments and triggers the first page load.
     */
    private var started = false

    private var productId = 0L

    private var journalData: ServicesJournalData? = null

    /**
     * page is zero-based and is overwritten by loadRange. totalPages is compared with page *
     * pageSize to decide whether more pages exist.
     */
    private var page = 0
    private var totalPages = 0
    private val pageSize = 100

    /**
     * Holds the title, banner and chapter states across pages: page 0 clears it and later pages
     * append to it, so the published list grows page by page.
     */
    private val items = mutableListOf<Any>()

    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    internal val progressFlow = progressState.asStateFlow()

    internal val toolbarFlow = MutableStateFlow(
        ServicesToolbar.State(
            homeClick = {
                navigation.pop()
            }
        )
    ).asStateFlow()

    private val listState = MutableStateFlow<InfinityState?>(null)
    internal val listFlow = listState.asStateFlow()

    private var forms: List<ServicesFormData> = emptyList()

    /**
     * Matches only the URL path, such as "/utility/providers/42/support" with or without a
     * trailing slash; any query string is ignored because only the parsed path is checked.
     */
    private val providerSupportPattern = Pattern.compile("^/utility/providers/(\\d+?)/support/?$")

    /**
     * Read once on first use, so a flag change takes effect only for a new view model.
     */
    private val adsMarkingEnabled by lazy { feature.isEnabled(FeatureFlag.AdsMarking) }

    private val loadedIds = mutableSetOf<Any>()

    /**
     * Tile width in pixels is the screen width minus 16dp, times 11/45. For example, on a 1080px
     * screen where 16dp is 48px, (1080 - 48) * 11 / 45 = 252.26, which truncates to 252.
     */
    private val itemWidth by lazy { ((ScreenUtils.screenWidth() - DimensionUtils.dpToPx(16)) * (11.0 / 45)).toInt() }

    /**
     * Looks only at the first form. A visible auto-show form is opened and returns false. A hidden
     * one is sent at once, and the method returns true only when the send succeeds and the form
     * asks for a reload after sending. The caller uses true as its signal to fetch the product
     * again.
     */
    private suspend fun showAutoForm(): Boolean {
        val form = forms.firstOrNull()
        return if (form?.autoShow == true) {
            if (form.displayType != "hidden") {
                val formData = ServicesProductFormData(productId, forms, form.id)
                navigation.openServicesProductForm(formData)
                false
            } else {
                sendForm(form, true)?.let {
                    it == SendResult.SUCCESS && form.isReloadAfterSend
                } == true
            }
        } else false
    }

    /**
     * A previous error is replaced by a progress state before work starts, so the retry button
     * shows loading. Any failure in the product or chapter request ends in showChapters(null),
     * which shows the error state.
     */
    private suspend fun reloadChapters() {
        if (progressState.value.isError) {
            progressState.value = RequestState.Progress()
        }
        if (!productLoaded) {
            productLoaded = loadProduct()
            if (!productLoaded) {
                showChapters(null)
                return
            }
        }
        // Auto forms are checked only on the first page, so scrolling to later pages never
        // re-sends or re-opens a form.
        if (productLoaded && page == 0) {
            val showForm = showAutoForm()
            if (showForm) {
                // Product data is fetched again after a hidden form asks for a reload, so forms
                // and settings reflect what was sent; a failure here ends the load the same way as
                // a failed first load.
                productLoaded = loadProduct()
                if (!productLoaded) {
                    showChapters(null)
                    return
                }
            }
        }
        val resources = loadResources()
        showChapters(resources)
    }

    /**
     * Forms with an unknown id are ignored. Forms with display type "hidden" are also ignored
     * here, because they have no screen and are sent directly elsewhere.
     */
    internal fun openForm(formId: String) {
        forms.find {
            it.id == formId
        }?.let {
            if (it.displayType != "hidden") {
                val formData = ServicesProductFormData(productId, forms, formId)
                navigation.openServicesProductForm(formData)
            }
        }
    }

    /**
     * Requests one page by offset, for example page 2 with size 100 gives offset 200. The result
     * is filtered to this product and includes resources, from which showChapters reads icon URLs.
     * Any exception becomes null.
     */
    private suspend fun loadResources(): ServicesJournalChapterListResponse? = try {
        journalInteractor.api.getJournalChapterList(pageSize, page * pageSize, "productId:$productId", "resources")
    } catch (e: Exception) {
        ErrorLogger.ErrorCode.LOAD_FAILED
        null
    }

    /**
     * Only field items contribute values, kept in form order in a linked map; if two fields share
     * an id, the later value wins.
     */
    private suspend fun sendForm(form: ServicesFormData, isAutoSend: Boolean): SendResult {
        val fieldValues = linkedMapOf<String, String>()
        form.items.forEach {
            if (it is ServicesFormFieldItemData) {
                fieldValues[it.id] = it.value
            }
        }
        return sendFormDelegate.sendForm(productId, form.sendKey, fieldValues, isAutoSend)
    }

    /**
     * The list is marked LOADING with no items before the load starts; showChapters later replaces
     * this with the accumulated items or an error.
     */
    override fun loadRange(i: Int) {
        page = i
        listState.value = InfinityState(emptyList(), i, false, InfinityState.a_2.LOADING)
        viewModelScope.launch { reloadChapters() }
    }

    private suspend fun reloadFromStart() {
        productLoaded = false
        page = 0
        reloadChapters()
    }

    /**
     * A null response means the product or chapter load failed. A non-null response is appended to
     * the shared item list as the next page.
     */
    private fun showChapters(response: ServicesJournalChapterListResponse?) {
        if (response != null) {
            val isFirstPage = page == 0

            // On page 0 the old items are dropped and the title row is rebuilt from journalData,
            // so a reload never duplicates rows.
            if (isFirstPage) {
                items.clear()
                totalPages = response.meta.total ?: 0
                val title = TitleItem.State(
                    "title",
                    title = journalData?.title.orEmpty(),
                    titleColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary_light4),
                    paddingAllDp = Dimens2.titlePadding,
                    stringTypeStyleId = ru.melvilor.dmbonus.zoo.R.style.Bold_160B_Black,
                    maxLines = 2,
                    ellipsize = TextUtils.TruncateAt.END
                )
                items.add(title)
            }

            // The banner appears only on the first page, directly after the title.
            val bannerLocal = if (isFirstPage) banner else null
            if (bannerLocal != null) {
                val stateVisibilityData = VisibilityData(
                    key = bannerLocal.id,
                    data = ViewVisibility.ServicesBanner(
                        bannerTitle = bannerLocal.title,
                        providerAlias = providerSupport?.providerAlias ?: providerAlias.orEmpty(),
                        blockId = bannerLocal.slotId.orEmpty()
                    )
                )

                val bannerItem = ServicesJournalBannerItem.State(
                    id = "banner",
                    image = bannerLocal.imageUrl.orEmpty(),
                    url = bannerLocal.linkUrl.orEmpty(),
                    width = itemWidth,
                    onClick = { banner ->
                        if (banner.url.isNotBlank()) {
                            // Links that contain "/send-form/" name a form by the last path
                            // segment. If the URL does not parse, or no form has that id, the
                            // click does nothing; a hidden form is sent in the background with its
                            // result ignored, and any other form is opened.
                            if (banner.url.contains("/send-form/")) {
                                val uri: Uri? = try {
                                    Uri.parse(banner.url)
                                } catch (e: Exception) {
                                    ServicesJournalUtils.logException(e)
                                    null
                                }
                                val form = forms.find {
                                    it.id == uri?.lastPathSegment
                                }
                                if (form != null) {
                                    if (form.displayType == "hidden") {
                                        viewModelScope.launch { sendForm(form, false) }
                                    } else {
                                        openForm(form.id)
                                    }
                                }

                            } else {
                                deepLink.handleDeepLink(
                                    banner.url,
                                    Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(),
                                    false
                                )
                            }
                            // Analytics are reported only when the banner's trackable state
                            // carries visibility data. The promo code is sent only when the state
                            // is ads-marked and the ads marking flag is on; otherwise it is null.
                            val visibility = (banner.trackableState as? VisibilityState.VisibilityStateConfig)?.visibilityData
                            if (visibility != null) {
                                val data = visibility.data as? ViewVisibility.ServicesBanner
                                val viewSourceId = data?.bannerTitle.orEmpty()
                                val text = (banner.trackableState as? VisibilityState.AdsMarked)?.markingToken.takeIf {
                                    adsMarkingEnabled
                                }
                                val source = Analytics.PageSource.SERVICES_MAIN
                                analytics.servicesBannerClick(
                                    viewSourceId = viewSourceId,
                                    bannerName = visibility.key,
                                    sectionName = "services_journal",
                                    promoCode = text,
                                    cityGuid = servicesInteractor.regionRepository.getCurrentRegion().iso,
                                    titlePage = data?.providerAlias,
                                    profileGuid = userId,
                                    source = source
                                )
                                promoAnalytics.trackBannerClick(
                                    PromoTrackableEvent(
                                        visibility.key,
                                        data?.bannerTitle,
                                        null,
                                        banner.url,
                                        (banner.trackableState as? VisibilityState.AdsMarked)?.markingToken.takeIf { adsMarkingEnabled },
                                        "services_journal",
                                        source.value
                                    )
                                )
                            }
                        }
                    },
                    defPadding = Dimens2.itemPadding,
                    trackableState = AdsCreativeData.getAdsTrackableViewState(
                        bannerLocal.adsCreativeData,
                        true,
                        stateVisibilityData
                    )
                )
                items.add(bannerItem)
            }

            val itemStates = mutableListOf<ServicesJournalChapterItem.State>()
            response.list.forEach {
                // A chapter without an id becomes 0; a missing icon key or resources section gives
                // an empty image URL.
                val id = it.id ?: 0
                val name = it.title.orEmpty()
                val image = response.resources?.icons?.get(it.icon).orEmpty()
                // Any type other than "url" or "chapter", including null, is treated as an
                // article.
                val type = when (it.type) {
                    "url" -> ServicesJournalChapterItem.TYPE.URL
                    "chapter" -> ServicesJournalChapterItem.TYPE.CHAPTER
                    else -> ServicesJournalChapterItem.TYPE.ARTICLE
                }

                val state = ServicesJournalChapterItem.State(
                    id = id,
                    title = name,
                    icon = image,
                    type = type,
                    url = it.url,
                    width = itemWidth,
                    onClick = { chapter ->
                        when (chapter.type) {
                            // Blank or missing URLs are ignored. A provider support path opens the
                            // support screen only when provider support data was loaded; every
                            // other URL goes to the deep link handler.
                            ServicesJournalChapterItem.TYPE.URL -> {
                                chapter.url?.let { url ->
                                    if (url.isNotBlank()) {
                                        val path = Uri.parse(url).path.orEmpty()
                                        if (providerSupportPattern.matcher(path).matches()) {
                                            providerSupport?.let {
                                                navigation.openServicesProviderSupport(
                                                    Analytics.AnalyticsSource2.PRODUCT,
                                                    it,
                                                    null,
                                                    null
                                                )
                                            }
                                        } else {
                                            deepLink.handleDeepLink(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(), false)
                                        }
                                    }
                                }
                            }
                            ServicesJournalChapterItem.TYPE.ARTICLE -> {
                                navigation.openServicesJournalArticle(chapter.id)
                            }
                            // The nested chapter receives the tapped chapter's title and inherits
                            // the toolbar texts of this journal.
                            ServicesJournalChapterItem.TYPE.CHAPTER -> {
                                navigation.openServicesJournalChapter(
                                    productId,
                                    chapter.id,
                                    providerAlias.orEmpty(),
                                    ServicesJournalData(
                                        title = chapter.title,
                                        toolbarTitle = journalData?.toolbarTitle.orEmpty(),
                                        toolbarSubtitle = journalData?.toolbarSubtitle.orEmpty()
                                    )
                                )
                            }
                            else -> { }
                        }
                    },
                    defPadding = Dimens2.itemPadding
                )
                itemStates.add(state)
            }
            // This worked example follows the comment below: with a total of 250 and pages of 100,
            // page 1 gives 250 <= 200, so more pages remain, while page 2 gives 250 <= 300 and
            // ends the list.
            items.addAll(itemStates)

            // totalPages holds the total item count reported by the server
            val isLastPage = totalPages <= (page + 1) * pageSize

            // A copy of the items is published so later changes to the shared list do not alter a
            // state already emitted.
            listState.value = InfinityState(
                items.toList(),
                page,
                isLastPage,
                InfinityState.a_2.IDLE
            )
            progressState.value = RequestState.Idle
        } else {
            // The error state marks the list as finished so it stops asking for more pages, and
            // retry calls reloadChapters with the current page and product flag unchanged.
            listState.value = InfinityState(
                emptyList(),
                page,
                true,
                InfinityState.a_2.ERROR
            )
            progressState.value = RequestState.Error(
                onRepeatRequest = {
                    viewModelScope.launch {
                        reloadChapters()
                    }
                }
            )
        }
    }

    /**
     * The product, its provider and its banner are loaded in sequence inside one runCatching, so
     * any exception, such as from the product or provider request, fails the whole load. A missing
     * provider id is passed as 0.
     */
    private suspend fun loadProduct(): Boolean {
        return runCatching {
            val productResponse = servicesInteractor.getProduct(productId)
            val providerResponse = servicesInteractor.getProvider(null, productResponse.providerId ?: 0, false)
            val bannerResponse = loadBanner(productResponse)
            ProductLoadResult(productResponse, providerResponse, bannerResponse)
        }.onFailure {
            exceptionHandler.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), true, true)
            ServicesJournalUtils.logError(it.message ?: "Error loading product")
        }.onSuccess {
            // State is written only after all three requests succeed. Null form entries are
            // dropped, provider support and alias are updated only when a provider came back, and
            // journalData supplies the title used on page 0.
            val productResponse = it.productResponse
            val providerResponse = it.providerResponse
            forms = productResponse.settings?.forms
                ?.filterNotNull()
                ?.map { formResponse ->
                    formMapper.map(formResponse)
                }.orEmpty()
            banner = it.bannerResponse
            providerResponse?.let {
                providerSupport = servicesMapper.mapProviderSupport(it)
                providerAlias = it.alias
            }
            journalData = ServicesJournalData(
                title = productResponse.name.orEmpty(),
                toolbarTitle = productResponse.name.orEmpty(),
                toolbarSubtitle = providerResponse?.name.orEmpty()
            )
        }.onFailure {
            // The early return gives false on failure; otherwise execution falls through to true.
            return false
        }
        return true
    }

    /**
     * No request is made when the product has no promo campaign banner id or the id is empty.
     * Loading runs on the IO dispatcher, and an exception is logged and gives null, so a banner
     * failure never fails the product load.
     */
    private suspend fun loadBanner(productResponse: ServicesProductResponse): Banner? {
        val bannerId = productResponse.settings?.promoCampaign?.bannerId
        return if (!bannerId.isNullOrEmpty()) {
            try {
                withContext(Dispatchers.IO, LoadBannerBlock(servicesInteractor, bannerId))
            } catch (e: Exception) {
                ServicesJournalUtils.logException(e)
                null
            }
        } else {
            null
        }
    }

    /**
     * The reload subscription is registered on every call. The product id and first load happen
     * only on the first call.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)

        // After a form is sent elsewhere, this event makes the screen load the product and
        // chapters again from page 0.
        exchanger.subscribe("EVENT_RELOAD_AFTER_SEND_FORM") {
            viewModelScope.launch { reloadFromStart() }
        }

        if (!started) {
            productId = arguments.getLong("key_product_id")

            progressState.value = RequestState.Progress()
            loadRange(0)
        }
        started = true
    }

    /**
     * Bundles the three responses so they can be applied to screen state together after all
     * requests succeed.
     */
    private data class ProductLoadResult(
        val productResponse: ServicesProductResponse,
        val providerResponse: ServicesProviderResponse?,
        val bannerResponse: Banner?
    )
}
