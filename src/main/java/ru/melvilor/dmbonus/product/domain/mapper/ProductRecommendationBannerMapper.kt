/*
 * Turns the recommendation banner load result into a single recycler container item for the
 * product screen. Loading produces a shimmer placeholder, success produces a list of banner
 * images, and error produces a retry block. All three states share CONTAINER_ID, so they yield one
 * item identity whose content changes with the result. Each banner's view and click callbacks are
 * bound to its shelf and banner, and then forwarded to the callbacks in the arguments.
 */
package ru.melvilor.dmbonus.product.domain.mapper

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsContentType
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.adaptive
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import ru.melvilor.dmbonus.zoo.R

class ProductRecommendationBannerMapper() {
    operator fun invoke(arguments: ProductRecommendationBannerArguments): RecyclerItem {
        // Each Result2 state is handled in its own branch; the shown branches cover Loading,
        // Success and Error.
        return when (arguments.result) {
            is Result2.Loading -> mapLoading()
            is Result2.Success -> mapSuccess(arguments)
            is Result2.Error -> mapError(arguments)
        }
    }

    private fun mapLoading(): RecyclerItem {
        return RecyclerContainerItem.State(
            id = CONTAINER_ID,
            layoutType = RecyclerContainerItem.LayoutType.Linear(),
            recyclerState = ArrayList<RecyclerItem>(1).apply {
                // Shows a single placeholder, 344 by 136 in adaptive units, in place of the banner
                // list.
                add(ShimmerItem.State(
                    id = "product_recommendation_banner_loading_0",
                    width = 344f.adaptive(),
                    height = 136f.adaptive(),
                    backgroundRes = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_surface_secondary_8
                ))
            },
            recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(8.adaptive()))
        )
    }

    /**
     * Only the success state gets a scroll keeper, which comes from the provider under HOLDER_KEY.
     * It is also the only state that sets a background color.
     */
    private fun mapSuccess(arguments: ProductRecommendationBannerArguments): RecyclerItem {
        val data = arguments.result.getDataOrNull()
        return RecyclerContainerItem.State(
            id = CONTAINER_ID,
            scrollKeeper = arguments.scrollKeeperProvider.scrollKeeperFor(HOLDER_KEY),
            layoutType = RecyclerContainerItem.LayoutType.Linear(orientation = LinearLayoutManager.VERTICAL),
            recyclerState = data?.let { model ->
                model.banners?.map { banner ->
                    mapImage(
                        imageId = banner.id,
                        imageUrl = banner.imageUrl,
                        onView = { arguments.onView(model.shelf, banner) },
                        onClick = { arguments.onClick(model.shelf, banner) }
                    )
                }
            },
            backgroundColor = ColorValue.Res(R.color.secondary_light4),
            backgroundCornerRadiusDp = SHELF_CORNER_DP,
            recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(8.adaptive()))
        )
    }

    /**
     * The error block has no scroll keeper and no spacing decoration. Its retry calls onReload
     * with the productIds from the same arguments.
     */
    private fun mapError(arguments: ProductRecommendationBannerArguments): RecyclerItem {
        return RecyclerContainerItem.State(
            id = CONTAINER_ID,
            layoutType = RecyclerContainerItem.LayoutType.Linear(),
            recyclerState = listOf(RequestState.Error(
                height = 176.adaptive(),
                background = R.color.colorTransparent,
                reloadClicked = { arguments.onReload.invoke(arguments.productIds) }
            )),
            backgroundCornerRadiusDp = SHELF_CORNER_DP
        )
    }

    private fun mapImage(
        imageId: String,
        imageUrl: String,
        onView: () -> Unit,
        onClick: () -> Unit
    ): ImageItem.State {
        // The item id is prefixed with the banner id, so items from different banners stay
        // distinct.
        return ImageItem.State(
            id = "recommendation_banner_$imageId",
            icon = ImageValue.Url(value = imageUrl),
            width = ViewDimension.Dp(0),
            height = ViewDimension.Dp(0),
            ratio = ImageRatio(5f, 2f),
            scaleType = ImageView.ScaleType.FIT_XY,
            cornerRadius = ImageRound.Radius(16.dp),
            onView = onView,
            onClick = { onClick() }
        )
    }

    /**
     * Builds an analytics object for the given content id, tagged as a product card shown in the
     * banner place.
     */
    fun mapAnalyticsObject(contentId: String): Analytics.AnalyticsObject {
        return Analytics.AnalyticsObject(
            contentId = contentId,
            type = AnalyticsContentType.PRODUCT_CARD,
            place = Analytics.Place.BANNER
        )
    }

    private companion object {
        private const val HOLDER_KEY = "recommendation_banner_shelf"
        private const val CONTAINER_ID = "product_recommendation_banner_recycler_container"
        const val BANNERS_MIN_COUNT = 1
        /**
         * Both the success and error containers use this corner radius; the loading container sets
         * none.
         */
        const val SHELF_CORNER_DP = 16
    }
}
