/*
 * Keeps the ad banners of the first page of a goods-list response, inserts the goods-list banners
 * into the list items and sends view and click analytics. handleBannersResponse fills both lists
 * and publishes the top carousel; addBannersToGoodsList then places the goods banners and, on page
 * 0, registers a first-appearance listener for each. baseGoodsListViewModel must be set before
 * these calls.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import location.LocationRepository
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.ui.adsgooditem.AdsGoodItem

class BannersDelegate(
    private val analytics: Analytics,
    private val locationRepository: LocationRepository,
    private val deepLink: DeepLinkHandler
) {

    /**
     * Read for curPage and _viewFrom; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseGoodsListViewModel: BaseGoodsListViewModel

    var goodsAdsBannerList: List<Banner>? = null
    var topAdsBannerList: List<Banner>? = null
    private val adsBannersViewState = MutableLiveData<List<Banner>?>()

    /**
     * Keyed by banner item id; a listener removes its own entry when it fires, so each banner view
     * is reported once until page 0 clears the map.
     */
    var firstAppearanceListeners: MutableMap<String, RecyclerAdapter.FirstAppearanceListener> = mutableMapOf()

    companion object {
        // Стартовая точка для показа баннеров
        private const val BANNER_START_POSITION = 2
        // Промежуток в котором размещаются баннеры
        private const val BANNER_POSITION_OFFSET = 4
    }

    private fun sendClickBannerAnalyticsEvent(banner: Banner) {
        analytics.clickBanner(
            banner.title,
            banner.slotId ?: "",
            locationRepository.currentLocation().iso,
            banner.id,
            banner.title
        )
    }

    private fun sendViewBannerAnalyticsEvent(banner: Banner) {
        analytics.viewBanner(
            banner.title,
            banner.slotId ?: "",
            locationRepository.currentLocation().iso,
            banner.id,
            banner.title
        )
    }

    fun addBannersToGoodsList(goodsItems: MutableList<RecyclerItem>) {
        if (baseGoodsListViewModel.curPage == 0) firstAppearanceListeners.clear()
        // Positions count in the growing list: with 8 goods the banners go to 2, 6 and 10, the end
        // being allowed by <=, leaving three goods between them; once a position passes the size,
        // every later banner is skipped because curPos stops advancing.
        var curPos = BANNER_START_POSITION
        goodsAdsBannerList?.forEach { banner ->
            if (curPos <= goodsItems.size) {
                val itemId = "banner${curPos}"
                if (baseGoodsListViewModel.curPage == 0) {
                    firstAppearanceListeners[itemId] = object : RecyclerAdapter.FirstAppearanceListener {
                        override fun onFirstAppearance(recyclerItem: RecyclerItem) {
                            firstAppearanceListeners.remove(recyclerItem.provideId())
                            // The cast relies on the item with this id being the banner state
                            // inserted below.
                            bannerViewed((recyclerItem as AdsGoodItem.State).banner)
                        }
                    }
                }
                goodsItems.add(curPos, AdsGoodItem.State(id = itemId, banner = banner, onClick = ::bannerClicked))
                curPos += BANNER_POSITION_OFFSET
            }
        }
    }

    fun bannerClicked(banner: Banner) {
        sendClickBannerAnalyticsEvent(banner)
        // A banner without linkUrl still logs the click but opens nothing.
        banner.linkUrl?.let { deepLink.handle(it, baseGoodsListViewModel._viewFrom) }
    }

    fun bannerViewed(banner: Banner) {
        sendViewBannerAnalyticsEvent(banner)
    }

    fun getAdsBannersViewState() = adsBannersViewState

    fun handleBannersResponse(response: BaseGoodsListViewModel.Response) {
        //баннеры приходят на первой странице
        if (baseGoodsListViewModel.curPage == 0) {
            // map returns the same banner objects after tagging each with its slot, so the
            // response's banners carry the slot id too; later pages keep the lists from page 0.
            topAdsBannerList = response.topAdsBannerList?.map {
                it.slotId = AdsSlotType.TOP_CAROUSEL.value
                it
            }

            goodsAdsBannerList = response.goodsAdsBannerList?.map {
                it.slotId = AdsSlotType.GOODS_LIST.value
                it
            }
            adsBannersViewState.value = topAdsBannerList
        }
    }

    fun handleBannersResponseError() {
        goodsAdsBannerList = null
        topAdsBannerList = null
        adsBannersViewState.value = null
    }

    /**
     * Clears only what is shown; unlike handleBannersResponseError, the stored lists survive.
     */
    fun resetBannerViewState() {
        adsBannersViewState.value = null
    }
}
