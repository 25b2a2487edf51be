/*
 * Loads recommendation banners for a product page, turns each result into one recycler item, and
 * hands it to observers while reporting show, view and click analytics. load starts a flow
 * collection in delegateScope whose emissions go through mappingBanner into itemState, and observe
 * passes each itemState value to a callback, then asks provider to refresh. The mapper receives
 * load, onViewBanner and onClickBanner as callbacks, so reloads, views and clicks from the
 * rendered item come back into this delegate. Analytics sends run on the IO dispatcher, and their
 * failures go to the exception handler without a user message.
 */
package ru.melvilor.dmbonus.product.domain.delegate

import android.content.Intent
import android.net.Uri

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.recommendationbanner.BannersInteractor
import ru.melvilor.dmbonus.domain.recommendationbanner.RecommendationBannerPlace
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.domainmodel.recommendationbanner.BannerModel
import ru.melvilor.dmbonus.domainmodel.recommendationbanner.RecommendationBannerModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.domain.mapper.ProductRecommendationBannerArguments
import ru.melvilor.dmbonus.product.domain.mapper.ProductRecommendationBannerMapper
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductBlocksDelegateProvider
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

/**
 * Scroll position handling is not implemented here; it is delegated wholesale to a
 * ScrollKeeper.SimpleProvider instance.
 */
class ProductRecommendationBannerDelegate(
    private val analyticsInteractor: RocketAnalytics,
    private val bannersInteractor: BannersInteractor,
    private val bannersMapper: ProductRecommendationBannerMapper,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val deepLink: DeepLinkHandler,
    private val analytics: Analytics,
    private val nav: Navigator
) : BaseDelegate(),
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    /**
     * Starts as null, so an observer receives null before any load emits; as a StateFlow it drops
     * a new value equal to the current one, so an identical mapped item does not reach observers
     * again.
     */
    private val itemState: MutableStateFlow<RecyclerItem?> = MutableStateFlow(null)

    /** The page that shows the banner; it is rebuilt on each new banner state. */
    var provider: ProductBlocksDelegateProvider? = null

    private companion object {
        const val BANNERS_LIMIT = 1
    }

    /**
     * The mapper gets this delegate and its callbacks, along with the Result2, which may be a
     * failure.
     */
    private fun mappingBanner(
        productIds: List<String>,
        result: Result2<RecommendationBannerModel?>
    ): RecyclerItem =
        bannersMapper.invoke(
            ProductRecommendationBannerArguments(
                productIds,
                result,
                this,
                ::load,
                ::onViewBanner,
                ::onClickBanner
            )
        )

    /**
     * The click analytics are launched in the background, so the URL opens without waiting for
     * them or for their failure.
     */
    private fun onClickBanner(
        contentType: RecommendationBannerModel.Type,
        banner: BannerModel
    ) {
        sendAnalyticsBanner(contentType, banner)
        openUrlBanner(banner.url)
    }

    /**
     * Each banner is mapped to one analytics object and sends one show event; an empty list sends
     * nothing.
     */
    private fun onShowBanner(models: List<BannerModel>) {
        models
            .map { bannersMapper.mapAnalyticsObject(it.analyticsModel) }
            .let { analyticsObjects ->
                analyticsObjects.forEach {
                    analytics.recommendationBannerShow(it)
                }
            }
    }

    private fun onViewBanner(
        contentType: RecommendationBannerModel.Type,
        banner: BannerModel
    ) {
        // Both sends share one try block, so if the main send fails, the product analytics call
        // after it is skipped.
        delegateScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Основная аналитика
                    analyticsInteractor.sendBannerView(
                        contentType,
                        banner.analyticsModel
                    ).await()

                    // Продуктовая аналитика
                    analytics.recommendationBannerView(
                        bannersMapper.mapAnalyticsObject(banner.analyticsModel)
                    )
                }
            } catch (throwable: Throwable) {
                // Any failure from either send ends here with showMessage set to false, so the
                // user sees no message for it.
                exceptionHandlerDelegate.handleException(throwable, ErrorAnalyticsUtils.getErrorPlace(), showMessage = false, logout = true)
            }
        }
    }

    /**
     * An app that can handle the ACTION_VIEW intent gets the URL first; only when the navigator
     * reports none does the deep link handler get the raw string.
     */
    private fun openUrlBanner(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK is added because the intent may be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val isHandle = nav.canHandleIntent(intent)
        if (isHandle) {
            nav.openIntent(intent, null)
        } else {
            deepLink.handle(url, Analytics.DeepLinkSource.UNDEFINED_DEEPLINK)
        }
    }

    private fun sendAnalyticsBanner(
        contentType: RecommendationBannerModel.Type,
        banner: BannerModel
    ) {
        delegateScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Основной метод аналитики
                    analyticsInteractor.sendBannerClick(
                        contentType,
                        banner.analyticsModel
                    ).await()

                    // Продуктовая аналитика
                    analytics.recommendationBannerClick(
                        bannersMapper.mapAnalyticsObject(banner.analyticsModel)
                    )
                }
            } catch (throwable: Throwable) {
                exceptionHandlerDelegate.handleException(throwable, ErrorAnalyticsUtils.getErrorPlace(), showMessage = false, logout = true)
            }
        }
    }

    /**
     * The request targets the app product page and carries the given product ids unchanged.
     */
    fun load(productIds: List<String>) {
        val requestParams = BannersInteractor.RecommendationBannerRequest(
            RecommendationBannerPlace.Page.APP_PRODUCT_PAGE,
            productIds,
            10
        )

        // Each call starts another collection in delegateScope. Every emission, including a failed
        // Result2, is mapped to an item. Show analytics fire only when data with banners
        // arrives.
        bannersInteractor.getBanners(requestParams)
            .onEach { data ->
                data.getDataOrNull()?.banners?.let { onShowBanner(it) }
            }.map {
                // The same productIds go to the mapper with load as a callback, so a reload from
                // the item repeats this request for the same products.
                mappingBanner(productIds, it)
            }.onEach {
                itemState.value = it
            }.launchIn(delegateScope)
    }

    /**
     * Each call adds another collector; because itemState is a StateFlow, the new callback gets
     * the current value at once, and provider, if set, refreshes after every value.
     */
    fun observe(onState: (RecyclerItem?) -> Unit) {
        itemState.onEach {
            onState(it)
        }.onEach {
            provider?.updateView()
        }.launchIn(delegateScope)
    }
}
