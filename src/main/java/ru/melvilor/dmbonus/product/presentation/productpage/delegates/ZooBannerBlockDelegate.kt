/*
 * Loads one zoo banner for a product page and adds it to the page as an image block with an ad
 * label. handleLoadZooBannerLogic reads a slot id from the stored zoo onboarding state and, when
 * it is allowed, starts loadBanner in delegateScope. loadBanner keeps the first banner of each
 * successful result and asks productProvider to update the view. addBlock then adds the banner
 * item only while a banner is held, so rebuilds that happen before loading finishes add nothing.
 * Clicking the banner opens a deep link only when the onboarding bottom sheet text is set.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import android.widget.ImageView
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

class ZooBannerBlockDelegate(
    private val authStateInteractor: AuthStateInteractor,
    private val getSlotsInteractor: BannerSlotsUseCase,
    private val locationRepository: LocationRepository,
    private val markAdvertisementDelegate: AdsLabelDelegate,
    private val dmPreferences: AppPreferences,
    private val nav: Navigator,
) : ProductBlocksDelegate() {
    /**
     * Holds the first banner from the latest successful load and is null until then. A success
     * with an empty list sets it back to null, so the block disappears on the next rebuild.
     */
    private var zooBanner: BannerData? = null

    fun addZooBannerClick() {
        // A null or empty bottom sheet text makes the banner click do nothing.
        if (!dmPreferences.zooOnboardingState.bottomSheetText.isNullOrEmpty()) {
            nav.openDeepLink(Analytics.DeepLinkSource.PRODUCT)
        }
    }

    private suspend fun loadBanner(productId: String) {
        // The slot id is the stored product id that handleLoadZooBannerLogic passes in. The filter
        // asks only for active banners in the current region, with banners and creatives expanded.
        getSlotsInteractor.execute(
            BannerSlotsUseCase.LoadParameters(
                slotId = productId,
                isBannersExpand = true,
                isCreativeExpand = true,
                filter = SlotsFilter(
                    isActive = true,
                    region = locationRepository.getRegion().iso,
                    site = "melvilor"
                ),
                isNeedLoadingState = false
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect {
            // Error and other non-success results are ignored, so the banner loaded before stays
            // shown.
            if (it is Result2.Success) {
                zooBanner = it.data.firstOrNull()
                productProvider?.updateView()
            }
        }
    }

    /**
     * Adds at most one item, and nothing while zooBanner is null. The click and the ad label both
     * come from the same banner data.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        items.apply {
            zooBanner?.let { data ->
                add(
                    ImageItemWithAds.State(
                        state = ImageItem.State(
                            id = "zoo_banner",
                            icon = ImageValue.Url(value = data.image),
                            cornerRadius = ImageRound.Radius(16.dp),
                            scaleType = ImageView.ScaleType.FIT_CENTER,
                            container = ImageItem.Container(background = ColorValue.Res(R.color.surface_secondary)),
                            onClick = { addZooBannerClick() }
                        ),
                        adsState = markAdvertisementDelegate.createLabelState(data.adsCreativeData, forceClick = false)
                    )
                )
            }
        }
    }

    fun handleLoadZooBannerLogic() {
        with(dmPreferences.zooOnboardingState) {
            val productId = dmNoPurchasesInZooProductId
            // The slot is for users without zoo orders: loading is skipped only when the user is
            // authorized and has ordered in the zoo; guests always load when a slot id is stored.
            if (productId != null && !(authStateInteractor.authState.isAuthorized() && hasMadeOrderInsideZoo == true))
                // Each call starts a new load in delegateScope. The banner arrives asynchronously
                // and shows up through updateView, not through this call.
                delegateScope.launch {
                    loadBanner(productId)
                }
        }
    }
}
