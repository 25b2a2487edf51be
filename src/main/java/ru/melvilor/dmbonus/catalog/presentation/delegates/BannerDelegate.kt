/*
 * Inserts promo banners into a catalog goods list and reports banner clicks and views to promo
 * analytics. The caller sets bannerList and catalogView, then calls addBannerItems, which places
 * AdsGoodItem rows at fixed intervals through addBannerItem. Each row wires its clicks back to
 * bannerClicked. shownBanners records the ids of inserted banners only when the screen's span
 * count is zero and ads labelling is off, and it is cleared at the start of each such pass. The
 * ads-labelling flag is read lazily and then cached for the delegate's lifetime.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannerDelegate(
    private val promoAnalytics: PromoReporter,
    private val deepLink: GoodsDeeplinks,
    private val feature: FeatureFlagManager,
    private val markAdvertisementDelegate: AdsLabelDelegate
) {
    /**
     * It is declared as DelegatingViewModel but cast to CatalogScreenView below, so a non-null
     * value that does not implement that interface makes those casts throw ClassCastException.
     */
    var catalogView : DelegatingViewModel? = null

    var banners: ArrayList<RecyclerItem>? = null
    private val bannersLiveData = MutableLiveData<List<Banner>>()

    /**
     * An empty marker type. Only the keys of shownBanners carry information.
     */
    class BannerEntry

    var bannerList: List<Banner>? = null
    var flag = false

    /**
     * Keys have the form "banner<position>". LinkedHashMap keeps them in insertion order.
     */
    val shownBanners = LinkedHashMap<String, BannerEntry>()

    /**
     * Read from the feature flags on first use only, so a flag change afterwards does not affect
     * this delegate.
     */
    private val isAdsEnabled by lazy {
        feature.getBoolean(Feature.IS_ADS_LABELING_ENABLED)
    }

    companion object {
        /**
         * Builds the visibility-analytics payload, using the banner id as the entity id and the
         * analytics position, not the list index.
         */
        private fun createVisibilityData(banner: Banner, position: Int?): ViewsAnalyticsData {
            return ViewsAnalyticsData(
                entityId = banner.id,
                dataForMediator = ViewData.CatalogBanners(
                    title = banner.title,
                    position = position,
                    slotId = banner.slotId,
                    urlAction = banner.linkUrl
                )
            )
        }
    }

    private fun addBannerItem(
        banners: MutableList<RecyclerItem>,
        position: Int,
        analyticsPosition: Int,
        isProductViewFromStandard: Boolean,
        it: Banner
    ) {

        // The id comes from the list index where the banner is inserted, for example position 8
        // gives "banner8", so a later pass that inserts at the same index reuses the id.
        val itemId = "banner$position"

        if ((catalogView as CatalogScreenView?)?.spanCount.orZero() == 0 && !isAdsEnabled) {
            shownBanners[itemId] = BannerEntry()
        }

        var bannerItem: RecyclerItem

        // Both branches pass identical arguments. Only the item type differs: StateFull when
        // isProductViewFromStandard is true, State otherwise.
        bannerItem = if(isProductViewFromStandard) {
            AdsGoodItem.StateFull(
                id = itemId,
                trackAds = AdsCreativeDataUtils.getAdsTrackableViewState(
                    it.adsCreativeData,
                    withFirstEvent = true,
                    createVisibilityData(it, analyticsPosition)
                ),
                position = analyticsPosition,
                actionHandler = ::bannerClicked,
                banner = it,
                adsLabelData = markAdvertisementDelegate.createLabelState(it.adsCreativeData)
            )
        } else {
            AdsGoodItem.State(
                id = itemId,
                trackAds = AdsCreativeDataUtils.getAdsTrackableViewState(
                    it.adsCreativeData,
                    withFirstEvent = true,
                    createVisibilityData(it, analyticsPosition)
                ),
                position = analyticsPosition,
                actionHandler = ::bannerClicked,
                banner = it,
                adsLabelData = markAdvertisementDelegate.createLabelState(it.adsCreativeData)
            )
        }

        // An index equal to or past the end appends. A smaller index inserts there and shifts
        // later goods down by one. For example, with size 10, position 10 appends and position 6
        // inserts.
        if (position >= banners.size) {
            banners.add(bannerItem)
        } else {
            banners.add(position, bannerItem)
        }
    }

    /**
     * Mutates goodsList in place. Each insertion grows the list, and the loop bounds are
     * re-checked against the new size.
     */
    fun addBannerItems(
        goodsList: MutableList<RecyclerItem>,
        isProductViewFromStandard: Boolean,
        step: Int,
        isSearch: Boolean
    ) {
        if ((catalogView as CatalogScreenView?)?.spanCount.orZero() == 0) {
            shownBanners.clear()
        }
        // pos is a list index starting at step, while analyticsPos always starts at 2 whatever
        // step is.
        var pos = step
        var analyticsPos = 2
        if (isSearch) {
            // Search mode repeats only the first banner. Because each insert adds one row, a
            // stride of 5 leaves four goods between banners. With step 3 and 12 goods, banners
            // land at 3, 8 and 13 (the size becomes 15), 18 stops the loop, and the analytics
            // positions are 2, 7 and 12.
            var it: Banner? = bannerList?.firstOrNull()
            if (it != null) {
                while (pos <= goodsList.size) {
                    addBannerItem(goodsList, pos, analyticsPos, isProductViewFromStandard, it)
                    pos += 5
                    analyticsPos += 5
                }
            }
        } else {
            // Each banner is placed at most once, with a stride of 4 (three goods between). pos
            // advances only after an insert, so once it passes the end every remaining banner is
            // skipped. With step 2, 5 goods and 3 banners: 2 (size 6), 6 (size 7), then 10 > 7
            // drops the third banner.
            bannerList?.forEach {
                if (pos <= goodsList.size) {
                    addBannerItem(goodsList, pos, analyticsPos, isProductViewFromStandard, it)
                    pos += 4
                    analyticsPos += 4
                }
            }
        }
    }

    /**
     * Does nothing while catalogView is null. The ads token becomes an empty string when labelling
     * is off or no creative data exists. The slot falls back to the PRODUCT_LIST page value. The
     * report goes through onPromoShown, and then the link opens.
     */
    fun bannerClicked(banner: Banner, position: Int) {
        catalogView?.let {
            val promoBannerTrackable = PromoBannerTrackable(
                id = banner.id,
                name = banner.title,
                position = "${position}",
                url = banner.linkUrl,
                adsToken = if (isAdsEnabled) banner.adsCreativeData?.let { data -> AdsCreativeDataUtils.getAdsTokenIfPossible(data) }.orEmpty() else "",
                slotId = banner.slotId ?: AnalyticsPage.PRODUCT_LIST.value,
                blockType = Analytics.BlockType.CATEGORIES.value
            )
            promoAnalytics.onPromoShown(promoBannerTrackable)

            // Only banners with a link navigate, and the view's getGoodsViewFrom is passed along
            // as the source.
            banner.linkUrl?.let {loadUrl ->
                deepLink.handleWithAnalytics(loadUrl, source = (it as CatalogScreenView).getGoodsViewFrom())
            }
        }
    }

    /**
     * Unlike bannerClicked, this needs no catalogView, and it passes a null position and a null
     * ads token through as null rather than as empty strings.
     */
    fun bannerViewed(banner: Banner, position: Int?) {
        val promoBannerTrackable = PromoBannerTrackable(
            id = banner.id,
            name = banner.title,
            position = position?.toString(),
            url = banner.linkUrl,
            adsToken = if (isAdsEnabled) banner.adsCreativeData?.let { data -> AdsCreativeDataUtils.getAdsTokenIfPossible(data) } else null,
            slotId = banner.slotId ?: AnalyticsPage.PRODUCT_LIST.value,
            blockType = Analytics.BlockType.CATEGORIES.value
        )
        promoAnalytics.onPromoViewed(promoBannerTrackable)
    }

}
