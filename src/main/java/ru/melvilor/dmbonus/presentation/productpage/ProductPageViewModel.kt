/*
 * Drives the product card screen: it gathers the product, its recommendations, promocodes,
 * delivery options and saved favorite deliveries, and turns them into one list of recycler item
 * states plus toolbar, carousel, basket-bar and request-state values. Control enters through
 * start, which fetches favorite deliveries and then runs internalStart. The first run seeds the
 * list and calls loadInitial; later runs reuse the list and reload only when region or express
 * data changed. Every load, click and observer result writes the shared mutable fields (product,
 * selectedSize, sizeProduct, delivery, deliveryLoadState, favoriteDelivery) and then calls
 * goodsToRecycler, which rebuilds the whole list from them, so those fields must be set before it
 * runs. startObservers registers exchanger observers under ProductPage and
 * AddFavoriteDeliverySelection keys, and onCleared clears the same keys.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import basket.BasketRepository
import bw.r_2
import catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import deliveryfilters.DeliveryFiltersInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import html.DescriptionHolder
import java.math.BigDecimal
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking
import location.LocationRepository
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics
import ru.melvilor.dmbonus.nav.Navigator
import ov.o_2
import ov.x_2
import ru.melvilor.dmbonus.preferences.AppPreferences
import productcard.ProductCardRepository
import pv.d_2
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import rocket.RocketAnalyticsInteractor
import ru.melvilor.dmbonus.mapper.catalogpromocodes.CatalogPromocodesMapper
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.delivery.Delivery
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.domain.cabinet.address.EditAddressState
import ru.melvilor.dmbonus.model.domain.filters.DeliveriesAndFilters
import ru.melvilor.dmbonus.model.express.ExpressData
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.RealVariants
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.goods.size.SizeComparator
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.transport.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelection
import ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection.models.ChosenFavoriteDelivery
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.presentation.sizeselection.SizeSelectionFragment
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.aboutgood.AboutGoodItem
import ru.melvilor.dmbonus.ui.boxbutton.BoxButtonItem
import ru.melvilor.dmbonus.ui.brandcard.BrandCardItem
import ru.melvilor.dmbonus.ui.breadcrumbs.BreadCrumbsItem
import ru.melvilor.dmbonus.ui.catalogcard.CatalogCardItem
import ru.melvilor.dmbonus.ui.characteristics.CharacteristicsItem
import ru.melvilor.dmbonus.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.document.DocumentItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.expresscardinfo.ExpressCardInfoItem
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabels
import ru.melvilor.dmbonus.ui.imagecarousel.ImageCarouselItem
import ru.melvilor.dmbonus.ui.label.LabelItem
import ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.FavoriteDeliveryItem
import ru.melvilor.dmbonus.ui.productprice.ProductPriceItem
import ru.melvilor.dmbonus.ui.producttobasket.ProductToBasket
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.ratingcard.RatingCardItem
import ru.melvilor.dmbonus.ui.ratingitem.RatingItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.sizeselectable.SizeSelectable
import ru.melvilor.dmbonus.ui.specs.SpecsItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItem
import rx.withSchedulers
import rx.withSchedulersCompletable
import tw.f0_2
import tw.u0_2
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import utils.Paddings
import utils.Urls
import ru.melvilor.dmbonus.utils.dpToPx
import v2.g_2

/**
 * Registers itself as the GoodsDelegate provider in init, receives edit callbacks from the
 * favorite-delivery item as its listener, and hands out per-id scroll keepers through a
 * SimpleProvider.
 */
