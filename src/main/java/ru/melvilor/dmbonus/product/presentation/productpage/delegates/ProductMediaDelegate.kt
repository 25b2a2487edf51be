/*
 * Builds the media block at the top of a product page. addGalleryItems merges the goods' pictures
 * and videos into mediaItems and restores pager indicator positions handed over through the
 * exchanger. It then appends either an interactive gallery item or a sized image placeholder to
 * the recycler list. The gallery item's callbacks route taps to navigation, sharing, favourites
 * and the gallery screen, and they read and write state that this delegate keeps between rebuilds:
 * indicator positions and per-video playback seconds. Saved indicator state is tagged with the
 * hash of mediaItems, so it is reused only while the media list has the same contents. Loading of
 * the image at pager position 1 is timed with an APM span.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.apm_api.ApmSpan
import ru.melvilor.dmbonus.apm_api.createSpan
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.product.ProductUrlBuilder
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.gallerypage.api.GalleryPageRouter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.product.domain.model.ProductImageAspectRatio
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.gallery.GalleryItem
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksIndicatorsView
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksPagerAdapter
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.compose.gallerypagination.DmGalleryPaginationDefaults
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem

/**
 * Page context (current goods, aspect ratio, analytics data) comes from blockEmission, which can
 * be null, so every read of it is null-safe and a missing value just skips the action or leaves
 * the argument null.
 */
