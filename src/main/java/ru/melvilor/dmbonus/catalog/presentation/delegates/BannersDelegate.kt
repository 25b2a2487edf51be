/*
 * Places advertisement banners into a goods list and reports banner views and clicks to both
 * Analytics and the promo reporter. handleBannersResponse stores the banner lists from a
 * first-page response, tagging each banner with its slot type, and publishes the top banners to
 * adsBannersViewState. addBannersToGoodsList then inserts goods banners into the recycler items at
 * fixed spacing. baseGoodsListViewModel must be assigned before these methods run, or the lateinit
 * access throws. Each item gets bannerClicked as its click callback; view reports come either from
 * one-shot first-appearance listeners or from the item's trackable state.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoTrackableEvent
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewVisibility
import ru.melvilor.dmbonus.utils.visibilityListener.data.VisibilityData

class BannersDelegate(
    private val analytics: Analytics,
    private val promoAnalytics: PromoAnalytics,
    private val locationRepository: LocationRepository,
    private val deepLink: DeepLinkHandler,
    private val feature: FeatureFlags,
    private val markAdvertisementDelegate: AdsLabelDelegate,
) {

    companion object {
        /**
         * Analytics position given to the first inserted banner; later banners add the offset
         * below.
         */
        const val BANNER_START_POSITION = 2
        /**
         * Gap between inserted banners when each banner is shown once; the zoo mode uses 5 and
         * repeats one banner.
         */
        private const val BANNER_POSITION_OFFSET = 4
        private const val BANNER_ZOO_POSITION_OFFSET = 5
    }

    /**
     * Supplies curPage and viewFrom.
     */
    lateinit var baseGoodsListViewModel: FiltersDelegateProvider
    var goodsAdsBannerList: List<Banner>? = null
    var topAdsBannerList: List<Banner>? = null
    val adsBannersViewState: MutableLiveData<List<Banner>?> = MutableLiveData()
    var isNeedShowZooBanner = false
    /**
     * Keyed by the banner item id "banner<index>". It is cleared whenever page 0 is laid out, so
     * listeners from an earlier first page do not linger.
     */
    var firstAppearanceListeners: MutableMap<String, RecyclerAdapter.FirstAppearanceListener> = mutableMapOf()

    private fun addBannerToList(
        goodsItems: MutableList<RecyclerItem>,
        startPosition: Int,
        adsPosition: Int,
        isNeedMarkRecsysItem: Boolean,
        banner: Banner,
    ) {
        // The id comes from the insertion index. For example, startPosition 6 gives "banner6".
        // Indices grow within one call, so the ids do not collide there.
        val bannerId = "banner${startPosition}"
        // The listener is registered only on the first page and only while ads marking is off.
        if (baseGoodsListViewModel.curPage == 0 && !isAdsMarkingAvailable()) {
            firstAppearanceListeners[bannerId] = object : RecyclerAdapter.FirstAppearanceListener {
                override fun onFirstAppearance(adapterItem: RecyclerItem) {
                    // The listener removes itself so the view is reported once. This works because
                    // the item's id equals the map key.
                    firstAppearanceListeners.remove(adapterItem.provideId())
                    // The cast mirrors getAdsBannerItem: StateFull was built when
                    // isNeedMarkRecsysItem is true. The reported position is null.
                    val viewedBanner = if (isNeedMarkRecsysItem) {
                        adapterItem as AdsGoodItem.StateFull
                        adapterItem.banner
                    } else {
                        adapterItem as AdsGoodItem.State
                        adapterItem.banner
                    }
                    bannerViewed(viewedBanner, null)
                }
            }
        }
        val adsGoodItem = getAdsBannerItem(
            isNeedMarkRecsysItem = isNeedMarkRecsysItem,
            bannerId = bannerId,
            banner = banner,
            adsPosition = adsPosition,
        )
        // An index at or past the end appends, so a banner can land right after the last goods
        // item.
        if (startPosition >= goodsItems.size) {
            goodsItems.add(adsGoodItem)
        } else {
            goodsItems.add(startPosition, adsGoodItem)
        }
    }

    /**
     * Both variants carry the same data. isNeedMarkRecsysItem, which callers pass as isList, only
     * selects StateFull or State.
     */
    private fun getAdsBannerItem(
        isNeedMarkRecsysItem: Boolean,
        bannerId: String,
        banner: Banner,
        adsPosition: Int,
    ): RecyclerItem =
        if (isNeedMarkRecsysItem) {
            AdsGoodItem.StateFull(
                id = bannerId,
                banner = banner,
                trackableState = AdsCreativeData.getAdsTrackableViewState(
                    creativeData = banner.adsCreativeData,
                    inList = true,
                    visibilityData = getBannerAnalyticsData(banner, adsPosition)
                ),
                position = adsPosition,
                bannerClicked = this::bannerClicked,
                adsMarkState = markAdvertisementDelegate.createLabelState(
                    data = banner.adsCreativeData,
                    forceClick = false,
                ),
            )
        } else {
            AdsGoodItem.State(
                id = bannerId,
                banner = banner,
                trackableState = AdsCreativeData.getAdsTrackableViewState(
                    creativeData = banner.adsCreativeData,
                    inList = true,
                    visibilityData = getBannerAnalyticsData(banner, adsPosition)
                ),
                position = adsPosition,
                bannerClicked = this::bannerClicked,
                adsMarkState = markAdvertisementDelegate.createLabelState(
                    data = banner.adsCreativeData,
                    forceClick = false,
                ),
            )
        }

    private fun getBannerAnalyticsData(
        banner: Banner,
        position: Int?
    ) = VisibilityData(
        banner.id,
        viewVisibility = ViewVisibility.BannerInfo(
            banner.title,
            position,
            banner.slotId,
            banner.linkUrl,
        ),
    )

    /**
     * The flag is read once per delegate, on first use; later changes to it are not seen.
     */
    private val adsMarkingAvailableLazy by lazy { feature.isEnabled(FeatureFlag.AdsMarking) }

    private fun isAdsMarkingAvailable(): Boolean {
        return adsMarkingAvailableLazy
    }

    private fun sendClickBannerAnalyticsEvent(
        banner: Banner,
        adsToken: String?,
        position: Int,
    ) {
        val bannerTitle = banner.title
        val bannerId = banner.id
        // Banners without a slot id are reported under the product-list page value.
        val bannerSlotId = banner.slotId ?: AnalyticsPage.PRODUCT_LIST.value
        val source = Analytics.Source.UNDEFINED
        // The same click is sent to both Analytics.Events and promoAnalytics with matching fields.
        Analytics.Events.sendClick(
            analyticsPosition = position,
            bannerTitle = bannerTitle,
            bannerId = bannerId,
            bannerSlotId = bannerSlotId,
            adsToken = adsToken,
            locationId = locationRepository.currentLocation().iso,
            source = source,
            analytics = analytics
        )
        promoAnalytics.trackClick(
            trackableEvent = PromoTrackableEvent(
                statPromoId = banner.id,
                statPromoName = banner.title,
                analyticsPosition = position.toString(),
                promoShortDesc = banner.linkUrl,
                adsToken = adsToken,
                adsSlotId = banner.slotId ?: AnalyticsPage.PRODUCT_LIST.value,
                sourceName = source.value,
            ),
        )
    }

    private fun sendViewBannerAnalyticsEvent(
        banner: Banner,
        position: Int?
    ) {
        val bannerId = banner.id
        val bannerTitle = banner.title
        val bannerSlotId = banner.slotId ?: AnalyticsPage.PRODUCT_LIST.value
        val source = Analytics.Source.UNDEFINED
        Analytics.Events.sendView(
            analyticsPosition = position,
            itemId = bannerId,
            itemName = bannerTitle,
            source = source,
            adsToken = banner.adsCreativeData
                .takeIf { isAdsMarkingAvailable() }
                ?.let { AdsCreativeData.getAdsTokenIfPossible(it) },
            bannerSlotId = bannerSlotId,
            analytics = analytics
        )
        promoAnalytics.trackView(
            trackableEvent = PromoTrackableEvent(
                statPromoId = banner.id,
                statPromoName = banner.title,
                analyticsPosition = position?.toString(),
                promoShortDesc = banner.linkUrl,
                adsToken = banner.adsCreativeData
                    .takeIf { isAdsMarkingAvailable() }
                    ?.let { AdsCreativeData.getAdsTokenIfPossible(it) },
                adsSlotId = banner.slotId ?: AnalyticsPage.PRODUCT_LIST.value,
                sourceName = source.value,
            ),
        )
    }


    fun addBannersToGoodsList(
        goodsItems: MutableList<RecyclerItem>,
        isList: Boolean,
        startPosition: Int,
        isNeedShowZooBanner: Boolean = this.isNeedShowZooBanner,
    ) {
        // A first-page layout drops every old listener before new ones are registered.
        if (baseGoodsListViewModel.curPage == 0) {
            firstAppearanceListeners.clear()
        }
        var currentStartPosition = startPosition
        // The analytics position starts at 2 whatever startPosition is, and it advances by the
        // same offset as the index.
        var currentAdsPosition = BANNER_START_POSITION

        if (isNeedShowZooBanner) {
            // The first banner is repeated through the whole list
            goodsAdsBannerList?.firstOrNull()?.let {
                // Each insertion grows the list by 1 while the index grows by 5, so the loop ends.
                // For example, with startPosition 2 and size 10, inserts go at 2 (size 11), 7
                // (size 12) and 12 (an append, size 13); 17 > 13 stops it.
                while (currentStartPosition <= goodsItems.size) {
                    addBannerToList(goodsItems, currentStartPosition, currentAdsPosition, isList, it)
                    currentStartPosition += BANNER_ZOO_POSITION_OFFSET
                    currentAdsPosition += BANNER_ZOO_POSITION_OFFSET
                }
            }
        } else {
            // Each banner is placed at most once; once the index passes the list size, the
            // remaining banners are skipped. For example, with 3 banners, start 2 and size 5:
            // insert at 2 (size 6), append at 6 (size 7), and 10 > 7 skips the third.
            goodsAdsBannerList?.forEach {
                if (currentStartPosition <= goodsItems.size) {
                    addBannerToList(goodsItems, currentStartPosition, currentAdsPosition, isList, it)
                    currentStartPosition += BANNER_POSITION_OFFSET
                    currentAdsPosition += BANNER_POSITION_OFFSET
                }
            }
        }
    }

    fun bannerClicked(banner: Banner, position: Int) {
        // The empty string stands in when marking is off or no token can be taken from the
        // creative data.
        val adsToken = if (isAdsMarkingAvailable()) {
            banner.adsCreativeData?.let { AdsCreativeData.getAdsTokenIfPossible(it) } ?: ""
        } else {
            ""
        }
        sendClickBannerAnalyticsEvent(banner, adsToken, position)

        (banner.linkUrl)?.let {
            // Navigation happens only when the banner has a link, after the click has been
            // reported.
            deepLink.handleWithAnalytics(it, baseGoodsListViewModel.viewFrom)
        }
    }

    fun bannerViewed(banner: Banner, position: Int?) {
        sendViewBannerAnalyticsEvent(banner, position)
    }

    /**
     * Returns true only on page 0 when the top list is non-empty. Other pages leave both lists
     * untouched and return false.
     */
    fun handleBannersResponse(response: BaseGoodsListViewModel.Response, hasCustomization: Boolean): Boolean {
        if (baseGoodsListViewModel.curPage == 0) {
            // With customization the top carousel is forced empty, so it is hidden and false is
            // returned.
            topAdsBannerList = if (hasCustomization) {
                emptyList()
            } else {
                response.topAdsBannerList?.run {
                    ArrayList(this).apply {
                        // slotId is set on the source list's Banner objects. The ArrayList copy
                        // holds the same objects, so both lists see the tag.
                        this@run.forEach { it.slotId = AdsSlotType.TOP_CAROUSEL.value }
                    }
                }
            }
            goodsAdsBannerList = response.goodsAdsBannerList?.run {
                ArrayList(this).apply {
                    this@run.forEach { it.slotId = AdsSlotType.GOODS_LIST.value }
                }
            }
            adsBannersViewState.value = topAdsBannerList
            val hasTopAdsBanner = !topAdsBannerList.isNullOrEmpty()
            return hasTopAdsBanner
        }
        return false
    }

    /**
     * After a failed request no banners are kept, and observers receive null.
     */
    fun handleBannersResponseError() {
        goodsAdsBannerList = null
        topAdsBannerList = null
        adsBannersViewState.value = null
    }

    /**
     * Always returns false.
     */
    fun resetBannerViewState(): Boolean {
        adsBannersViewState.value = null
        return false
    }
}
