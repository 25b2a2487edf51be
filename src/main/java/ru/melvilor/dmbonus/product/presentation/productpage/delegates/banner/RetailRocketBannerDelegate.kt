/*
 * Builds the product page's recommendation banner. loadBanners asks the controller's loader for
 * banner content for the given placement ids, stores the result and notifies the parent listener.
 * addBannerItems later turns that stored state into at most one list item, applying the padding
 * preset when one is set. Until loadBanners has stored a state, or while no page view model is
 * reachable, addBannerItems adds nothing. Banner clicks go to the deeplink handler, and clearing
 * the delegate also clears the controller.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.banner

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProviderDelegate
import ru.melvilor.dmbonus.retailrocket.api.banner.placement.ProductPagePlacements
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.mapper.RecommendBannerMapper
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerInput
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerState
import ru.melvilor.dmbonus.retailrocket.banner.presentation.BannerController
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class RetailRocketBannerDelegate(
    private val bannerDelegate: BannerController,
    private val deepLink: GoodsDeeplinks,
    private val navExternal: AppNavigator,
) : ProductProviderDelegate() {
    /**
     * Latest loader result; addBannerItems reads it but never writes it.
     */
    private var bannerState: RecommendBannerState? = null
    // The page view model keeps the scroll positions of the page's horizontal lists.
    private val scrollKeeperProvider: ScrollKeeper.Provider? get() = productProvider?.productPageViewModel()

    private val bannerMapper: RecommendBannerMapper get() = bannerDelegate.viewMapperHolder.viewMapper

    /**
     * When null, the loader gets the defaults 8 and 0, and addBannerItems keeps the loaded
     * paddings.
     */
    private var paddingPreset: BannerPadding? = null

    enum class BannerPadding(val verticalPadding: Int, val horizontalPadding: Int) {
        INFINITY_RECOMMENDATION(0, 0)
    }

    fun addBannerItems(goods: Goods, items: MutableList<RecyclerItem>) {
        // A var so it can be swapped for a padding-adjusted copy without touching bannerState.
        var tempState = bannerState ?: return
        val scrollKeeper = scrollKeeperProvider ?: return

        // Apply the preset paddings when they differ from the loaded banner's ones
        paddingPreset?.let { preset ->
            val bannerContent = tempState.bannerContent ?: return@let
            // Example: preset INFINITY_RECOMMENDATION (0, 0) with loaded vertical 8 and horizontal
            // 0 differs, so the copy uses 0 and 0.
            if (bannerContent.horizontalPadding != preset.horizontalPadding
                || bannerContent.verticalPadding != preset.verticalPadding
            ) {
                // Only the local copy changes, so the override is applied again on every call.
                tempState = tempState.copy(
                    bannerContent = bannerContent.copy(
                        verticalPadding = preset.verticalPadding,
                        horizontalPadding = preset.horizontalPadding,
                    )
                )
            }
        }

        // The mapper may return null, and then no item is added.
        bannerMapper.mapToState(tempState, scrollKeeper, null)?.let { items.add(it) }
    }

    /**
     * Suspends until the loader returns.
     */
    suspend fun loadBanners(banners: List<String>) {
        val loader = bannerDelegate.loaderHolder.loader
        val input = RecommendBannerInput(
            bannerPlacement = ProductPagePlacements.productPagePlacement,
            bannerFromScreen = Analytics.CatalogSource.PRODUCT_CARD,
            bannerRequest = RecommendBannerInput.BannerRequest(
                placementIds = banners
            ),
            // The loader reads the content's width as the vertical and its height as the
            // horizontal padding; a failed load reloads the same banners.
            bannerContent = RecommendBannerInput.BannerContent(
                isVisible = false,
                width = paddingPreset?.verticalPadding ?: 8,
                height = paddingPreset?.horizontalPadding ?: 0,
                onReload = BannerLaunchAction(this, banners),
                onBannerClick = this::navigateToUrl
            ),
        )

        // Overwrites any earlier state, so repeated loads keep only the latest result.
        bannerState = loader(input)
        // Runs after the state is stored, so a following addBannerItems sees the new banner.
        parentListener?.onSuccess()
    }

    /**
     * Opens the clicked banner URL through the deeplink handler, with the product page as the
     * analytics source.
     */
    private fun navigateToUrl(url: String) {
        deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.PRODUCT_PAGE(0))
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup.
        bannerDelegate.clear()
    }
}