class ProductMediaDelegate(
    val productSharedLinkInteractor: ProductUrlBuilder,
    val exchanger: DataMediator,
    val productDelegateParamsMapper: ProductDelegateMapper,
    val nav: AppNavigator,
    val navShare: TextNavigator,
    val navProductSearch: ProductViewNavigator,
    val navGalleryPage: GalleryPageRouter,
    val apm: MonitoringApi,
    val imageSourceMapper: SourceSelector,
    feature: FeatureFlagManager,
) : ProductPageBaseDelegate() {

    /**
     * Pairs a saved indicator state with the hash of the mediaItems list it was recorded for.
     */
    class IndicatorsViewStateHolder(
        val indicatorsHash: Int,
        val indicatorsState: MediaBlocksIndicatorsView.State
    )

    /**
     * Same pairing as IndicatorsViewStateHolder, for the compose pagination used when
     * ProductPage22 is on.
     */
    class ComposeIndicatorsStateHolder(
        val composeHash: Int,
        val composeState: DmGalleryPaginationDefaults.State
    )

    /**
     * Filled from the exchanger in addGalleryItems or by onIndicatorsStateSet, and read back only
     * while its hash still matches mediaItems.
     */
    private var indicatorsState: IndicatorsViewStateHolder? = null
    private var composeIndicatorsState: ComposeIndicatorsStateHolder? = null
    /**
     * Created once, on the first image-load start at position 1, and kept for later loads.
     */
    private var mainPictureTrace: ApmSpan? = null
    /**
     * Owned by the delegate rather than the gallery item, so playback positions survive rebuilding
     * the item; keyed by Video, so lookups depend on its equality.
     */
    private val videoCurrentSeconds = mutableMapOf<Video, Float>()
    /**
     * Replaced on every addGalleryItems call; the state callbacks compare hashes against its
     * current value.
     */
    private var mediaItems: List<MediaWrap> = emptyList()

    /**
     * When on, videos are placed before pictures and hasVideo can return true; when off, hasVideo
     * is always false.
     */
    private val videoCardEnabled = feature.lazyBooleanFlag(FeatureFlag.ProductCardVideo)

    private val productPage22Enabled = feature.lazyBooleanFlag(FeatureFlag.ProductPage22)

    /**
     * Returns without navigating if there are no current goods. Pictures are passed as webp URLs
     * of the selected source, and pictures with no selectable source are dropped. The picture or
     * video argument picks where the gallery opens.
     */
    private fun openGallery(picture: String? = null, video: Video? = null) {
        val goods = blockEmission?.currentGoods() ?: return
        navGalleryPage.openProductGallery(
            productName = goods.goodsName,
            videos = goods.videos,
            start = video,
            pictures = goods.pictures
                ?.mapNotNull { imageSourceMapper.selectSource(it.image)?.webp },
            firstPicture = picture,
            aspectRatio = blockEmission?.imageAspectRatio()?.toString(),
            viewFrom = blockEmission?.productViewFrom()
        )
    }

    /**
     * Only position 1 is traced; events for every other position are ignored.
     */
    private val imageLoadCallback = object : MediaBlocksPagerAdapter.ImageLoadCallback {
        override fun onStart(position: Int, state: ImageLoadingItem.State) {
            if (position == 1) {
                // The elvis applies to the whole chain, so a span is created and started only
                // while mainPictureTrace is null; once it is set, later onStart calls do nothing,
                // even after an error.
                mainPictureTrace ?: apm.createSpan("product_page_main_picture_loading").apply {
                    if (!started) {
                        started = true
                        tracer.start()
                    }
                }.also { mainPictureTrace = it }
            }
        }

        override fun onSuccess(position: Int, state: ImageLoadingItem.State) {
            if (position == 1) {
                // Stopping only a started span keeps repeated success events from stopping the
                // tracer twice.
                mainPictureTrace?.takeIf { it.started }?.apply {
                    started = false
                    tracer.stop()
                }
            }
        }

        override fun onError(position: Int, state: ImageLoadingItem.State) {
            if (position == 1) {
                // Only the flag is cleared here, without stopping the tracer, so a later onSuccess
                // will not stop it.
                mainPictureTrace?.started = false
            }
        }
    }

    fun addGalleryItems(goods: Goods, items: MutableList<RecyclerItem>) {
        mediaItems = mutableListOf<MediaWrap>().apply {
            goods.pictures?.let { dtos ->
                addAll(
                    dtos.map { dto ->
                        val pictures = dto.image
                        // A picture whose source cannot be selected still gets an entry, with a
                        // null pictureUrl.
                        MediaWrap(productName = goods.getGoodsName(), pictureUrl = imageSourceMapper.selectSource(pictures)?.webp)
                    }
                )
            }
            // Without the video card feature videos go after the pictures, otherwise before them
            goods.videos?.let { videos ->
                addAll(index = if (videoCardEnabled.value.not() && isNotEmpty()) size else 0,
                    videos.map { MediaWrap(video = it, productName = goods.getGoodsName()) })
            }
        }

        // The value is read as comma-separated integers. For example, "2,3" gives previousPosition
        // 2 and position 3 for the view indicators, while compose uses only the first value, 2.
        // Missing or non-numeric parts become 0.
        val savedPositions: String? = exchanger.consumeValue("INDICATORS_VIEW_POSITION_STATE_KEY")
        val colors = savedPositions?.split(",")
        if (colors != null) {
            // Only the holder for the active layout is filled. It is tagged with the hash of the
            // freshly built list, so the getters below accept it.
            if (productPage22Enabled.value) {
                composeIndicatorsState = ComposeIndicatorsStateHolder(
                    composeHash = mediaItems.hashCode(),
                    composeState = DmGalleryPaginationDefaults.State(
                        currentIndex = colors.getOrNull(0)?.toIntOrNull().orZeroInt(),
                    )
                )
            } else {
                indicatorsState = IndicatorsViewStateHolder(
                    indicatorsHash = mediaItems.hashCode(),
                    indicatorsState = MediaBlocksIndicatorsView.State(
                        previousPosition = colors.getOrNull(0)?.toIntOrNull().orZeroInt(),
                        position = colors.getOrNull(1)?.toIntOrNull().orZeroInt(),
                    )
                )
            }
        }
        // Until the product is loaded, a placeholder stands in for the gallery and none of these
        // callbacks exist.
        val state: RecyclerItem = if (blockEmission?.isProductLoaded() == true) {
            GalleryItem.State(
                id = "gallery_item",
                media = mediaItems,
                compose = productPage22Enabled.value,
                // Saved states are only reused while the media list is unchanged
                onIndicatorsComposeStateGot = {
                    composeIndicatorsState?.takeIf { it.composeHash == mediaItems.hashCode() }?.composeState
                        ?: computeComposeIndicatorsState()
                },
                onIndicatorsStateGot = {
                    indicatorsState?.takeIf { it.indicatorsHash == mediaItems.hashCode() }?.indicatorsState
                        ?: computeIndicatorsState()
                },
                onTapBack = { nav.pop() },
                onTapSearch = {
                    navProductSearch.openSearch(
                        AnalyticsPage.PRODUCT_LIST,
                        viewFrom = blockEmission?.productViewFrom()
                    )
                },
                onTapShare = {
                    blockEmission?.currentGoods()?.let {
                        // The shared text is keyed by the goods id, and the link includes the
                        // current discount if there is one.
                        navShare.showText(
                            it.id,
                            productSharedLinkInteractor.buildProductUrl(
                                goods = it,
                                discount = blockEmission?.discount()
                            )
                        )
                    }
                },
                onTapFavourites = {
                    blockEmission?.currentGoods()?.let { it ->
                        val extraData = blockEmission?.boostingAnalyticsData()
                        // Listing position, filter and sort come from the boosting analytics data
                        // and are null when it is absent.
                        val category = blockEmission?.category()

                        // The whole toggle is skipped if no product delegate is available.
                        blockEmission?.productDelegate()?.toggleFavourite(
                            productDelegateParamsMapper.fromGoods(it),
                            true,
                            blockEmission?.analyticsSource(),
                            favouritesItem = FavouritesItem.FavouritesItemFactory.create(
                                productDTO = it,
                                positionInList = extraData?.positionOfItemInListing,
                                pageType = AnalyticsPage.PRODUCT_DETAILS.value,
                                categoryId = category?.id,
                                currentFilter = extraData?.filter,
                                currentSort = extraData?.sort
                            )
                        )
                    }
                },
                onTapClick = { picture ->
                    openGallery(picture = picture)
                },
                onTapPlay = { video ->
                    exchanger.setValueForKey(true, "AUTO_PLAY_KEY")
                    openGallery(video = video)
                },
                onIndicatorsStateSet = { state -> indicatorsState = IndicatorsViewStateHolder(mediaItems.hashCode(), state) },
                onIndicatorsComposeStateSet = { state -> composeIndicatorsState = ComposeIndicatorsStateHolder(mediaItems.hashCode(), state) },
                hasVideo = hasVideo(),
                getVideoCurrentSecond = { videoCurrentSeconds[it].orZero() },
                setVideoCurrentSecond = { video, duration -> videoCurrentSeconds[video] = duration },
                imageLoadCallback = imageLoadCallback,
                aspectRatio = blockEmission?.imageAspectRatio()?.aspectRatio,
            )
        } else {
            // The placeholder is as wide as the screen, with its height set by the aspect ratio.
            // For example, a width of 1080 px gives 1350 px for FOUR_TO_FIVE and 1080 px for
            // anything else.
            ImageLoadingItem.State(
                id = "image_loader_item",
                width = ViewDimension.Px(ScreenMetrics.screenWidth()),
                height = ViewDimension.Px(
                    (ScreenMetrics.screenWidth() * if (blockEmission?.imageAspectRatio() == ProductImageAspectRatio.FOUR_TO_FIVE) 1.25f else 1f).toInt()
                ),
                enabled = true
            )
        }
        // Each call appends exactly one item, either the gallery or the placeholder.
        items.add(state)
    }

    /**
     * This is used when no matching saved state exists. With videos present, the pager starts on
     * the first picture so it does not open on a video; for example, [video, video, picture] gives
     * 2. It falls back to 0 when there is no picture.
     */
    private fun computeIndicatorsState(): MediaBlocksIndicatorsView.State {
        return MediaBlocksIndicatorsView.State(
            previousPosition = if (hasVideo()) {
                mediaItems.indexOfFirst { it.pictureUrl != null }.takeIf { it != -1 }.orZeroInt()
            } else 0
        )
    }

    /**
     * Same starting-index rule as computeIndicatorsState, for the compose pagination.
     */
    private fun computeComposeIndicatorsState(): DmGalleryPaginationDefaults.State {
        return DmGalleryPaginationDefaults.State(
            currentIndex = if (hasVideo()) {
                mediaItems.indexOfFirst { it.pictureUrl != null }.takeIf { it != -1 }.orZeroInt()
            } else 0
        )
    }

    /**
     * The result depends on the current mediaItems, so it must be called after addGalleryItems has
     * rebuilt the list.
     */
    private fun hasVideo(): Boolean {
        return if (videoCardEnabled.value) {
            mediaItems.isNotEmpty() && mediaItems.any { it.video != null }
        } else false
    }
}
