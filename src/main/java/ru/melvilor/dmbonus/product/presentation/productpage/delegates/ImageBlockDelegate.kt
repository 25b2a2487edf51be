/*
 * Builds the gallery block of a product page. addBlock turns the goods' pictures and videos into
 * one media list, restores any indicator position passed through the exchanger, and appends a
 * GalleryItem.State whose callbacks lead back into this delegate. Those callbacks navigate, toggle
 * the favorite, share, and keep playback seconds for each video. Indicator state is stored with a
 * hash of the media list and is reused only while that media is unchanged, so initMedia must run
 * before any state is saved or read.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.product.ProductUrlBuilder
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.ui.galleryitem.GalleryItem
import ru.melvilor.dmbonus.product.ui.mediablocks.MediaBlocksIndicatorsView
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper

class ImageBlockDelegate(
    private val productSharedLinkInteractor: ProductUrlBuilder,
    private val getIsFavoriteInteractor: FavoritesChecker,
    private val exchanger: Exchanger,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val nav: Navigator,
    private val analytics: Analytics,
    feature: FeatureFlags
) : ProductBlocksDelegate() {

    /**
     * Lazy, so the flag is read once on first use and stays fixed for the life of this delegate.
     */
    private val isProductCardVideoFeatureEnabled by lazy {
        feature.isEnabled(FeatureFlag.ProductCardVideo)
    }

    /**
     * The last indicator state and the media key it was saved under, or null before the first
     * save.
     */
    private var indicatorsViewState: IndicatorViewKeyState? = null
    /**
     * Playback second for each Video. Entries persist across addBlock calls and are never cleared
     * here.
     */
    private var videoCurrentSeconds = mutableMapOf<Video, Float>()

    private fun backClicked() {
        nav.pop()
    }

    /**
     * With no provider, the express argument becomes false and the view type becomes null.
     */
    private fun searchClicked() {
        nav.openSearch(
            AnalyticsPage.PRODUCT_LIST,
            productProvider?.getIsExpress() == true,
            null,
            productProvider?.viewType,
        )
    }

    /**
     * Ignored when there is no provider or no available goods, as in pictureClicked.
     */
    private fun videoClicked(video: Video) {
        val productProvider = this.productProvider ?: return
        val goods = productProvider.availableGoods ?: return

        exchanger.put("AUTO_PLAY_KEY", true)

        nav.openGallery(
            good = goods,
            selectVideo = video,
            switchFormat = productProvider.imageFormat,
            viewType = productProvider.viewType
        )
    }

    private fun pictureClicked(picture: PictureResponse) {
        val productProvider = this.productProvider ?: return
        val goods = productProvider.availableGoods ?: return

        nav.openGallery(
            good = goods,
            selectPicture = picture,
            switchFormat = productProvider.imageFormat,
            viewType = productProvider.viewType
        )
    }

    private fun favoriteClicked() {
        val productProvider = this.productProvider ?: return
        val goods = productProvider.availableGoods ?: return
        // All three must be present, otherwise the click is silently dropped.
        val goodsDelegate = productProvider.goodsDelegate ?: return

        goodsDelegate.toggleFavorite(
            model = productDelegateParamsMapper.map(goods),
            needToShowSnack = true,
            sapId = getProductSapId(),
            page = AnalyticsPage.PRODUCT_DETAILS,
        )
    }

    private fun shareClicked() {
        val productProvider = this.productProvider ?: return
        val goods = productProvider.availableGoods ?: return
        val link = productSharedLinkInteractor.buildProductUrl(goods, productProvider.selectedProductId)
        nav.shareProduct(goods.id, link)
    }

    /**
     * Picks the selected size's code first, then the first SIZE real variant's SAP id, then the
     * goods code. For example, a selected size with a null code falls through to the variant. An
     * empty result is returned as null.
     */
    private fun getProductSapId(): String? {
        val goods = productProvider?.availableGoods
        val selectedSize = productProvider?.selectedSize
        val sapId = if (selectedSize != null && selectedSize.code != null) {
            selectedSize.code
        } else {
            goods?.getFirstRealVariantSapIdBy(RealVariants.Type.SIZE) ?: goods?.code
        }

        return if (sapId.isNullOrEmpty()) null else sapId
    }

    /**
     * A video that has not been played yet starts at 0f.
     */
    private fun getVideoCurrentSecond(video: Video) = videoCurrentSeconds[video] ?: 0f

    private fun onChangeVideoCurrentSecond(video: Video, second: Float) {
        videoCurrentSeconds[video] = second
    }

    private var media = listOf<MediaWrap>()

    /**
     * initMedia runs first because restoreIndicatorViewPosition saves state keyed by the current
     * media.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        initMedia(goods)

        restoreIndicatorViewPosition()

        items += GalleryItem.State(
            id = "gallery_item",
            media = media,
            isFavorite = getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId),
            format = productProvider?.imageFormat,
            onBackClicked = ::backClicked,
            onSearchClicked = ::searchClicked,
            onVideoClicked = ::videoClicked,
            onFavoriteClicked = ::favoriteClicked,
            onShareClicked = ::shareClicked,
            onPictureClicked = ::pictureClicked,
            onIndicatorsStateChangeAction = ::saveIndicatorsViewState,
            getIndicatorsViewState = ::getIndicatorsViewState,
            isNeedVideoButton = isNeedVideoButton(),
            getVideoCurrentSecond = ::getVideoCurrentSecond,
            onChangeVideoCurrentSecond = ::onChangeVideoCurrentSecond,
        )
    }

    private fun initMedia(goods: Goods) {
        // берём все картинки и вставляем видео имено в нужную позицию
        // если нужно показать видео на главном
        val newMedia = mutableListOf<MediaWrap>()

        // map is used only for its side effect. Null pictures add nothing.
        goods.pictures?.map { newMedia += MediaWrap(pic = it, goodsName = goods.getGoodsName()) }

        goods.videos?.let { videos ->
            val videoPositionIndex = if (isProductCardVideoFeatureEnabled || newMedia.isEmpty()) {
                0
            } else {
                newMedia.size
            }
            newMedia.addAll(
                index = videoPositionIndex,
                elements = videos.map { MediaWrap(video = it, goodsName = goods.getGoodsName()) }
            )
        }
        media = newMedia
    }

    private fun isNeedVideoButton() = isProductCardVideoFeatureEnabled && media.any { it.video != null }

    private fun getDefaultBlocksIndicatorViewState(): MediaBlocksIndicatorsView.State {
        val activeIndex = if (isNeedVideoButton()) {
            // When the video button is shown, the videos sit in front, so the default page is the
            // first picture: [video, pic, pic] gives 1, and a list of only videos gives 0.
            media.indexOfFirst { it.pic != null }.takeIf { it != -1 } ?: 0
        } else {
            0
        }
        return MediaBlocksIndicatorsView.State(currentPage = activeIndex)
    }

    fun getIndicatorsViewState(): MediaBlocksIndicatorsView.State {
        val stateLocal = indicatorsViewState
        // A cached state is used only when it is non-null and was saved for media with the same
        // content key.
        if (stateLocal != null && getMediaKey() == stateLocal.mediaKey) {
            stateLocal.state?.let {
                return it
            }
        }
        return getDefaultBlocksIndicatorViewState()
    }

    /**
     * The key depends only on picture links and videos, so two media lists with identical content
     * share a key.
     */
    private fun getMediaKey() =
        media
            .map { MediaContentKey(it.pic?.original, it.pic?.web, it.video) }
            .hashCode()

    fun saveIndicatorsViewState(state: MediaBlocksIndicatorsView.State) {
        // трекаем свайп только для состояния с точками индикатора
        if (state.dotsList.isNotEmpty()) {
            // getOrNull skips tracking when the page is out of range. The tracked position is
            // 1-based, so page 0 is sent as 1.
            media.getOrNull(state.currentPage)?.let {
                analytics.trackGallerySwipe(
                    position = state.currentPage + 1,
                    productName = it.goodsName,
                    viewType = productProvider?.viewType?.value,
                )
            }
        }
        // Saved for every state, including states without dots that were not tracked.
        indicatorsViewState = IndicatorViewKeyState(getMediaKey(), state)
    }

    /**
     * The exchanger string is split on commas. Part 0 and part 1 become the State's first and
     * second arguments, and missing or non-numeric parts become 0, so "2,15" gives State(2, 15).
     * Routing through saveIndicatorsViewState keys the state to the current media.
     */
    private fun restoreIndicatorViewPosition() {
        (exchanger.get("INDICATORS_VIEW_POSITION_STATE_KEY") as String?)?.let { savedIndicatorsViewPositionState ->
            val stateValues = savedIndicatorsViewPositionState.split(",")

            val fullyVisiblePixelsSaved = stateValues.getOrNull(1)?.toIntOrNull()
            val xVisibleIndexSaved = stateValues.getOrNull(0)?.toIntOrNull()

            val newState = MediaBlocksIndicatorsView.State(
                xVisibleIndexSaved ?: 0,
                fullyVisiblePixelsSaved ?: 0
            )
            saveIndicatorsViewState(newState)
        }
    }

    class IndicatorViewKeyState(val mediaKey: Int, val state: MediaBlocksIndicatorsView.State)

    /**
     * A data class, so the list hash in getMediaKey depends on all three fields.
     */
    data class MediaContentKey(
        val originPictureLink: String?,
        val webPictureLink: String?,
        val video: Video?
    )
}
