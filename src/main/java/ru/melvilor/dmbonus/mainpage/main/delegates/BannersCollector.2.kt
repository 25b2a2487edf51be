/*
 * Turns each emission of the banner-slot flow into the screen state of a banners column block and
 * publishes it on the delegate's bannersState. BannersCollector.emit filters the loaded banners
 * and maps each one to an image item with click data, analytics and ads tracking. It then caps the
 * list and wraps it in a recycler container inside a standard block with a mapped background. The
 * two reference classes expose the delegate's reloadClick and onClickBanner as plain function
 * values, so the mapped items can call back into BannersColumnDelegate through the reference's
 * receiver.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.mainpage.mapper.BannerClickDataMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

public class BannersCollector(
    public val bannersColumnDelegate: BannersColumnDelegate,
    public val blockData: BlocksData.BlockData.BannersColumn
) : FlowCollector<Result2<List<BannerData>>> {

    /**
     * Runs once per flow emission and rebuilds the whole block from whatever Result2 arrives,
     * overwriting the previous state each time.
     */
    override suspend fun emit(value: Result2<List<BannerData>>) {
        // The tracker sees every raw result, before any filtering or mapping, together with this
        // block's data.
        bannersColumnDelegate.apmTracker.track(value, blockData)
        val delegate = bannersColumnDelegate
        val mapper = delegate.mapper
        // Bound reference with no arguments, placed in the mapping arguments so that a retry
        // action can reach reloadClick on this delegate.
        val reloadClick = BannersReloadClickReference(
            0, delegate, BannersColumnDelegate::class.java, "reloadClick", "reloadClick()V", 0
        )
        // Later steps read result, screens, scroll keeper provider and owner id back from this
        // object rather than from the delegate.
        val mappingArgs = BlockResult.CarouselBlockResult(value, blockData, delegate.screen, delegate.uuid, delegate, reloadClick)
        // One-argument reference that forwards an ImageItem.State to onClickBanner; every banner
        // item shares this same instance.
        val onBannerClick = BannerClickReference(
            1, delegate, BannersColumnDelegate::class.java, "onClickBanner",
            "onClickBanner(Lru/melvilor/dmbonus/ui/image/ImageItem\$State;)V", 0
        )
        val containerTag = delegate.containerTag

        // Only banners of this site whose display period is active
        val banners = (mappingArgs.result.getDataOrNull() as List<BannerData>?)
            ?.filter { it.targetingSite == "zoozavr" }
            ?.filter { DateUtils2.isPeriodActive(it.period) }
            ?.mapIndexed { index, data ->
                val column = mappingArgs.blockData as BlocksData.BlockData.BannersColumn
                // index counts positions after both filters, so analytics positions cover only the
                // banners that are shown; if the first of three banners is filtered out, the other
                // two get 0 and 1.
                val analyticsData = Analytics.MainPageAnalytics.create(data.id, index, mappingArgs.screens, column, url = data.url)
                // Click payload carried by the image item and handed back to onClickBanner; a
                // missing ads token is replaced so the payload always gets a non-null string.
                val clickData = BannerClickDataMapper.BannerClickData(
                    data.url,
                    data.id,
                    data.title,
                    data.adsCreativeData.adsToken ?: "",
                    analyticsData
                )
                // Builds the ads visibility-tracking state from the creative data and a view
                // record made of id, title, banner view type and position.
                val adsTrackableViewState = AdsCreativeDataUtils.getAdsTrackableViewState(
                    data.adsCreativeData,
                    true,
                    ViewsAnalyticsData(data.id, data.title, ViewData.Banner, index)
                )
                // Ids follow the filtered index, such as banner_0 and banner_1, so they stay
                // unique within one emission.
                val imageState = ImageItem.State(
                    id = "banner_$index",
                    imageValue = ImageValue.Url(data.image),
                    width = ViewDimension.Dp(0),
                    height = ViewDimension.Dp(0),
                    ratio = ImageRatio(30.0f, 11.0f),
                    scaleType = ImageView.ScaleType.FIT_XY,
                    imageRound = ImageRound.Radius(16.dp),
                    data = clickData,
                    onClick = onBannerClick,
                    adsTrackableViewState = adsTrackableViewState
                )
                // The ads label is derived from the same creative data and is paired with the
                // image in ImageItemWithAds.
                val adsLabelState = mapper.adsLabelDelegate.createAdsLabelState(data.adsCreativeData)
                ImageItemWithAds.State(imageState, adsLabelState)
            }

        // The key is the owner id plus a fixed suffix, so owner id abc yields
        // abc_banners_column_shelf, and the same key is requested on every emission for that
        // owner.
        val scrollKeeper = mappingArgs.scrollKeeperProvider.scrollKeeperFor(mappingArgs.ownerId + "_banners_column_shelf")
        // At most seven banners are kept: 10 banners give the first 7, and 5 banners give all 5. A
        // null list counts as size 0 and stays null.
        val items = if (banners?.size.orZeroInt() > 7) banners?.subList(0, 7) else banners
        // Spacing of 8 dp, converted to pixels, is placed between recycler items.
        val decorations = listOf(AdaptiveSpacingItemDecoration(DimensionUtils.dpToPx(8.dp), false))
        val recyclerState = RecyclerContainerItem.State(
            id = "info_banner",
            scrollKeeper = scrollKeeper,
            layoutType = RecyclerContainerItem.LayoutType.Linear(1),
            recyclerState = items,
            recyclerItemDecorations = decorations,
            tag = containerTag
        )
        // The block's own background is mapped, with a color resource passed as the default.
        val background = mapper.mainPageBlockMapper.mapBackground(
            background = (mappingArgs.blockData as BlocksData.BlockData.BannersColumn).background,
            defaultColor = ColorValue.Res(R.color.primary_light4)
        )
        val blockState = StandardBlockItem.State(
            id = "info_banner",
            contentState = recyclerState,
            backgroundState = background
        )
        // Publishes a single-block result whose load state is derived from the same raw value, so
        // the content and the state always come from one emission.
        delegate.bannersState.value = MainPageResult(listOf(blockState), toLoadState(value))
    }
}

public class BannersReloadClickReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>?,
    functionName: String,
    functionSignature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, functionName, functionSignature, flags), () -> Unit {

    override fun invoke() {
        // Casts the bound receiver back to the delegate and launches the reload lambda in its
        // scope; each call starts a new coroutine.
        val delegate = receiver as BannersColumnDelegate
        delegate.getDelegateScope().launch(block = BannersColumnReloadLambda(delegate))
    }
}

public class BannerClickReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>?,
    functionName: String,
    functionSignature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, functionName, functionSignature, flags),
    (ImageItem.State) -> Unit {

    /**
     * Forwards the clicked image state to the bound delegate's click handler.
     */
    override fun invoke(state: ImageItem.State) {
        (receiver as BannersColumnDelegate).onClickBanner(state)
    }
}
