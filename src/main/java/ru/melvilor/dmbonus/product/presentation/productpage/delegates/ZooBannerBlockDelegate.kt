package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import android.widget.ImageView

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.banner.GetSlotsInteractor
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
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

class ZooBannerBlockDelegate(
    private val authStateInteractor: AuthStateInteractor,
    private val getSlotsInteractor: GetSlotsInteractor,
    private val locationRepository: LocationRepository,
    private val markAdvertisementDelegate: AdsLabelDelegate,
    private val dmPreferences: AppPreferences,
    private val nav: Navigator,
) : ProductBlocksDelegate() {
    private var zooBanner: BannerData? = null

    fun addZooBannerClick() {
        // Clicks do nothing unless onboarding text is present.
        if (!dmPreferences.zooOnboardingState().zooText.isNullOrEmpty()) {
            nav.openZooPage()
        }
    }

    private suspend fun loadBanner(productId: String) {
        getSlotsInteractor.execute(
            GetSlotsInteractor.SlotsRequest(
                id = productId,
                hasMobileSlotId = true,
                secondsCache = false,
                filter = SlotsFilter(
                    isCdnRequest = true,
                    iso = locationRepository.currentLocation().iso,
                    isMobile = null,
                    platformSegment = "melvilor",
                    showMsk = true
                ),
                isProductPage = true
            )
        ).collect {
            if (it is Result2.Success) {
                // Only the first slot is used; an empty result clears the banner, which removes
                // the block on redraw. Non-success results leave the previous banner in place.
                zooBanner = it.data.firstOrNull()
                getProvider()?.updateView()
            }
        }
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        items.apply {
            // No block is added until a banner has loaded.
            zooBanner?.let { data ->
                add(
                    ImageItemWithAds.State(
                        item = ImageItem.State(
                            id = "zoo_banner",
                            data = ImageValue.Url(url = data.image),
                            rounding = Dimens2.cornerRadius,
                            round = ImageRound.Radius(16f),
                            scaleType = ImageView.ScaleType.FIT_CENTER,
                            placeholder = ImageItem.Container(background = ColorValue.Res(R.color.surface_secondary)),
                            isOnClick = ::addZooBannerClick
                        ),
                        ads = markAdvertisementDelegate.createLabelState(data.adsCreativeData, forceClick = false)
                    )
                )
            }
        }
    }

    fun handleLoadZooBannerLogic() {
        with(dmPreferences.zooOnboardingState()) {
            // Local copy lets the null check smart-cast the stored id.
            val productId = productId
            // Loading is skipped only when the user is authorized and the banner is flagged shown;
            // a null flag counts as not shown, and guests always load when a product id is stored.
            if (productId != null && !(authStateInteractor.authState.isAuthorized() && isBannerShown == true))
                getDelegateScope().launch {
                    loadBanner(productId)
                }
        }
    }
}