class ProductPageViewModel(
    private val productCardRepository: ProductCardRepository,
    private val basketRepository: BasketRepository,
    val app: Application,
    private val dmPreferences: AppPreferences,
    private val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    val nav: Navigator,
    private val analytics: Analytics,
    private val galvenorAnalytics: GalvenorAnalytics,
    private val goodsDelegate: GoodsDelegate,
    private val userRepository: UserRepository,
    private val deliveryFiltersInteractor: DeliveryFiltersInteractor,
    val expressInteractor: ExpressInteractor,
    private val deepLink: DeepLinkHandler,
    val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val catalogPromocodesMapper: CatalogPromocodesMapper,
    private val rocketAnalyticsInteractor: RocketAnalyticsInteractor
) : BaseViewModel(), GoodsDelegate.Provider, ProductPage.ViewModel,
    FavoriteDeliveryItem.Listener, ScrollKeeper.Provider {

    /**
     * Returns true on every call, with no condition.
     */
    override val isProductPage: Boolean get() = true

    /**
     * Set in start from the ARG_VIEW_FROM argument; deep-link, brand, category and breadcrumb
     * handlers read it, so none of them may run before start.
     */
    lateinit var _viewFrom: Analytics.DeepLinkSource

    override var baseViewModel: BaseViewModel = this

    /**
     * Holds the complete item list that goodsToRecycler rebuilds; internalStart uses its isInited
     * flag to tell the first start from a return to the screen.
     */
    private val goodsRecyclerViewState = RecyclerRegularLiveData()
    fun getGoodsRecyclerViewState(): RecyclerRegularLiveData = goodsRecyclerViewState

    /**
     * Keeps one ScrollKeeper per id, handed out by scrollKeeperFor.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    fun getToolBarViewState(): MutableLiveData<DmToolbar.ToolbarState> = toolBarViewState
    private val toolBarViewState = MutableLiveData<DmToolbar.ToolbarState>()

    fun getCarouselViewState(): MutableLiveData<ImageCarouselItem.State> = carouselViewState
    private val carouselViewState = MutableLiveData<ImageCarouselItem.State>()

    fun getHideToolbarViewState(): MutableLiveData<Boolean> = hideToolbarViewState
    private val hideToolbarViewState = MutableLiveData<Boolean>()

    fun getProductToBasketState(): MutableLiveData<ProductToBasket.State> = productToBasketState
    private val productToBasketState = MutableLiveData<ProductToBasket.State>()

    fun getGoodsRecyclerActions(): MutableLiveData<RecyclerAction> = goodsRecyclerActions
    private val goodsRecyclerActions = MutableLiveData<RecyclerAction>()

    fun getExpressPromoItemState(): f0_2<ExpressPromoItem.State?> = expressPromoItemState
    /**
     * Starts as null; handleEmptyExpressData fills it, and the failure paths of loadProduct and
     * loadSizeProduct set it back to null.
     */
    private val expressPromoItemState: f0_2<ExpressPromoItem.State?> = u0_2.a(null)

    fun getRequestState(): f0_2<RequestState> = requestState
    /**
     * Starts Idle; loadProduct moves it to a progress state, back to Idle, or to a default error
     * whose retry calls loadInitial.
     */
    private val requestState: f0_2<RequestState> = u0_2.a(RequestState.Idle)

    /**
     * When the page opens on a variant, start puts the parent id here; a click on a variation also
     * replaces it with that variation's product id before reloading.
     */
    private lateinit var productId: String
    /**
     * When null, loadProduct requests no recommendations and uses RecommendationModel.EMPTY for
     * all three blocks.
     */
    private var productCode: String? = null

    /**
     * Если у товара есть варианты и открывается карточка одного из них,
     * в [productId] кладется родитель товара
     * и в [intitialParentId] и [intitialVariantId] кладутся исходные заначения.
     */
    private var intitialParentId: String? = null
    /**
     * intitialVariantId drives the size preselection after loadProduct succeeds, and
     * goodsToRecycler passes it to the basket-state lookup only while the selected size still has
     * that id.
     */
    private var intitialVariantId: String? = null

    /**
     * The id used for delivery and express-availability requests; it equals productId until a size
     * is chosen. Because it is lateinit, getFavoriteDeliverySingle checks isInitialized before
     * reading it.
     */
    private lateinit var selectedProductId: String
    /**
     * product is the loaded card of productId, sizeProduct the loaded card of the chosen size, and
     * externalGoods the goods handed over through the exchanger, which is shown until product
     * arrives.
     */
    private var product: Product? = null
    private var selectedSize: Goods? = null
    private var sizeProduct: Product? = null
    private var delivery: Delivery? = null
    /**
     * Passed by reference to safeSubscribe; loadSizeProduct also calls dispose on it first, so a
     * new size request replaces a running delivery or size load.
     */
    private var deliveryDisposable: d_2? = null
    private var goodsDisposable: d_2? = null
    private var externalGoods: Goods? = null

    /**
     * Written inside each load chain before the product or size data is combined; internalStart
     * compares it against the interactor's current value to decide whether to reload.
     */
    private var expressData: ExpressData? = null
    /**
     * Read from the EXPRESS argument; in express mode the toolbar hides search and share, and the
     * favorite-delivery and delivery-info blocks are left out.
     */
    private var express: Boolean = false

    /**
     * Default to EMPTY so the isNotEmpty checks in goodsToRecycler skip each block until a load
     * fills it.
     */
    private var recommendationsSimilar: RecommendationModel = RecommendationModel.EMPTY
    private var recommendationsMayLike: RecommendationModel = RecommendationModel.EMPTY
    private var recommendationsBuyWith: RecommendationModel = RecommendationModel.EMPTY

    /**
     * Replaced only when a new value differs, so an unchanged result causes no extra rebuild.
     */
    private var favoriteDelivery: DeliveriesAndFilters = DeliveriesAndFilters.EMPTY

    private var promocodes: List<CatalogPromocode> = listOf()

    /**
     * Passed both to the basket-state lookup and to the delivery info item, so both show the same
     * loading or error state.
     */
    private var deliveryLoadState: RequestState = RequestState.Idle

    /**
     * Флаг необходимости отправить аналитику просмотра товара.
     * Выставляется в [start], сбрасывается после отправки.
     */
    private var isNeedViewProduct: Boolean = false

    /**
     * textBounds and textPaint are reused for every description measurement; init sets the paint's
     * text size once.
     */
    private val textBounds = Rect()
    private val textPaint = Paint()

    /**
     * Divisor for description line counting. While it is still 0, any non-empty text gives
     * Infinity, which toInt turns into Int.MAX_VALUE lines (collapsed), and empty text gives NaN,
     * which becomes 0 lines.
     */
    var listWidth = 0

    /**
     * Keeps the last favorite-delivery item so its saved scroll position and offset carry into the
     * next rebuild.
     */
    private var currentFavoriteDeliveryState: FavoriteDeliveryItem.State? = null

    /**
     * Both observers are built in init and only attached in startObservers.
     */
    private var addFavoriteDeliveryObserver: Observer<ChosenFavoriteDelivery>
    private var favoriteDeliveryObserver: Observer<GoodsFilterResult>

    /**
     * Snapshot taken at the end of internalStart; the next return to the screen compares against
     * it to detect a region or city change.
     */
    private var lastDeviceRegion: Region? = null
    private var lastDeviceCity: Region? = null

    companion object {
        /**
         * Serves both as the id of the description title item and as the key scrollToAbout
         * searches for, so the two must stay equal.
         */
        private const val ABOUT_ITEM_TITLE_ID = "about"
    }

    init {
        // Set before anything else so delegate callbacks can already reach this view model.
        goodsDelegate.provider = this
        with(textPaint) {
            // The measuring paint uses the description text size, so line counts follow the size
            // the text is drawn at.
            textSize =
                app.resources.getDimensionPixelSize(ru.melvilor.dmbonus.ui.R.dimen.product_description_text_size)
                    .toFloat()
        }

        // Maps the chosen delivery kind to its screen; Courier passes the current number of
        // favorite addresses to the new-address form.
        addFavoriteDeliveryObserver = Observer { chosenDelivery ->
            when (chosenDelivery) {
                ChosenFavoriteDelivery.Shop -> gotoAddShop()
                ChosenFavoriteDelivery.Courier -> gotoAddAddress(favoriteDelivery.addresses.size)
                ChosenFavoriteDelivery.Pos -> gotoAddPos()
                else -> Unit
            }
        }
        // Add and remove results first send their analytics event and then reload favorites;
        // AddCanceled only reloads, and any other value is ignored.
        favoriteDeliveryObserver = Observer { goodsFilterResult ->
            when (goodsFilterResult) {
                is GoodsFilterResult.AddResult -> {
                    sendAddDeliveryInFavoriteAnalyticsEvent(goodsFilterResult)
                    updateFavoriteDelivery()
                }
                is GoodsFilterResult.RemoveResult -> {
                    sendRemoveDeliveryInFavoriteAnalyticsEvent(goodsFilterResult)
                    updateFavoriteDelivery()
                }
                is GoodsFilterResult.AddCanceled -> updateFavoriteDelivery()
                else -> Unit
            }
        }
    }

    /**
     * Link priority: webUrl, then BASE_URL plus href, then BASE_URL plus "/product/index/id/" plus
     * the id. For example, an href of "/p/7" with no webUrl gives BASE_URL + "/p/7". Nothing is
     * shared when no goods are loaded.
     */
    private fun shareClicked() {
        val goods = getAvailableGoods() ?: return
        val shareLink =
            goods.link?.webUrl ?: goods.link?.href?.let { Urls.BASE_URL + it }
            ?: (Urls.BASE_URL + "/product/index/id/" + goods.id)
        nav.shareProduct(goods.id, shareLink)
    }

    private fun searchClicked() {
        nav.openProductSearch(ProductSearch.ViewFrom.GOOD_LIST, express)
    }

    private fun gotoReviews(productId: String, productName: String, rating: Float, reviewsCount: Int) {
        nav.openReviews(productId, productName, rating, reviewsCount)
    }

    private fun writeReview(productId: String, productName: String) {
        analytics.trackWriteReview(productName)
        nav.openWriteReview(productId)
    }

    private fun buyClicked() {
        // Prefers the loaded size card, then the available goods; when neither exists the click
        // does nothing.
        val goods = sizeProduct?.item ?: getAvailableGoods() ?: return
        goodsDelegate.buyClickedProduct(
            goods = goods,
            selectedSizeGoods = selectedSize,
            delivery = delivery,
            productIdSelected = selectedProductId
        )
    }

    /**
     * The picture listener opens the gallery at that picture. The video listener first writes true
     * under AUTO_PLAY_KEY in the exchanger and then opens the gallery at the video.
     */
    private fun handleCarousel() {
        val goods = getAvailableGoods() ?: return

        carouselViewState.value = ImageCarouselItem.State(
            goods = goods,
            galleryListener = { pictureGoods, picture ->
                nav.openGallery(pictureGoods, picture = picture)
            },
            videoListener = { videoGoods, video ->
                exchanger.put("AUTO_PLAY_KEY", true)
                nav.openGallery(videoGoods, video = video)
            }
        )
    }

    private fun gotoDelivery(deliveryType: String?) {
        // The shipping-info event is sent before the goods check, so it is sent even when no goods
        // are loaded.
        sendViewProductShippingInfo(deliveryType)
        val goods = getAvailableGoods() ?: return
        // The selected id is passed only when it differs from the goods id, for example after a
        // size was chosen; otherwise null is sent.
        val productIdSelected = if (selectedProductId != goods.id) selectedProductId else null
        nav.openDelivery(goods.id, productIdSelected, deliveryType)
    }

    private fun gotoDeliveryToPos(deliveryType: String?, deliveryTypeVariants: List<DeliveryTypeVariant>) {
        // Sends both analytics events first; the map opens only when goods are available and the
        // loaded delivery has a store list.
        sendViewMapAnalyticsEvent(Analytics.AnalyticsAction.PICKUP_FROM_POS)
        sendViewProductShippingInfo(deliveryType)
        getAvailableGoods() ?: return
        delivery?.stores?.let {
            nav.openPosMap(deliveryTypeVariants, it)
        }
    }

    private fun gotoDeliveryToShop(deliveryType: String?, deliveryTypeVariants: List<DeliveryTypeVariant>) {
        // Same gating as gotoDeliveryToPos, but opens the delivery-to-shop map.
        sendViewMapAnalyticsEvent(Analytics.AnalyticsAction.BRING_TO_SHOPS)
        sendViewProductShippingInfo(deliveryType)
        getAvailableGoods() ?: return
        delivery?.stores?.let {
            nav.openDeliveryToShopMap(deliveryTypeVariants, it)
        }
    }

    private fun gotoInStore(deliveryType: String?, deliveryTypeVariants: List<DeliveryTypeVariant>) {
        // Same gating again, opening the in-store pickup map.
        sendViewMapAnalyticsEvent(Analytics.AnalyticsAction.PICKUP_FROM_SHOPS)
        sendViewProductShippingInfo(deliveryType)
        getAvailableGoods() ?: return
        delivery?.stores?.let {
            nav.openInStoreMap(deliveryTypeVariants, it)
        }
    }

    private fun gotoLocation() {
        nav.openLocationSelection()
    }

    private fun gotoAddAddress(addressesCount: Int) {
        // The form is bound to the ProductPage key that startObservers uses for
        // favoriteDeliveryObserver, and it receives the current address count.
        nav.openEditAddress(EditAddressState.New.Filters(addressesCount, ProductPage.getIdFor(this)))
    }

    private fun gotoAddPos() {
        // Opens the selection list bound to the ProductPage key with the product start point;
        // gotoAddShop below does the same for shops.
        nav.openPosList(true, ProductPage.getIdFor(this), StartPoint.PRODUCT)
    }

    private fun gotoAddShop() {
        nav.openShopSelection(true, ProductPage.getIdFor(this), StartPoint.PRODUCT)
    }

    private fun handleSizeClick(goods: Goods, sizeGoods: Goods) {
        // Availability is checked on the goods argument; from the size list this is the variant
        // itself. An unavailable size only shows the zero-count message, and an available one is
        // loaded without buying.
        if (goods.availableAny) {
            loadSizeProduct(sizeGoods, false)
        } else {
            nav.showMessage(app.getString(ru.melvilor.dmbonus.zoo.R.string.goods_item_zero_count), true)
        }
    }

    private fun handleEmptyExpressData() {
        // Rebuilds the express promo state from the express flag and the last fetched expressData;
        // the address click opens express address selection.
        expressPromoItemState.value = ExpressPromoItem.getState(
            inExpress = express,
            expressData = expressData,
            context = app,
            onAddressClick = { nav.openExpressAddressSelection() }
        )
    }

    private fun handleToolbar() {
        // Uses the loaded product and falls back to externalGoods; with neither, the toolbar shows
        // only a back button.
        val goods = product?.item ?: externalGoods
        if (goods != null) {
            toolBarViewState.value = DmToolbar.asGoods(
                item = goods,
                inExpress = express,
                isFavorites = goodsDelegate.isFavorite(goods),
                inShowOuterIcons = true,
                showSearch = !express,
                showShare = !express,
                onBackClick = { nav.pop() },
                onShareClick = {
                    shareClicked()
                },
                onFavoriteClick = {
                    goodsDelegate.favoriteClicked(item = goods, isFavoriteProperty = true, sapId = getProductSapId())
                },
                onSearchClick = {
                    searchClicked()
                }
            )
        } else {
            toolBarViewState.value = DmToolbar.asJustBack { nav.pop() }
        }
    }

    fun resetRecyclerAction() {
        // Puts the action back to null; scroll requests are only emitted through scrollToItem.
        goodsRecyclerActions.value = null
    }

    private fun scrollToAbout() {
        // Does nothing when the list is unset or has no title item with ABOUT_ITEM_TITLE_ID.
        val item = goodsRecyclerViewState.value?.firstOrNull {
            it is TitleItem.State && it.id == ABOUT_ITEM_TITLE_ID
        } ?: return
        scrollToItem(item)
    }

    private fun scrollToItem(item: RecyclerItem) {
        goodsRecyclerActions.value = RecyclerAction.SearchFocusAction(item)
    }

    /**
     * Used as the select-size click of the delivery info item; it focuses the first
     * characteristics item and does nothing if there is none.
     */
    internal fun scrollToSpecs() {
        val item = goodsRecyclerViewState.value?.firstOrNull {
            it is CharacteristicsItem.State
        } ?: return
        scrollToItem(item)
    }

    /**
     * Builds a string from the description through the b_2.a call, using an a_2 built around a
     * DescriptionHolder, and counts its lines. A null description or any exception counts as 0
     * lines. More than 7 lines means the description starts collapsed.
     */
    private fun isDescriptionMustBeCollapsed(goods: Goods): Boolean {
        val description = goods.description
        val lines: Int = if (description != null) {
            try {
                val descriptionHolder = DescriptionHolder()
                descriptionHolder.description = description
                getTextLinesCount(
                    org.sufficientlysecure.htmltextview.b_2.a(
                        description, null, null, null,
                        org.sufficientlysecure.htmltextview.a_2(descriptionHolder), 24.0f, true
                    ).toString()
                )
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }

        return lines > 7
    }

    private fun getTextLinesCount(text: String): Int {
        textBounds.setEmpty()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Measures the whole text as a single line and divides by the list width, so line breaks
        // are ignored. For example, a width of 3000 px at listWidth 400 gives ceil(7.5) = 8 lines,
        // which is more than 7, so the description is collapsed.
        return Math.ceil((textBounds.width().toFloat() / listWidth).toDouble()).toFloat().toInt()
    }

    private fun getPromocodesSingle(): x_2<List<CatalogPromocode>> {
        // No SAP id gives an empty list, and a disabled feature gives an empty list as well.
        // Otherwise the repository is asked, and the lambda passed to w supplies an empty list.
        val promocodesSingle: x_2<List<CatalogPromocode>>? = getProductSapId()
            ?.let { productSapId ->
                if (!catalogPromocodesInteractor.isEnabled()) {
                    x_2.s(emptyList<CatalogPromocode>())
                } else {
                    catalogPromocodesInteractor.catalogPromocodesRepository
                        .getPromocodes(productSapId)
                        .w { emptyList<CatalogPromocode>() }
                }
            }

        // Only the fallback branch gets withSchedulers; the repository branch is returned as
        // built.
        return promocodesSingle ?: x_2.s(emptyList<CatalogPromocode>()).withSchedulers()
    }

    private fun loadProduct() {
        // Loads the card of productId for the current device region's ISO code.
        val productSingle = productCardRepository
            .getProduct(productId, locationRepository.getDeviceRegion().iso)
            .B(mw.a_2.c)

        val goodsRecommendationsSimilar: x_2<RecommendationModel> = if (productCode != null) {
            // Each suspend recommendation call runs inside runBlocking within a Callable, so it
            // can take part in the combined chain; a null productCode skips all three calls.
            r_2(Callable { runBlocking { recommendationsInteractor.getSimilar(productCode) } })
        } else {
            x_2.s(RecommendationModel.EMPTY)
        }
        val goodsRecommendationsMayLike: x_2<RecommendationModel> = if (productCode != null) {
            r_2(Callable { runBlocking { recommendationsInteractor.getMayLike(productCode) } })
        } else {
            x_2.s(RecommendationModel.EMPTY)
        }
        val goodsRecommendationsBuyWith: x_2<RecommendationModel> = if (productCode != null) {
            r_2(Callable { runBlocking { recommendationsInteractor.getBuyWith(productCode) } })
        } else {
            x_2.s(RecommendationModel.EMPTY)
        }

        // Combines product, three recommendation models and promocodes into one Response. delivery
        // and favoriteDelivery are read when the combining lambda runs, but the result handler
        // below copies only the product, recommendations and promocodes.
        val zipProduct = x_2.G(
            productSingle,
            goodsRecommendationsSimilar.B(mw.a_2.c),
            goodsRecommendationsMayLike.B(mw.a_2.c),
            goodsRecommendationsBuyWith.B(mw.a_2.c),
            getPromocodesSingle()
        ) { loadedProduct, similar, mayLike, buyWith, promocodesList ->
            Response(delivery, loadedProduct, favoriteDelivery, similar, mayLike, buyWith, promocodesList)
        }

        // The subscription is kept in goodsDisposable. Express data is fetched first and stored
        // before the combined product load is returned.
        safeSubscribe(::goodsDisposable) {
            getExpressData()
                .p { data ->
                    expressData = data
                    zipProduct
                }
                .B(mw.a_2.c)
                .u(nv.b_2.b())
                .l {
                    // With no externalGoods a full progress state is shown; with externalGoods and
                    // an already loaded product, an overlay progress is shown; with externalGoods
                    // but no product yet the state is left as it is, so the handed-over goods stay
                    // visible.
                    if (externalGoods == null) {
                        requestState.value = RequestState.Progress()
                    } else if (product != null) {
                        requestState.value = RequestState.Progress(overlay = true)
                    }
                }
                .z({ response ->
                    product = response.product
                    // Null recommendation fields fall back to EMPTY and null promocodes to an
                    // empty list, so the isNotEmpty checks in goodsToRecycler always have a value.
                    recommendationsSimilar = response.recommendationsSimilar ?: RecommendationModel.EMPTY
                    recommendationsMayLike = response.recommendationsMayLike ?: RecommendationModel.EMPTY
                    recommendationsBuyWith = response.recommendationsBuyWith ?: RecommendationModel.EMPTY
                    promocodes = response.promocodes ?: listOf()
                    // Fields are assigned first because the analytics event and goodsToRecycler
                    // both read product and the recommendation fields.
                    sendViewProductAnalyticsEventIfNeed()
                    goodsToRecycler()
                    handleCarousel()
                    handleEmptyExpressData()
                    // When the page was opened on a variant, the size with intitialVariantId is
                    // preselected through handleSizeClick. first throws NoSuchElementException
                    // when no size has that id.
                    if (intitialParentId != null) {
                        val initialSize = response.product.item.realVariants.get(RealVariants.Type.SIZE).variants
                            .first { it.id == intitialVariantId }
                        handleSizeClick(response.product.item, initialSize)
                    }
                    requestState.value = RequestState.Idle
                }, {
                    // The lambda that handles a failure clears the express promo, favorites and
                    // promocodes, and sets a default error whose retry reruns loadInitial.
                    expressPromoItemState.value = null
                    favoriteDelivery = DeliveriesAndFilters.EMPTY
                    promocodes = listOf()
                    requestState.value = RequestStateHelper.getDefaultError(app, ::loadInitial)
                })
        }
    }

    private fun getProductSapId(): String? {
        val goods = getAvailableGoods() ?: return null
        // Priority: the selected size's SAP id, then the first SIZE variant's SAP id, then the
        // goods' own. An empty string is returned as null.
        val productSapId = selectedSize?.sapId
            ?: goods.getFirstRealVariantSapIdBy(RealVariants.Type.SIZE)
            ?: goods.sapId
        return if (productSapId.isNullOrEmpty()) null else productSapId
    }

    /**
     * loadProduct fills the product, recommendation and promocode fields; loadSizeProduct fills
     * only delivery, product and deliveriesAndFilters.
     */
    data class Response(
        val delivery: Delivery? = null,
        val product: Product,
        val deliveriesAndFilters: DeliveriesAndFilters? = null,
        val recommendationsSimilar: RecommendationModel? = null,
        val recommendationsMayLike: RecommendationModel? = null,
        val recommendationsBuyWith: RecommendationModel? = null,
        val promocodes: List<CatalogPromocode>? = null
    )

    /**
     * Rebuilds the full list from the current fields on every call: labels, tags, rating, title,
     * variations, sizes, price, box button, favorites, delivery info, promocodes, express card,
     * brand, category, description, documents, characteristics, recommendations, rating card,
     * breadcrumbs, notice label and bottom spacer. It then updates the toolbar and the basket bar.
     * It returns without changes when no goods are loaded.
     */
    fun goodsToRecycler(animateSizeSelection: Boolean = false) {
        val goods = getAvailableGoods() ?: return

        val sizeGoods = sizeProduct?.item

        val items = ArrayList<RecyclerItem>()

        /**
         * A local function, so that it can be passed as a function reference to the box button and
         * the basket bar.
         */
        fun plusClicked(plusGoods: Goods) {
            goodsDelegate.plusClicked(plusGoods)
        }

        // вывод бэйджиков
        val labelsState = GoodLabels.getState(goods)
        /**
         * Label states are added only when at least one label exists.
         */
        if (labelsState.hasAny())
            items.add(labelsState)

        // теги товара
        if (goods.tagLabels.isNotEmpty()) {
            // Tag clicks are routed through the deep-link handler with the current view source.
            items += TopTagItem.State(
                id = "top_tag",
                goods = goods,
                type = TopTagItem.Type.BIG,
                clickable = true,
                labels = goods.tagLabels,
                clickListener = { tagUrlValue -> deepLink.handle(tagUrlValue, _viewFrom) }
            )
        }

        // вывод рейтинга
        if (goods.reviewCount > 0) {
            // The compact rating row appears only when there are reviews; the rating card further
            // down is added every time.
            items.add(
                RatingItem.State(
                    id = "rating",
                    compact = true,
                    goods = goods,
                    ratingClickListener = ::gotoReviews,
                    reviewsClickListener = ::writeReview,
                    isBottomSheet = false
                )
            )
        }

        // сам заголовок
        items.add(
            TitleItem.State(
                id = "good_title",
                title = goods.goodsName,
                paddings = Paddings.titlePaddings,
                textStyle = ru.melvilor.dmbonus.ui.R.style.BigHeader18BoldBlack,
                maxLines = 5
            )
        )

        //1. вариации
        if (goods.realVariants.get(RealVariants.Type.VARIATION).hasVariants) {
            // A variation is marked selected when its product id equals productId. A click makes
            // it the new productId and selectedProductId (a null id becomes "") and reloads the
            // whole page through loadInitial.
            val variations = goods.realVariants.get(RealVariants.Type.VARIATION).variants
                .sortedWith(SizeComparator())
                .map { variantGoods ->
                    SizeSelectable.State(
                        goods = variantGoods,
                        isSelected = variantGoods.productId == productId,
                        isInBasket = basketRepository.isInBasket(variantGoods.productId),
                        isAvailable = variantGoods.availableAny,
                        animate = animateSizeSelection,
                        clickListener = {
                            productId = variantGoods.productId ?: ""
                            selectedProductId = productId
                            loadInitial()
                        }
                    )
                }
            items.add(
                SpecsItem.State(
                    id = "good_spec_variation",
                    items = variations
                )
            )
        }
        //2. размеры
        if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants) {
            // The size-table entry matches the selected size's id; with no size selected it is
            // null.
            val sizeTableGoods = selectedSize?.let { size ->
                goods.sizetable?.firstOrNull { it.variantId == size.id }
            }

            // Sizes are sorted by SizeComparator; selection is decided by equality with
            // selectedSize, and a click goes through handleSizeClick with the variant as both
            // arguments.
            val sizes = goods.realVariants.get(RealVariants.Type.SIZE).variants
                .sortedWith(SizeComparator())
                .map { variant ->
                    SizeSelectable.State(
                        goods = variant,
                        isSelected = selectedSize == variant,
                        isInBasket = basketRepository.isInBasket(variant.productId),
                        isAvailable = variant.availableAny,
                        animate = animateSizeSelection,
                        clickListener = { clickedSize ->
                            handleSizeClick(
                                goods = variant,
                                sizeGoods = clickedSize
                            )
                        }
                    )
                }

            items.add(SpecsItem.State(
                id = "good_spec_size",
                items = sizes,
                sizeTableValue = sizeTableGoods,
                sizeTitle = goods.sizeTitle,
                hintAction = {
                    nav.openSizesTable(goods.id)
                }
            ))

        }

        //Определение текущего статуса корзины
        val basketState =
            goodsDelegate.getGoodBasketState(
                goods = goods,
                selectableGoods = sizeGoods,
                intitialVariantId = if (selectedSize?.id == intitialVariantId) intitialVariantId else null,
                delivery = delivery,
                deliveryLoadState = deliveryLoadState
            )
        //Цена
        goods.price?.price?.let {
            // The price row needs a positive price and goods that are not offline-only
            // perishables; a null price adds nothing.
            if (it > BigDecimal.ZERO && !goods.perishableOnlyOffline)
                items.add(
                    ProductPriceItem.State(
                        goods = sizeGoods ?: goods,
                        showPrice = true,
                        basketStatus = basketState,
                        buttonAction = { _ ->
                            buyClicked()
                        }
                    )
                )
        }

        //Кнопка + - для boxes
        if (!goods.perishableOnlyOffline) {
            // The box button appears only when a box variant exists, using the box count currently
            // in the basket.
            goods.realVariants.box?.let {
                val quantity = basketRepository.isBoxInBasket(goods)
                items.add(
                    BoxButtonItem.State(
                        box = it,
                        goods = goods,
                        boxCount = quantity,
                        basketStatus = basketState,
                        plusListener = ::plusClicked
                    )
                )
            }
        }

        // размер еще не выбран, хотя у товара есть размеры
        val sizeIsRequired =
            selectedSize == null && goods.realVariants.get(RealVariants.Type.SIZE).hasVariants

        //Вывод выбора доставки
        if (!sizeIsRequired && !express) {
            // The favorites block is shown only once no size choice is pending and the page is not
            // in express mode; it restores the scroll position saved by the previous item.
            val favoritesLastPosition = currentFavoriteDeliveryState?.savedLastPosition
            val favoritesLastOffset = currentFavoriteDeliveryState?.savedLastOffset
            val item = FavoriteDeliveryItem.State(
                lastPosition = favoritesLastPosition,
                lastOffset = favoritesLastOffset,
                favoriteDelivery = favoriteDelivery,
                delivery = delivery,
                listener = this,
                mapNavIntent = {
                    nav.openAddFavoriteDeliverySelection(AddFavoriteDeliverySelection.getIdFor(this))
                }
            )
            items.add(item)
            // Kept so the next rebuild can reuse its saved scroll position.
            currentFavoriteDeliveryState = item
        }

        /**
         * Delivery info is non-express only; availableAnySize receives sizeIsRequired, and retry
         * reruns loadDeliveryInfo.
         */
        if (!express) {
            items.add(
                DeliveryInfoItem.State(
                    delivery = delivery,
                    perishable = goods.perishable,
                    perishableOnlyOffline = goods.perishableOnlyOffline,
                    availableAny = goods.availableAny,
                    availableOffline = goods.availableOffline,
                    availableOnline = goods.availableOnline,
                    availableAnySize = sizeIsRequired,
                    deliveryLoadState = deliveryLoadState,
                    deviceCity = locationRepository.getCityName(),
                    deliveryClick = ::gotoDelivery,
                    inStoreClick = ::gotoInStore,
                    storeToShopClick = ::gotoDeliveryToShop,
                    storeToPosClick = ::gotoDeliveryToPos,
                    locationClick = ::gotoLocation,
                    retryClick = ::loadDeliveryInfo,
                    selectSizeClick = ::scrollToSpecs
                )
            )
        }

        /**
         * The promocode title, cards and a 20 dp spacer appear only when the feature is enabled
         * and at least one promocode was loaded.
         */
        if (catalogPromocodesInteractor.isEnabled() && promocodes.isNotEmpty()) {
            val space24dp = g_2(16f, 24f, 16f, 12f)
            items.add(
                TitleItem.State(
                    id = "promocodes_title",
                    paddings = space24dp,
                    title = app.getString(ru.melvilor.dmbonus.ui.R.string.catalog_promocodes_title),
                    textStyle = ru.melvilor.dmbonus.zoo.R.style.BigHeader24BlackBold,
                    textColor = ru.melvilor.dmbonus.zoo.R.color.colorSqueeze
                )
            )
            items.addAll(catalogPromocodesMapper.generatePromocodesForProduct(promocodes))
            // 20dp spacer
            items.add(
                EmptyItem.State(
                    id = "empty",
                    height = dpToPx(20f),
                    backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorSqueeze
                )
            )
        }

        if (express) {
            items.add(
                ExpressCardInfoItem.State(
                    street = "Примерный город, ул. Тестовая, 1",
                    changeClick = { nav.openExpressAddressSelection() },
                    paddings = Paddings.expressCardPaddings
                )
            )
        }

        //Вывод бренда
        goods.goodsBrand?.let { brand ->
            items.add(BrandCardItem.State(brand) {
                // The brand card opens the catalog list filtered by the brand id.
                nav.openCatalogGoodsList(
                    GoodsFilter(brand = brand.id),
                    null,
                    viewFrom = _viewFrom
                )
            })
        }

        /**
         * Only the last category of the goods is shown; a null url becomes an empty category name
         * in the filter.
         */
        goods.categories?.lastOrNull()?.let { category ->
            items.add(
                CatalogCardItem.State(
                    category = category,
                    clickListener = {
                        val filter = GoodsFilter(
                            categoryName = category.url ?: "",
                            categoryId = category.id,
                            sortType = GoodsSortType.fromCategoryDefaultSort(category),
                            canonUrl = category.url
                        )
                        nav.openCatalogGoodsList(filter, null, viewFrom = _viewFrom)
                    }
                )
            )
        }

        //Описание
        run {
            // This title uses ABOUT_ITEM_TITLE_ID, which is what scrollToAbout looks for when the
            // description is collapsed again.
            val textRes = ru.melvilor.dmbonus.ui.R.string.product_card_description
            val categoryText = app.getString(textRes)
            items.add(
                TitleItem.State(
                    id = ABOUT_ITEM_TITLE_ID,
                    title = categoryText,
                    marginTop = dpToPx(16f),
                    paddings = Paddings.titlePaddings,
                    textStyle = ru.melvilor.dmbonus.zoo.R.style.BigHeader24BlackBold
                )
            )
            // Decided on every rebuild, so it depends on listWidth at that moment.
            val isDescriptionLarge = isDescriptionMustBeCollapsed(goods)
            items.add(
                AboutGoodItem.State(
                    goods = goods,
                    isDescriptionLarge = isDescriptionLarge,
                    onTagClick = { url ->
                        deepLink.handle(url, _viewFrom)
                    },
                    onTableClick = { htmlText ->
                        nav.openBrowser("Таблица", html = htmlText)
                    },
                    onDescriptionCollapseClick = { collapsed ->
                        if (collapsed) {
                            scrollToAbout()
                        }
                    }
                )
            )
            // The documents title and items are added only for a non-empty document list.
            goods.documents?.takeIf { it.isNotEmpty() }?.let { documents ->
                val docElementTitle = app.getString(ru.melvilor.dmbonus.ui.R.string.product_card_documents)
                items.add(
                    TitleItem.State(
                        id = "docs_title",
                        title = docElementTitle,
                        marginTop = dpToPx(16f),
                        paddings = Paddings.titlePaddings,
                        textStyle = ru.melvilor.dmbonus.zoo.R.style.BigHeader24BlackBold
                    )
                )
                documents.forEach { document ->
                    items.add(
                        DocumentItem.State(
                            document = document,
                            onDocClick = {
                                nav.openDocument(document.url, app)
                            }
                        )
                    )
                }
            }
        }

        //Характеристики
        run {
            val textRes = ru.melvilor.dmbonus.ui.R.string.product_card_characteristics
            val categoryText = app.getString(textRes)
            items.add(
                TitleItem.State(
                    id = "characteristics",
                    title = categoryText,
                    marginTop = dpToPx(16f),
                    paddings = Paddings.titlePaddings,
                    textStyle = ru.melvilor.dmbonus.zoo.R.style.BigHeader24BlackBold
                )
            )

            // Each field prefers the size card and falls back to the parent goods field by field.
            // For example, a size with an article but no country shows its own article and the
            // parent's country.
            val detail = (sizeGoods?.details ?: goods.details)
            val material = (sizeGoods?.material ?: goods.material)
            val country = (sizeGoods?.country ?: goods.country)
            val article = (sizeGoods?.article ?: goods.article)
            val code = (sizeGoods?.code ?: goods.code)
            val vendorName = (sizeGoods?.vendor?.name ?: goods.vendor?.name)
            // The copied value is used as both the clip label and the clip text; the toast appears
            // only when a message is given.
            fun copyToClipboard(toClip: String, message: String?) {
                val cb = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cb.setPrimaryClip(ClipData.newPlainText(toClip, toClip))
                if (message != null) {
                    Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
                }
            }

            fun copyArticle() {
                // Copies an empty string when neither the size nor the goods has an article;
                // copySapId does the same with code.
                val copiedArticle = sizeGoods?.article ?: goods.article ?: ""
                copyToClipboard(
                    copiedArticle,
                    app.getString(ru.melvilor.dmbonus.ui.R.string.article_copied_to_clip, copiedArticle)
                )
            }

            fun copySapId() {
                val copiedCode = sizeGoods?.code ?: goods.code ?: ""
                copyToClipboard(
                    copiedCode,
                    app.getString(ru.melvilor.dmbonus.ui.R.string.product_code_copied_to_clip, copiedCode)
                )
            }

            items.add(
                CharacteristicsItem.State(
                    id = "characteristics",
                    country = country,
                    material = material,
                    details = detail,
                    articul = article,
                    sapId = code,
                    vendor = vendorName,
                    articulCopyClick = ::copyArticle,
                    sapIdCopyClick = ::copySapId,
                    certificateClick = {
                        nav.openCertificates(goods)
                    }
                )
            )
        }

        // Похожие товары
        if (recommendationsSimilar.goods.isNotEmpty()) {
            // Recommendation blocks follow this order: similar (regular style), then the rating
            // card, then may-like (accent style), then buy-with (regular style); each block is
            // skipped when it is empty.
            items.add(
                recommendationsMapper.getRecommendationGoods(
                    model = recommendationsSimilar,
                    goodsDelegate = goodsDelegate,
                    goodsInteractor = this,
                    type = RecommendationsMapper.Type.REGULAR,
                    source = Analytics.RecommendationsAnalyticsSource.ProductDetailsSimilar
                )
            )
        }

        //Блок рейтинга
        run {
            items.add(
                RatingCardItem.State(
                    goods,
                    ratingAction = ::gotoReviews,
                    reviewsAction = ::writeReview
                )
            )
        }

        // Это может понравится
        if (recommendationsMayLike.goods.isNotEmpty()) {
            items.add(
                recommendationsMapper.getRecommendationGoods(
                    model = recommendationsMayLike,
                    goodsDelegate = goodsDelegate,
                    goodsInteractor = this,
                    type = RecommendationsMapper.Type.ACCENT,
                    source = Analytics.RecommendationsAnalyticsSource.ProductDetailsMightLike
                )
            )
        }

        // Специально для вас
        if (recommendationsBuyWith.goods.isNotEmpty()) {
            items.add(
                recommendationsMapper.getRecommendationGoods(
                    model = recommendationsBuyWith,
                    goodsDelegate = goodsDelegate,
                    goodsInteractor = this,
                    type = RecommendationsMapper.Type.REGULAR,
                    source = Analytics.RecommendationsAnalyticsSource.ProductDetailsSpecialForYou
                )
            )
        }

        /**
         * Breadcrumbs come only from the loaded product's meta, so they are missing while only
         * externalGoods is shown.
         */
        product?.meta?.breadCrumbs?.let { list ->
            items.add(
                BreadCrumbsItem.State(
                    id = "breadcrumbs",
                    categories = list,
                    categoryClick = {
                        nav.openCategory(it, _viewFrom)
                    },
                    mainCategoryClick = {
                        nav.openCatalog(true)
                    }
                )
            )
        }

        /**
         * The notice label and the 128 dp bottom spacer are appended on every rebuild.
         */
        items.add(
            LabelItem.State(
                id = "label_only_retail",
                label = app.getString(ru.melvilor.dmbonus.ui.R.string.product_card_price_notification),
                type = LabelItem.Style.NOTIFICATION_LABEL
            )
        )

        items.add(
            EmptyItem.State(
                id = "bottom_empty",
                height = dpToPx(128.0f)
            )
        )
        /**
         * The list is published before the toolbar and basket bar are updated.
         */
        goodsRecyclerViewState.value = items

        handleToolbar()
        /**
         * The basket bar shows the size card when one is loaded and uses the same basket state as
         * the price row.
         */
        productToBasketState.value = ProductToBasket.State(
            goodBasketState = basketState,
            basketCount = basketRepository.getBasketCount(),
            goods = sizeGoods ?: goods,
            plusClickListener = ::plusClicked,
            buyClickListener = { buyClicked() },
            buyWithOneClickListener = {},
            minusClickListener = { goodsDelegate.onMinusClicked(it) },
            deleteClickListener = { goodsDelegate.onDeleteClicked(it) }
        )
    }

    private fun loadDeliveryInfo() {
        // Delivery is requested for selectedProductId, so after a size choice it reflects that
        // size.
        val deliveryInfoSingle = productCardRepository
            .getDelivery(selectedProductId, locationRepository.getDeviceRegion().iso)
            .B(mw.a_2.c)

        // Each of the three lambdas sets deliveryLoadState and then rebuilds: first progress, then
        // Idle with the loaded delivery, or an error whose retry reruns this method, with delivery
        // cleared.
        safeSubscribe(::deliveryDisposable) {
            deliveryInfoSingle
                .u(nv.b_2.b())
                .l {
                    deliveryLoadState = RequestState.Progress()
                    goodsToRecycler()
                }
                .z({ loadedDelivery ->
                    delivery = loadedDelivery
                    deliveryLoadState = RequestState.Idle
                    goodsToRecycler()
                }, {
                    delivery = null
                    deliveryLoadState = RequestStateHelper.getNoImageNoTitleError(::loadDeliveryInfo)
                    goodsToRecycler()
                })
        }
    }

    /**
     * Reloads product data and, except in one case, delivery. Delivery is skipped when
     * externalGoods has size variants; with no externalGoods inSize is false, so delivery loads.
     */
    fun loadInitial() {
        loadProduct()
        val inSize = externalGoods?.realVariants?.get(RealVariants.Type.SIZE)?.hasVariants ?: false
        if (!inSize) {
            loadDeliveryInfo()
        }
    }

    /**
     * Bridges the suspend fetch of express data by running it under runBlocking inside a Callable.
     */
    private fun getExpressData(): x_2<ExpressData> {
        return r_2(Callable { runBlocking { expressInteractor.fetchExpressData() } })
    }

    private fun getFavoriteDeliverySingle(): x_2<DeliveriesAndFilters> {
        // Before selectedProductId exists (the call made from start) the favorites are returned as
        // they are.
        return deliveryFiltersInteractor.getDeliveriesAndFilters()
            .p { deliveryAndFilters ->
                if (!this::selectedProductId.isInitialized) {
                    x_2.s(deliveryAndFilters)
                } else {
                    // Afterwards, each address goes through
                    // getExpressDeliveryAvailabilityForAddress in list order via concatMapSingle,
                    // and the copies carry both express flags. Missing city, street or house is
                    // sent as "". The lambda passed to w supplies DeliveriesAndFilters.EMPTY.
                    o_2.fromIterable(deliveryAndFilters.addresses)
                        .concatMapSingle { address ->
                            productCardRepository.getExpressDeliveryAvailabilityForAddress(
                                selectedProductId,
                                address.cityId ?: "",
                                address.street ?: "",
                                address.house ?: ""
                            )
                                .B(mw.a_2.c)
                                .t { availability ->
                                    address.copy(
                                        simpleExpressAvailable = availability.simpleExpressAvailable,
                                        superExpressAvailable = availability.superExpressAvailable
                                    )
                                }
                        }
                        .toList()
                        .t { addresses -> deliveryAndFilters.copy(addresses = addresses) }
                }
            }
            .w { DeliveriesAndFilters.EMPTY }
            .withSchedulers()
    }

    private fun sendViewProductAnalyticsEventIfNeed() {
        // The flag is cleared before sending, so the view event is sent once per start call.
        if (isNeedViewProduct) {
            isNeedViewProduct = false
            sendViewProductGalvenorAnalyticsEvents()
            userRepository.userSelf.withSchedulers().m { self ->
                val pan = if (self is UserSelf.Authorized) self.card.pan else ""
                product?.item?.let { goods ->
                    val productVariant: String = ""
                    analytics.viewProduct(
                        productId = goods.goodsId,
                        productVariant = productVariant,
                        productName = goods.goodsName,
                        price = goods.goodsPrice ?: BigDecimal.ZERO,
                        pan = pan,
                        reviewsCount = goods.goodsReviewCount,
                        goodsRating = goods.goodsRating,
                        currency = goods.goodsCurrency,
                        brandName = goods.goodsBrandName,
                        discount = goods.goodsDiscount,
                        category1 = getGoodItemCategory(),
                        category2 = getGoodItemCategory2(),
                        category3 = getGoodItemCategory3(),
                        labels = goods.goodLabels,
                        actions = goods.goodPromoActions
                    )
                }
            }.y()
        }
    }

    /**
     * These three helpers return breadcrumb levels 0, 1 and 2, with "" when that level is missing.
     */
    private fun getGoodItemCategory(): String {
        return getBreadCrumbs()?.getOrNull(0)?.name ?: ""
    }

    private fun getGoodItemCategory2(): String {
        return getBreadCrumbs()?.getOrNull(1)?.name ?: ""
    }

    private fun getGoodItemCategory3(): String {
        return getBreadCrumbs()?.getOrNull(2)?.name ?: ""
    }

    private fun sendViewProductGalvenorAnalyticsEvents() {
        // Nothing is sent when no goods or no SAP id is available.
        getAvailableGoods()?.let { goods ->
            val sapId = getProductSapId() ?: return
            galvenorAnalytics.trackProductView(sapId)
            galvenorAnalytics.trackProductPrice(
                sapId,
                (goods.goodsPrice ?: BigDecimal.ZERO)
            )
        }
    }

    private fun sendViewProductRocketAnalyticsEvents() {
        product?.item?.let { goods ->
            val productIds = ArrayList<BigDecimal>()
            val variants = goods.variants
            if (!variants.isNullOrEmpty()) {
                // Sends the variant ids when there are any, otherwise the goods id alone;
                // BigDecimal(String) throws NumberFormatException for non-numeric ids.
                variants.forEach { productIds.add(BigDecimal(it.id)) }
            } else {
                productIds.add(BigDecimal(goods.id))
            }
            rocketAnalyticsInteractor.rocketAnalyticsRepository
                .sendProductView(BigDecimal(goods.id), productIds)
                .withSchedulersCompletable()
                .p()
        }
    }

    private fun sendAddDeliveryInFavoriteAnalyticsEvent(addResult: GoodsFilterResult.AddResult) {
        val place = Analytics.FavoritePlace.PRODUCT
        // Shop and point-of-sale additions are both reported as shop favorites; addresses have
        // their own event.
        if (addResult is GoodsFilterResult.AddResult.Shop || addResult is GoodsFilterResult.AddResult.Pos) {
            analytics.addShopToFavorites(place)
        } else if (addResult is GoodsFilterResult.AddResult.Address) {
            analytics.addAddressToFavorites(place)
        }
    }

    private fun sendRemoveDeliveryInFavoriteAnalyticsEvent(removeResult: GoodsFilterResult.RemoveResult) {
        // Removal mirrors addition: shop and point of sale share one event, and addresses have
        // another.
        if (removeResult is GoodsFilterResult.RemoveResult.Shop || removeResult is GoodsFilterResult.RemoveResult.Pos) {
            analytics.removeShopFromFavorites()
        } else if (removeResult is GoodsFilterResult.RemoveResult.Address) {
            analytics.removeAddressFromFavorites()
        }
    }

    private fun sendViewMapAnalyticsEvent(mapType: Analytics.AnalyticsAction) {
        // Every map view is reported with the product-page screen.
        analytics.viewMap(mapType, Analytics.AnalyticsScreen.PRODUCT_PAGE)
    }

    private fun sendViewProductShippingInfo(typeSelectedDelivery: String?) {
        // An unloaded product sends an empty product name.
        analytics.viewProductShippingInfo(
            product?.item?.goodsName.orEmpty(),
            typeSelectedDelivery
        )
    }

    /**
     * Rebuilds only when the loaded favorites differ from the current ones; a failure resets them
     * to EMPTY and always rebuilds.
     */
    private fun updateFavoriteDelivery() {
        subscribeSafely {
            getFavoriteDeliverySingle()
                .u(nv.b_2.b())
                .z({ filters ->
                    if (favoriteDelivery != filters) {
                        favoriteDelivery = filters
                        goodsToRecycler(false)
                    }
                }, {
                    favoriteDelivery = DeliveriesAndFilters.EMPTY
                    goodsToRecycler(false)
                })
        }
    }

    /**
     * Acts as a toggle. Passing the already selected size, or null, clears the selection, restores
     * selectedProductId to productId, rebuilds, and makes no request. A different size becomes
     * selected with delivery cleared, and its delivery, card and favorites are then loaded.
     */
    private fun loadSizeProduct(sizeGoods: Goods?, andBuy: Boolean = false) {
        // Runs on both paths, so deselecting also drops a size load that is still pending.
        deliveryDisposable?.dispose()

        val startDeliveryRefresh: Boolean = if (sizeGoods != null && selectedSize != sizeGoods) {
            selectedSize = sizeGoods
            delivery = null
            selectedProductId = sizeGoods.productId ?: ""
            true
        } else {
            selectedSize = null
            sizeProduct = null
            delivery = null
            selectedProductId = productId
            goodsToRecycler()
            false
        }

        if (startDeliveryRefresh) {
            val deliverySingle = productCardRepository
                .getDelivery(selectedProductId, locationRepository.getDeviceRegion().iso)
                .B(mw.a_2.c)

            val sizeProductSingle = productCardRepository
                .getProduct(selectedProductId, locationRepository.getDeviceRegion().iso)
                .B(mw.a_2.c)

            safeSubscribe(::deliveryDisposable) {
                getExpressData()
                    .p { data ->
                        expressData = data
                        // Combines delivery, the size card and refreshed favorites into one
                        // Response; because favorites are fetched after selectedProductId changed,
                        // express availability reflects the new size.
                        x_2.H(
                            deliverySingle,
                            sizeProductSingle,
                            getFavoriteDeliverySingle()
                        ) { loadedDelivery, loadedProduct, filters ->
                            Response(loadedDelivery, loadedProduct, filters)
                        }
                    }
                    .u(nv.b_2.b())
                    .l {
                        // Shows delivery progress and rebuilds, so the size selection appears
                        // before data arrives.
                        expressPromoItemState.value = null
                        deliveryLoadState = RequestState.Progress()
                        goodsToRecycler()
                    }
                    .j {
                        // The j lambda clears all size state and shows an error message. Because
                        // selectedSize is reset to null, its retry call takes the new-size path
                        // again.
                        expressPromoItemState.value = null
                        sizeProduct = null
                        delivery = null
                        favoriteDelivery = DeliveriesAndFilters.EMPTY
                        selectedSize = null
                        nav.showMessage(app.resources.getString(ru.melvilor.dmbonus.ui.R.string.goods_size_item_error))
                        deliveryLoadState = RequestStateHelper.getNoImageNoTitleError {
                            loadSizeProduct(sizeGoods)
                        }
                    }
                    .m { response ->
                        sizeProduct = response.product
                        delivery = response.delivery
                        deliveryLoadState = RequestState.Idle
                        favoriteDelivery = response.deliveriesAndFilters ?: DeliveriesAndFilters.EMPTY
                        // Buying after load happens only when the size has some delivery;
                        // otherwise, when buying was requested, the zero-count message is shown.
                        if (delivery?.hasAnyDelivery == true) {
                            if (andBuy) {
                                goodsDelegate.buyClicked(Goods(sizeGoods?.productId!!))
                            }
                        } else if (andBuy) {
                            nav.showMessage(
                                app.resources.getString(ru.melvilor.dmbonus.ui.R.string.goods_size_item_zero_count)
                            )
                        }
                        handleEmptyExpressData()
                        // Galvenor view events are sent again for every successfully loaded size,
                        // using that size's SAP id.
                        sendViewProductGalvenorAnalyticsEvents()
                    }
                    .i { goodsToRecycler(false) }
                    .y()
            }
        }
    }

    /**
     * The loaded product takes precedence over the goods handed over through the exchanger.
     */
    private fun getAvailableGoods() = product?.item ?: externalGoods

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Arms the one-time view analytics for this start.
        isNeedViewProduct = true

        productId = arguments.getString("PRODUCT_ID_STATE_KEY") ?: ""
        val parentId = arguments.getString("PRODUCT_PARENT_ID_STATE_KEY")
        intitialParentId = parentId
        // A non-empty parent id swaps the ids. For example, PRODUCT_ID "v1" with parent "p1" gives
        // productId "p1" and intitialVariantId "v1".
        if (parentId != null && parentId.isNotEmpty()) {
            intitialVariantId = productId
            productId = parentId
        }

        productCode = arguments.getString("PRODUCT_CODE_STATE_KEY")
        express = arguments.getBoolean("EXPRESS", false)
        val viewFromString = arguments.getString("ARG_VIEW_FROM", Analytics.DeepLinkSource.CATALOG.name)
        // Defaults to CATALOG; valueOf throws for a name that is not in the enum.
        _viewFrom = Analytics.DeepLinkSource.valueOf(viewFromString!!)

        // Favorites are fetched before internalStart, and both lambdas continue into it, so the
        // page opens even when that fetch fails.
        subscribeSafely {
            getFavoriteDeliverySingle()
                .z({ filters ->
                    if (favoriteDelivery != filters) {
                        favoriteDelivery = filters
                    }
                    internalStart()
                }, {
                    favoriteDelivery = DeliveriesAndFilters.EMPTY
                    internalStart()
                })
        }
    }

    /**
     * The first run seeds the list, adopts matching exchanger goods, sets selectedProductId, and
     * loads. A later run resends pending analytics, rebuilds, and reloads only on a changed
     * region, changed express data, or missing express data.
     */
    private fun internalStart() {
        if (!goodsRecyclerViewState.isInited) {
            goodsRecyclerViewState.value = listOf()
            // The exchanger goods are adopted only when their id equals productId, so goods handed
            // over for another product are ignored.
            val stateExternalGoods = exchanger.get("PRODUCT_GOODS_STATE_KEY") as Goods?
            if (stateExternalGoods?.id == productId) {
                this.externalGoods = stateExternalGoods
            }
            selectedProductId = productId

            handleToolbar()

            goodsToRecycler()

            loadInitial()
        } else {
            sendViewProductAnalyticsEventIfNeed()
            goodsToRecycler()
            val hasChangedRegion = lastDeviceRegion != locationRepository.getDeviceRegion() ||
                lastDeviceCity != locationRepository.getDeviceCity()
            // Both express checks apply only in express mode.
            val unavailableForExpress = express && expressData != expressInteractor.getExpressData()
            val isNeedUpdateExpress = express && expressData == null
            if (hasChangedRegion || unavailableForExpress || isNeedUpdateExpress) {
                loadInitial()
            }
        }
        // The region and city are stored after both branches, so the next return compares against
        // the values from this run.
        lastDeviceRegion = locationRepository.getDeviceRegion()
        lastDeviceCity = locationRepository.getDeviceCity()
    }

    override fun startObservers() {
        // Delegate changes trigger a full rebuild.
        goodsDelegate.startObservers { goodsToRecycler() }

        exchanger.observe(ProductPage.getIdFor(this), favoriteDeliveryObserver)
        exchanger.observe(AddFavoriteDeliverySelection.getIdFor(this), addFavoriteDeliveryObserver)
    }

    override fun onCleared() {
        goodsDelegate.stopObservers()
        goodsDelegate.onCleared()

        // Clears the same two keys that startObservers registered, before the base cleanup.
        exchanger.clear(ProductPage.getIdFor(this))
        exchanger.clear(AddFavoriteDeliverySelection.getIdFor(this))
        super.onCleared()
    }

    override fun sizeSelectionHook(): (SizeSelectionFragment.Result) -> Unit {
        return { result ->
            val sizeGoods = result.sizeGoods
            if (sizeGoods != null) {
                // A null size is ignored; a laterCode of 1 asks loadSizeProduct to buy once the
                // size has loaded.
                loadSizeProduct(sizeGoods, result.laterCode == 1)
            }
        }
    }

    override fun gotoEditAddress(address: UserAddressModel) {
        // Binds the edit form to the ProductPage key that favoriteDeliveryObserver listens on.
        nav.openEditAddress(EditAddressState.Edit.Filters(
            address = address,
            idFor = ProductPage.getIdFor(this)
        ))
    }

    override fun gotoEditPos(store: Store) {
        // Shop info opens with the favorite binding on and the product start point; gotoEditShop
        // below builds the same call.
        nav.openShopInfo(
            StoreInfoData(store, true),
            FavoriteBinding(
                true,
                idFor = ProductPage.getIdFor(this),
                startPoint = StartPoint.PRODUCT
            )
        )
    }

    override fun gotoEditShop(store: Store) {
        nav.openShopInfo(
            StoreInfoData(store, true),
            FavoriteBinding(
                true,
                idFor = ProductPage.getIdFor(this),
                startPoint = StartPoint.PRODUCT
            )
        )
    }

    override fun getViewFrom(): Analytics.DeepLinkSource = _viewFrom

    override fun getBreadCrumbs(): List<Category>? = product?.meta?.breadCrumbs

    /**
     * Returns -1 for every id.
     */
    override fun getGoodsPosition(goodsId: String): Int {
        return -1
    }

    /**
     * Delegates to the shared SimpleProvider, keyed by id.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

}
