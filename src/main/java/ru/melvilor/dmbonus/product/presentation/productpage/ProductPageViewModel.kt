/*
 * Drives a product card screen: it reads the screen arguments, loads the product and an optional
 * size variant, and rebuilds a list of recycler rows from many block delegates, each of which
 * appends its own rows. The row order comes from the product's card customization when there is
 * one, and from a fixed default order otherwise. Any change asks for a rebuild through updateView,
 * which is debounced, so a burst of requests yields one goodsToRecycler call. The block delegates
 * own most of the state (delivery, basket, sizes, prices), and this class is handed to each of
 * them through addProvider, exposing the product, the current selection and flags as its
 * overridden properties. The screen must call start with its arguments, which builds the list and
 * runs loadInitial when needed; startObservers and stopObservers bracket the visible lifecycle,
 * and onCleared releases the delegates.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter as TriggerProductAnalyticsReporter
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.categorypage.BundleCompatGoodsViewFrom
import ru.melvilor.dmbonus.catalog.presentation.categorypage.BundleCompatViewFrom
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.domain.product.ProductState as ProductAction
import ru.melvilor.dmbonus.domain.product.ProductUrlBuilder
import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.domain.payment.model.PaymentMethodsModel as MethodsModel
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.product.customization.ProductCardBlocksTypes
import ru.melvilor.dmbonus.model.product.customization.ProductCardCustomizationRecommendationBlockVariants
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.product.domain.delegate.ProductRecommendationBannerDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.AddingAsPackageBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BasketBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BoxesBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BrandLinksBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.CharacteristicsBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.CumulativeDiscountBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DeliveryBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DescriptionBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DocumentsBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DolyameBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ImageBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.LabelsBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.MokkaBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.NameAndRatingBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.OmniBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PriceBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PricesMayDifferBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductBlocksDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductBlocksDelegateProvider
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductPageAnalyticsDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromocodesAndPromosBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.QuestionsBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsBuyWithBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsMayLikeBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSimilarBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSpecialBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RefundRulesBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsQuestionsBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.SizesBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.VariationsBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.VideoBlockDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ZooBannerBlockDelegate
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uimapper.networkerrors.NetworkErrorStateMapper
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates.fastLazy
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.isMainFlavor
import ru.melvilor.dmbonus.utils.isSecondaryFlavor
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor
import ru.melvilor.dmbonus.ux.feedback.api.reporters.CatalogUxFeedbackReporter
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Implements the provider and callback interfaces used by the block delegates and the goods
 * delegate. ScrollKeeper.Provider is delegated to a fresh SimpleProvider, and scrollKeeperProvider
 * returns this object for it. Most overridden properties are computed from the fields below on
 * every read, so callers see the current product and selection rather than a snapshot taken
 * earlier.
 */
class ProductPageViewModel(
    internal val productCardInteractor: ProductCardInteractor,
    private val locationRepository: LocationRepository,
    private val authStateInteractor: AuthStateInteractor,
    private val expressInteractor: ExpressInteractor,
    internal var userRepository: UserRepository,
    override val goodsDelegate: GoodsDelegate,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    internal val recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate,
    private val feature: FeatureFlags,
    internal val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val triggerProductAnalytics: TriggerProductAnalyticsReporter,
    private val productRecommendationBannerDelegate: ProductRecommendationBannerDelegate,
    internal val productPageAnalyticsDelegate: ProductPageAnalyticsDelegate,
    private val productSharedLinkInteractor: ProductUrlBuilder,
    private val getIsFavoriteInteractor: FavoritesChecker,
    private val imageBlockDelegate: ImageBlockDelegate,
    private val videoBlockDelegate: VideoBlockDelegate,
    private val labelsBlockDelegate: LabelsBlockDelegate,
    private val nameAndRatingBlockDelegate: NameAndRatingBlockDelegate,
    private val boxesBlockDelegate: BoxesBlockDelegate,
    internal val priceBlockDelegate: PriceBlockDelegate,
    private val reviewsQuestionsBlockDelegate: ReviewsQuestionsBlockDelegate,
    private val mokkaBlockDelegate: MokkaBlockDelegate,
    private val dolyameBlockDelegate: DolyameBlockDelegate,
    private val omniBlockDelegate: OmniBlockDelegate,
    private val variationsBlockDelegate: VariationsBlockDelegate,
    private val addingAsPackageBlockDelegate: AddingAsPackageBlockDelegate,
    private val promocodesAndPromosBlockDelegate: PromocodesAndPromosBlockDelegate,
    private val zooBannerBlockDelegate: ZooBannerBlockDelegate,
    internal val cumulativeDiscountBlockDelegate: CumulativeDiscountBlockDelegate,
    private val sizesBlockDelegate: SizesBlockDelegate,
    internal val deliveryBlockDelegate: DeliveryBlockDelegate,
    private val descriptionBlockDelegate: DescriptionBlockDelegate,
    private val characteristicsBlockDelegate: CharacteristicsBlockDelegate,
    private val documentsBlockDelegate: DocumentsBlockDelegate,
    private val questionsBlockDelegate: QuestionsBlockDelegate,
    private val recommendationsMayLikeBlockDelegate: RecommendationsMayLikeBlockDelegate,
    private val reviewsBlockDelegate: ReviewsBlockDelegate,
    private val recommendationsSimilarBlockDelegate: RecommendationsSimilarBlockDelegate,
    private val recommendationsBuyWithBlockDelegate: RecommendationsBuyWithBlockDelegate,
    private val recommendationsSpecialBlockDelegate: RecommendationsSpecialBlockDelegate,
    private val brandLinksBlockDelegate: BrandLinksBlockDelegate,
    private val refundRulesBlockDelegate: RefundRulesBlockDelegate,
    private val pricesMayDifferBlockDelegate: PricesMayDifferBlockDelegate,
    private val basketBlockDelegate: BasketBlockDelegate,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val catalogUxFeedbackReporter: CatalogUxFeedbackReporter,
    private val getPaymentContentInteractor: PaymentContentProvider,
    internal val productNotificationDelegate: ProductNotificationDelegate,
    private val networkErrorsMapper: NetworkErrorStateMapper,
    private val uxFeedbackInteractor: UxFeedbackInteractor,
    internal val buildConfigProvider: BuildConfigProvider,
    private val checkProductCodeInteractor: CheckProductCodeInteractor,
    private val apmManager: ApmManager,
) : BaseViewModel(),
    BlocksHost.BannerView,
    ProductDelegateCallbacks,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(),
    ProductBlocksDelegateProvider {

    // UPDATE_VIEW_DEFAULT_DELAY is the debounce window for rebuilds, in milliseconds.
    // DEFAULT_IMAGE_FORMAT is used until an IMAGE customization element supplies a format.
    // ZOOZAVR_ALIAS is compared with the product's site and with breadcrumb aliases.
    companion object {
        private const val FEEDBACK_URL = "/feedback"
        private const val DEFAULT_IMAGE_FORMAT = "1x1"
        private const val UPDATE_VIEW_DEFAULT_DELAY = 150L
        private const val ZOOZAVR_ALIAS = "zoozavr"
    }

    // Null until handleToolbar runs; after that it holds either the full goods toolbar or a
    // toolbar with only a back button.
    private val _toolBarViewStateFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolBarViewStateFlow: StateFlow<DmToolbar.ToolbarState?> = _toolBarViewStateFlow.asStateFlow()
    // Every emission asks for a rebuild, and the collector started in init debounces these before
    // calling goodsToRecycler. The flow has no replay and no buffer, so emit suspends until the
    // collector takes the value. This is why updateView emits from a launched coroutine instead of
    // from the caller's own code.
    internal val updateRecyclerItemsFlow = MutableSharedFlow<Unit>()

    // Holds the list last published by goodsToRecycler. start uses its isInited state to tell
    // whether the page was ever built, and needs a reload if it was not.
    val goodsRecyclerViewState = RecyclerRegularLiveData()
    private val _sizeTableShow = MutableStateFlow(false)
    val sizeTableShow: StateFlow<Boolean> = _sizeTableShow.asStateFlow()
    private val _isFavorite = MutableStateFlow(false)
    val isFavorite: StateFlow<Boolean> = _isFavorite.asStateFlow()
    // scrollToPosition uses tryEmit, which never suspends. The single extra buffer slot lets one
    // position wait for a slow collector; with the slot already full, tryEmit returns false and
    // that position is dropped.
    private val _scrollToPositionActions = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val scrollToPositionActions: SharedFlow<Int> = _scrollToPositionActions.asSharedFlow()
    // onChangeVariant sets this on every call, briefly setting it to false first; nothing else
    // here writes it.
    private val _wasVariantChangedFlow = MutableStateFlow(false)
    val wasVariantChangedFlow: StateFlow<Boolean> = _wasVariantChangedFlow.asStateFlow()

    // Read once, on first access. showSizesBottomSheet uses it to choose between the goods
    // delegate's size selection and the local size table flag.
    private val isNewSizeSelectionAvailable by fastLazy {
        feature.isEnabled(FeatureFlag.NewSizeSelection)
    }

    val isProductPage21Enabled by fastLazy {
        feature.isEnabled(FeatureFlag.ProductPage21)
    }

    // Handed to delegates through imageFormat. An IMAGE customization element with a format
    // overwrites it, and the value then stays for every later rebuild, including rebuilds that use
    // the default layout.
    private var format = DEFAULT_IMAGE_FORMAT

    // The lazy flags are read on first use, while omniIsAvaliable and isBoxPriceEnabled are read
    // eagerly when the ViewModel is built.
    private val isTriggerCommunicationAvailable by lazy { feature.isEnabled(FeatureFlag.TriggerCommunicationFeature) }
    private val omniIsAvaliable = feature.isEnabled(FeatureFlag.OmniPrices)
    private val isNeedShowZooBannerFeature by lazy { feature.isEnabled(FeatureFlag.ZooOnboardingFromDmFeature) }
    private val isBoxPriceEnabled = feature.isEnabled(FeatureFlag.PriceBoxFeature)

    // Set to LOADING in start, READY when loadProduct succeeds and CANCEL when it fails; only this
    // class writes it.
    var screenMeasureStatus: LoadStatus = LoadStatus.NONE
        private set

    // The block delegates that init sets up and gives this object as their provider. The order
    // here only drives that setup; the order on screen comes from addCustomization.
    private var productBlocksDelegateList = listOf<ProductBlocksDelegate>(
        imageBlockDelegate,
        labelsBlockDelegate,
        nameAndRatingBlockDelegate,
        boxesBlockDelegate,
        priceBlockDelegate,
        reviewsQuestionsBlockDelegate,
        mokkaBlockDelegate,
        dolyameBlockDelegate,
        cumulativeDiscountBlockDelegate,
        omniBlockDelegate,
        variationsBlockDelegate,
        addingAsPackageBlockDelegate,
        promocodesAndPromosBlockDelegate,
        zooBannerBlockDelegate,
        sizesBlockDelegate,
        deliveryBlockDelegate,
        descriptionBlockDelegate,
        characteristicsBlockDelegate,
        documentsBlockDelegate,
        recommendationsMayLikeBlockDelegate,
        reviewsBlockDelegate,
        questionsBlockDelegate,
        videoBlockDelegate,
        recommendationsSimilarBlockDelegate,
        recommendationsBuyWithBlockDelegate,
        brandLinksBlockDelegate,
        refundRulesBlockDelegate,
        pricesMayDifferBlockDelegate,
        basketBlockDelegate,
    )

    // Read once at construction. It gates the banner delegate's setup in init and its load in
    // loadProduct.
    private val isRecommendationBannersEnabled = feature.isEnabled(FeatureFlag.RetailRocketRecommendationBannersProduct)

    // Written only when a product load fails and the network error mapper returns a non-null
    // state.
    private val _requestState = MutableStateFlow<RequestState?>(null)
    val requestState: StateFlow<RequestState?> = _requestState.asStateFlow()

    // Goods handed over through the exchanger by the opening screen. availableGoods falls back to
    // it until a network product arrives, so the page can render before the load.
    private var externalGoods: Goods? = null

    // The last product loaded successfully for productId; each successful loadProduct replaces it.
    internal var product: Product? = null

    // The id the page was opened with, recorded when start switched productId to a parent id.
    // goodsToRecycler passes the selected size to the basket only when that size's id equals this
    // value.
    override var initialVariantId: String? = null
        private set
    private var intitialParentId: String? = null
    // The id of the goods currently in focus. It is productId by default and a size id while a
    // size is being loaded or is selected; shareClicked and the size picker read it.
    override var selectedProductId: String? = null
        private set
    // lateinit, so that start can tell a first start from a repeat through isInitialized. After
    // the first start it may hold the parent id rather than the id the page was opened with.
    override lateinit var productId: String
        private set
    internal var productCode: String? = null
    private var isExpress = false
    private lateinit var _viewFrom: Analytics.GoodsViewFrom
    private var _viewType: Analytics.ProductViewFrom? = null
    private var isFromScanner = false

    // The region seen at the end of the previous start. A different region on the next start
    // forces a full reload.
    private var lastDeviceRegion: Region? = null

    // The size goods loaded by loadSizeProduct, or null when no size is chosen. Choosing the size
    // that is already selected clears it again.
    override var selectedSize: Goods? = null
        private set
    // The latest banner row pushed by the banner delegate's observer. Both layouts add it as it
    // is, and only when it is non-null.
    private var recommendationBannerState: RecyclerItem? = null

    private var userSelf: UserSelf? = null

    override var paymentContent: PaymentContent? = null
        private set
    private var searchQuery: String? = null

    // The placement of the last similar-products element met during a customized rebuild.
    // loadRecommendations matches it against RecommendationRequest.Placement codes.
    private var similarProductsRecommendationBlockPlacement: String? = null
    internal var recentlyViewedProductsState: RecentlyViewedProductsItem.State? = null

    // These properties forward reads and writes to the named delegate properties, so each value
    // keeps a single owner. For example, setting addToCartAfterChoosingSize here writes
    // basketBlockDelegate.addToCartAfterChoosingSize.
    private var addToCartAfterChoosingSize by basketBlockDelegate::addToCartAfterChoosingSize
    private var delivery by deliveryBlockDelegate::delivery
    val deliveryBottomSheetShow by deliveryBlockDelegate::deliveryBottomSheetShow
    private var deliveryLoadState by deliveryBlockDelegate::deliveryLoadState
    val deliveryLoadedFlow by deliveryBlockDelegate::deliveryLoaded
    private var expressDataModel by deliveryBlockDelegate::expressDataModel
    private var goodBasketState by basketBlockDelegate::goodBasketState
    var listWidth by descriptionBlockDelegate::listWidth
    val omniBanner by omniBlockDelegate::omniBanner
    val personalPriceHintShow by priceBlockDelegate::personalPriceHintShow
    val productToBasketState by basketBlockDelegate::productToBasketState
    val refundRulesContent by refundRulesBlockDelegate::refundRulesContent
    val refundRulesShow by refundRulesBlockDelegate::refundRulesShow
    val sizeTableState by sizesBlockDelegate::sizeTableState

    val isDeliveryToShopAvailable: Boolean
        get() {
            // True when the INSTORE or the PICKUP type has at least one variant. A null delivery,
            // a missing type or null variants all become an empty list through orEmpty, which
            // gives false.
            val result = delivery?.types?.get(DeliveryGlobalType.INSTORE)?.variants.orEmpty() != emptyList<DeliveryTypeVariant>() ||
                delivery?.types?.get(DeliveryGlobalType.PICKUP)?.variants.orEmpty() != emptyList<DeliveryTypeVariant>()
            return result
        }

    val isDeliveryToPosAvailable: Boolean
        get() = delivery?.types?.get(DeliveryGlobalType.POS)?.variants.orEmpty() != emptyList<DeliveryTypeVariant>()

    init {
        // Delegates are initialised and given this provider before anything can call them. The
        // analytics and notification delegates are initialised here too, but they get no provider.
        initDelegates(productPageAnalyticsDelegate, productNotificationDelegate, *productBlocksDelegateList.toTypedArray())
        for (delegate in productBlocksDelegateList) {
            delegate.addProvider(this)
        }

        // The banner delegate is set up only when its flag is on. Each row it emits is stored and
        // appears on the next rebuild; nothing here requests that rebuild.
        if (isRecommendationBannersEnabled) {
            initDelegates(productRecommendationBannerDelegate)
            productRecommendationBannerDelegate.provider = this

            productRecommendationBannerDelegate.observe {
                recommendationBannerState = it
            }
        }

        // The goods delegate receives this object as its ProductDelegateCallbacks, and the
        // recently viewed delegate receives it as its product provider.
        goodsDelegate.register(this)
        recentlyViewedProductsDelegate.setProductProvider(this)

        viewModelScope.launch {
            // These two collectors live as long as viewModelScope. The first turns debounced
            // update requests into rebuilds. Example: updateView calls at 0, 60 and 120 ms produce
            // one goodsToRecycler about 150 ms after the last call. The second requests a rebuild
            // on every value of deliveryLoadedFlow.
            launch { updateRecyclerItemsFlow.debounce(UPDATE_VIEW_DEFAULT_DELAY).collect { goodsToRecycler() } }
            launch { deliveryLoadedFlow.collect { updateView() } }
        }

        // Started last; every auth state emission, including the first, reloads the user through
        // loadUser.
        observeAuthChanged()
    }

    // Appends rows in the order set by the product's card customization. It falls back to
    // addDefaultBlocks when no product is loaded or the element list is null or empty, which
    // happens while only external goods are known. Each delegate's addBlock decides for itself
    // whether it adds rows for the goods. Both paths end with the bottom spacer.
    private fun addCustomization(
        goods: Goods,
        goodsList: MutableList<RecyclerItem>,
    ) {
        val productCardElements = product?.meta?.productCardCustomization?.productCardElements
        if (product == null || productCardElements.isNullOrEmpty()) {
            addDefaultBlocks(goods, goodsList)
        } else {
            product?.meta?.productCardCustomization?.productCardElements?.forEach { element ->
                if (element.enabled != true && element.enabled != null) {
                    return@forEach
                }
                when {
                    // Some types expand to several delegates, always in the order written: IMAGE
                    // adds labels after the image, PRICE adds boxes through omni, and
                    // CHARACTERISTICS puts the video before the characteristics.
                    element.type == ProductCardBlocksTypes.IMAGE.value -> {
                        // A format stored here persists in the field and reaches delegates through
                        // imageFormat.
                        element.format?.let { format = it }
                        imageBlockDelegate.addBlock(goods, goodsList)
                        labelsBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.NAME_AND_RATING.value -> {
                        nameAndRatingBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.QUESTIONS.value -> {
                        questionsBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.PRICE.value -> {
                        boxesBlockDelegate.addBlock(goods, goodsList)
                        priceBlockDelegate.addBlock(goods, goodsList)
                        reviewsQuestionsBlockDelegate.addBlock(goods, goodsList)
                        mokkaBlockDelegate.addBlock(goods, goodsList)
                        dolyameBlockDelegate.addBlock(goods, goodsList)
                        omniBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.VARIANTS.value -> {
                        variationsBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.ADDING_AS_PACKAGE.value -> {
                        addingAsPackageBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.PROMO_CODES.value -> {
                        promocodesAndPromosBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.CATEGORY_BANNER.value -> {
                        zooBannerBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.SIZES.value -> {
                        sizesBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.DELIVERY_FORMATS.value -> {
                        deliveryBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.DESCRIPTION.value -> {
                        descriptionBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.CHARACTERISTICS.value -> {
                        videoBlockDelegate.addBlock(goods, goodsList)
                        characteristicsBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.DOCUMENTS.value -> {
                        documentsBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.RECOMMENDATION.value -> {
                        // placementBlock chooses the recommendation delegate. Three placement
                        // values share the similar-products delegate, and a value that matches
                        // none of them adds no row.
                        with(element.placementBlock) {
                            when {
                                this == ProductCardCustomizationRecommendationBlockVariants.APP_PRODUCT_MAY_LIKE.value ->
                                    recommendationsMayLikeBlockDelegate.addBlock(goods, goodsList)

                                this == ProductCardCustomizationRecommendationBlockVariants.APP_PRODUCT_SIMILAR.value ||
                                    this == ProductCardCustomizationRecommendationBlockVariants.APP_PRODUCT_OIO.value ||
                                    this == ProductCardCustomizationRecommendationBlockVariants.APP_PRODUCT_OUT_OF_STOCK.value
                                -> {
                                    // Remembered so that a later loadRecommendations can ask the
                                    // similar-products delegate for this placement.
                                    similarProductsRecommendationBlockPlacement = element.placementBlock
                                    recommendationsSimilarBlockDelegate.addBlock(goods, goodsList)
                                }

                                this == ProductCardCustomizationRecommendationBlockVariants.APP_PRODUCT_WITH.value ->
                                    recommendationsBuyWithBlockDelegate.addBlock(goods, goodsList)

                                this == ProductCardCustomizationRecommendationBlockVariants.APP_PRODUCT_SPECIAL.value ->
                                    recommendationsSpecialBlockDelegate.addBlock(goods, goodsList)
                            }
                        }
                    }
                    element.type == ProductCardBlocksTypes.RECOMMENDATION_BANNER.value -> {
                        // Rows already built by observers are added directly, without going
                        // through a delegate.
                        recommendationBannerState?.let { goodsList.add(it) }
                    }
                    element.type == ProductCardBlocksTypes.FEEDBACKS.value -> {
                        reviewsBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.CATEGORY_BRAND_LINKS.value -> {
                        brandLinksBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.REFUND_RULES.value -> {
                        refundRulesBlockDelegate.addBlock(goods, goodsList)
                    }
                    element.type == ProductCardBlocksTypes.RECENTLY_VIEWED.value -> {
                        recentlyViewedProductsState?.let { goodsList.add(it) }
                    }
                    element.type == ProductCardBlocksTypes.CUMULATIVE_DISCOUNT.value -> {
                        cumulativeDiscountBlockDelegate.addBlock(goods, goodsList)
                    }
                }
            }
            // Appended after the customized elements whatever the element list holds, so it is the
            // last content row before the spacer.
            pricesMayDifferBlockDelegate.addBlock(goods, goodsList)
        }
        addEmptyBlock(goodsList)
    }

    // The fixed order used when there is no customization. Unlike the customized path, it never
    // adds rows from mokkaBlockDelegate, zooBannerBlockDelegate or
    // recommendationsSpecialBlockDelegate. The banner and recently viewed rows appear only when
    // their state is non-null.
    private fun addDefaultBlocks(
        goods: Goods,
        goodsList: MutableList<RecyclerItem>,
    ) {
        imageBlockDelegate.addBlock(goods, goodsList)
        labelsBlockDelegate.addBlock(goods, goodsList)
        nameAndRatingBlockDelegate.addBlock(goods, goodsList)
        boxesBlockDelegate.addBlock(goods, goodsList)
        priceBlockDelegate.addBlock(goods, goodsList)
        reviewsQuestionsBlockDelegate.addBlock(goods, goodsList)
        dolyameBlockDelegate.addBlock(goods, goodsList)
        cumulativeDiscountBlockDelegate.addBlock(goods, goodsList)
        omniBlockDelegate.addBlock(goods, goodsList)
        variationsBlockDelegate.addBlock(goods, goodsList)
        addingAsPackageBlockDelegate.addBlock(goods, goodsList)
        promocodesAndPromosBlockDelegate.addBlock(goods, goodsList)
        sizesBlockDelegate.addBlock(goods, goodsList)
        deliveryBlockDelegate.addBlock(goods, goodsList)
        descriptionBlockDelegate.addBlock(goods, goodsList)
        videoBlockDelegate.addBlock(goods, goodsList)
        characteristicsBlockDelegate.addBlock(goods, goodsList)
        documentsBlockDelegate.addBlock(goods, goodsList)
        recommendationsMayLikeBlockDelegate.addBlock((goods), goodsList)
        reviewsBlockDelegate.addBlock(goods, goodsList)
        questionsBlockDelegate.addBlock(goods, goodsList)
        recommendationsSimilarBlockDelegate.addBlock(goods, goodsList)
        recommendationsBuyWithBlockDelegate.addBlock(goods, goodsList)
        recommendationBannerState?.let { goodsList.add(it) }
        brandLinksBlockDelegate.addBlock(goods, goodsList)
        refundRulesBlockDelegate.addBlock(goods, goodsList)
        recentlyViewedProductsState?.let { goodsList.add(it) }
        pricesMayDifferBlockDelegate.addBlock(goods, goodsList)
    }

    // A 128 dp spacer with a stable id, placed at the end of every layout.
    private fun addEmptyBlock(goodsList: MutableList<RecyclerItem>) {
        goodsList.add(
            EmptyItem.State(
                id = "bottom_empty",
                heightDp = 128,
                backgroundColor = ZooR.color.surface_secondary
            )
        )
    }

    // The name of the first breadcrumb, after the flavor filter in breadCrumbs, or an empty string
    // when there is none.
    private fun getGoodItemCategory(): String = breadCrumbs?.getOrNull(0)?.name ?: ""

    // Tries the chosen size's sap id first, then the sap id of the first SIZE real variant, then
    // the goods' own. An empty result becomes null. Example: no size chosen and an empty variant
    // sap id, so the goods' sap id is returned.
    private fun getProductSapId(): String? {
        val availableGoods = this.availableGoods
        val sapId = selectedSize?.getSapId()
            ?: availableGoods?.getFirstRealVariantSapIdBy(RealVariants.Type.SIZE)
            ?: availableGoods?.getSapId()
        return if (!sapId.isNullOrEmpty()) sapId else null
    }

    // Builds the full row list for the current goods and publishes it. It returns at once until
    // external goods or a loaded product exist. It runs after every debounced updateView and also
    // directly from start, and it refreshes the toolbar and the favorite flag each time.
    internal fun goodsToRecycler() {
        val availableGoods = this.availableGoods ?: return
        val goodsList = ArrayList<RecyclerItem>()
        // The selected size reaches the basket state only when it is the variant the page was
        // opened with; any other choice passes null. Example: opened on variant 7 under parent 3,
        // choosing size 7 passes 7 and choosing size 8 passes null.
        val selectedSizeId = selectedSize?.id.takeIf { it == initialVariantId }
        basketBlockDelegate.updateBasketState(selectedSizeId, deliveryLoadState)
        addCustomization(availableGoods, goodsList)

        // Scanner pages with omni prices get one more 128 dp spacer after the layout's own spacer.
        if (isFromScanner && omniIsAvaliable) {
            goodsList.add(EmptyItem.State(id = "product_page_empty_item", heightDp = 128))
        }

        goodsRecyclerViewState.value = goodsList
        handleToolbar()
        _isFavorite.value = getIsFavoriteInteractor.containsAnyFavorite(availableGoods.id, availableGoods.parentId)

        // Size items are regenerated with handleSizeClick as their click handler. The basket block
        // then receives the selected size, or the page goods when no size is selected.
        sizesBlockDelegate.generateSizesItems(::handleSizeClick)
        basketBlockDelegate.addBlock(selectedSize ?: availableGoods, goodsList)
    }

    // Loads the tapped size only when the parent goods is available somewhere (availableAny).
    // Otherwise it shows the zero-count error, and that includes a null goods. With available
    // goods, a null sizeGoods clears the selection in loadSizeProduct.
    internal fun handleSizeClick(goods: Goods?, sizeGoods: Goods?) {
        if (goods != null && goods.availableAny) {
            viewModelScope.launch {
                loadSizeProduct(sizeGoods)
            }
        } else {
            nav.showError(resManager.getString(ZooR.string.goods_item_zero_count), true)
        }
    }

    private fun handleToolbar() {
        // With goods, the toolbar shows their favorite state and wires back, share, search and
        // favorite; without goods it offers only back. Both variants pop the navigator on back.
        availableGoods?.let {
            _toolBarViewStateFlow.value = DmToolbar.Companion.asGoodsNew(
                it,
                getIsFavoriteInteractor.containsAnyFavorite(it.id, it.parentId),
                { nav.pop() },
                ::onShareClick,
                ::onSearchClick,
                ::onFavoriteClick,
            )
        } ?: kotlin.run {
            _toolBarViewStateFlow.value = DmToolbar.Companion.asJustBack {
                nav.pop()
            }
        }
    }

    // Shared by the external-goods path in start and the network path in loadProduct. The favorite
    // flag, size items and box state are therefore set as soon as any goods is known.
    private fun initProduct(goods: Goods) {
        _isFavorite.value = getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)
        sizesBlockDelegate.generateSizesItems(::handleSizeClick)

        // Box pricing starts selected only when the feature is on and the goods has a box.
        boxesBlockDelegate.setSelectedBoxState(boxState = (isBoxPriceEnabled && goods.box != null))
    }

    // Runs the delivery loads one after another in a single coroutine. The lightweight delivery is
    // requested for productId, which after start may be the parent id. Express data is loaded only
    // for express pages.
    private fun loadDeliveryData() {
        viewModelScope.launch {
            deliveryBlockDelegate.loadFavoriteShops()
            deliveryBlockDelegate.loadUserAddresses()
            if (deliveryBlockDelegate.isNeedLoadLightWeightDelivery()) {
                deliveryBlockDelegate.loadLightWeightDelivery(productId)
            }
            if (isExpress()) {
                deliveryBlockDelegate.loadExpressData()
            }
        }
    }

    // invokeOnCompletion fires whether loadProduct succeeded, failed or was cancelled, so the
    // secondary loads always start once the product request ends.
    // promocodesAndPromosBlockDelegate.loadData receives productCode, which loadProduct fills from
    // the product when the arguments carried none.
    internal fun loadInitial() {
        loadProduct().invokeOnCompletion {
            loadDeliveryData()
            reviewsBlockDelegate.loadReviews()
            questionsBlockDelegate.loadQuestionsIfNeeded(productId)
            loadRecommendations()
            promocodesAndPromosBlockDelegate.loadData(productCode)
            loadRecentlyViewedProducts()
        }
    }

    // A failure goes to the general handler and leaves paymentContent unchanged. A success stores
    // the content, which delegates read through the paymentContent override, and requests a
    // rebuild.
    private fun loadPaymentContent() {
        viewModelScope.launch {
            val result = try {
                Result.success(getPaymentContentInteractor.getPaymentContent())
            } catch (ex: Throwable) {
                generalExceptionHandlerDelegate.handle(ex, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(ex)
            }
            result.onSuccess {
                paymentContent = it
                updateView()
            }
        }
    }

    // Returns the Deferred so that loadInitial can chain its follow-up loads; the Result inside
    // carries either the product or the caught error. When the feature is on, the trigger reporter
    // is cleared before each load.
    private fun loadProduct(): Deferred<Result<Product>> {
        if (isTriggerCommunicationAvailable) {
            triggerProductAnalytics.clear()
        }

        return viewModelScope.async {
            val result = try {
                Result.success(productCardInteractor.loadProduct(productId, true))
            } catch (ex: Throwable) {
                generalExceptionHandlerDelegate.handle(ex, ErrorAnalyticsUtils.getErrorPlace(), true, true)
                Result.failure(ex)
            }

            // The success path stores and reports the product, initialises the goods state, starts
            // the dependent loads, picks a size and then sends view analytics. Analytics come
            // after the product is stored, so availableGoods and the sap id reflect the loaded
            // data.
            result.onSuccess { product ->
                screenMeasureStatus = LoadStatus.READY

                this@ProductPageViewModel.product = product
                checkProductCodeInteractor.reportProduct(product.item, ProductAction.AFTER_LOAD_PRODUCT)
                // A product without pictures still continues through this path; the gap is only
                // reported as a critical APM event.
                if (product.item.pictures.isNullOrEmpty()) {
                    apmManager.sendEvent(
                        ApmEvent(
                            name = "empty_product_pictures_list_error",
                            message = "productId: $productId",
                            level = ApmEvent.ApmEventLevel.CRITICAL
                        )
                    )
                }
                productNotificationDelegate.getUsersProductNotifications()
                initProduct(product.item)
                if (isNeedShowZooBannerFeature && product.item.site == ZOOZAVR_ALIAS) {
                    zooBannerBlockDelegate.handleLoadZooBannerLogic()
                }
                promocodesAndPromosBlockDelegate.loadPersonalPromoCodes()
                dolyameBlockDelegate.loadPaymentsMethod()
                cumulativeDiscountBlockDelegate.fetchCumulativeDiscountsByBrand(product.item.getGoodsBrand()?.id)

                // Exactly one available size is loaded automatically. Example: S unavailable, M
                // available, L unavailable loads M. Otherwise, when the preselected id matches a
                // size table entry or a size variant, the matching entry of variants is loaded. If
                // variants has no such entry, null is passed and loadSizeProduct clears the
                // selection.
                val sizes = product.item.realVariants[RealVariants.Type.SIZE].variants
                if (sizes.count { it.availableAny == true } == 1) {
                    sizes.filter { it.availableAny == true }.first().let {
                        loadSizeProduct(it)
                    }
                } else if (product.item.sizetable?.firstOrNull { it.variantId == selectedProductId } != null ||
                    sizes.any { it.id == selectedProductId }
                ) {
                    product.item.variants?.firstOrNull { it.id == selectedProductId }.let {
                        loadSizeProduct(it)
                    }
                }

                if (isRecommendationBannersEnabled) {
                    // Requests banners for the variant ids, or for productId alone when the
                    // product has no variants.
                    productRecommendationBannerDelegate.load(product.item.variants?.map { it.id }.orEmpty().ifEmpty { listOf(productId) })
                }

                // Sent again after the network load with the loaded goods. start may already have
                // sent it for external goods, and the delegate's IfNeed method receives both
                // calls.
                productPageAnalyticsDelegate.sendViewProductAnalyticsEventIfNeed(
                    availableGoods,
                    getProductSapId(),
                    needNavigationAnalyticsSend(),
                    goodsDelegate,
                    getGoodItemCategory()
                )

                startUxFeedbackCampaign()
                loadPaymentContent()
                priceBlockDelegate.loadDeepDiscountStrings()
                priceBlockDelegate.loadFavoritesCategories(availableGoods)

                // The code from the arguments takes precedence; the product's code is used only
                // when start got none.
                if (productCode == null) {
                    productCode = this@ProductPageViewModel.product?.item?.code
                }
            }

            // Marks the measure as cancelled, reports a critical APM event carrying the error, and
            // publishes the mapped error state. Both retry callbacks rerun loadInitial.
            result.onFailure { ex ->
                screenMeasureStatus = LoadStatus.CANCEL
                apmManager.sendEvent(
                    ApmEvent(
                        name = "product_page_error",
                        message = "productId: $productId",
                        level = ApmEvent.ApmEventLevel.CRITICAL,
                        throwable = ex
                    )
                )
                networkErrorsMapper.mapError(
                    ex,
                    null,
                    { loadInitial() },
                    { loadInitial() }
                )?.also { _requestState.value = it }
            }

            // The error was caught above, so a failed load completes the Deferred normally with a
            // failure Result instead of throwing.
            result
        }
    }

    // Errors from loading recently viewed products go to the general handler and are not rethrown.
    internal fun loadRecentlyViewedProducts() {
        viewModelScope.launch {
            try {
                recentlyViewedProductsDelegate.loadRecentlyViewed()
            } catch (ex: Throwable) {
                generalExceptionHandlerDelegate.handle(ex, ErrorAnalyticsUtils.getErrorPlace(), true, true)
            }
        }
    }

    // Secondary flavor builds load the may-like and special blocks. Any other build loads the
    // similar block with the remembered placement plus the buy-with block. Example: a remembered
    // value equal to an entry's code as a string selects that entry; no match, or nothing
    // remembered, passes null.
    private fun loadRecommendations() {
        if (!buildConfigProvider.isSecondaryFlavor()) {
            val similarProductsPlacement = RecommendationRequest.Placement.entries.firstOrNull {
                it.code.toString() == similarProductsRecommendationBlockPlacement
            }
            recommendationsSimilarBlockDelegate.load(similarProductsPlacement)
            recommendationsBuyWithBlockDelegate.load()
        } else {
            recommendationsMayLikeBlockDelegate.load()
            recommendationsSpecialBlockDelegate.load()
        }
    }

    // Passing null, or the size already selected, toggles the selection off. That clears the
    // delivery, points selectedProductId back at productId and requests a rebuild.
    private suspend fun loadSizeProduct(sizeGoods: Goods?) {
        if (sizeGoods == null || selectedSize == sizeGoods) {
            selectedSize = null
            deliveryBlockDelegate.clearDelivery()
            selectedProductId = productId
            updateView()
            return
        }

        // For a new size, the delivery is cleared and selectedProductId switched before loading,
        // so delivery and sharing already use the new id.
        deliveryBlockDelegate.clearDelivery()
        selectedProductId = sizeGoods.id
        val result = try {
            // Waits for the lightweight delivery of the page id before loading the size itself. A
            // failure in either call ends in the same catch.
            deliveryBlockDelegate.loadLightWeightDelivery(productId).join()
            Result.success(productCardInteractor.loadProduct(selectedProductId ?: "", true))
        } catch (ex: Throwable) {
            generalExceptionHandlerDelegate.handle(ex, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            Result.failure(ex)
        }

        result.onSuccess { responseProduct ->
            checkProductCodeInteractor.reportProduct(responseProduct.item, ProductAction.AFTER_LOAD_SIZE_PRODUCT)
            selectedSize = responseProduct.item
            // A buy click that opened the size picker is completed here once the size is known.
            // The flag is then cleared, so the purchase fires only once.
            if (addToCartAfterChoosingSize) {
                basketBlockDelegate.buyClicked()
                addToCartAfterChoosingSize = false
            }
            hideSizesBottomSheet()
            updateView()
        }

        // Drops the selection, shows a size error and puts the delivery block into an error state
        // whose reload reruns loadInitial.
        result.onFailure {
            deliveryBlockDelegate.clearDelivery()
            selectedSize = null
            nav.showError(resManager.getString(ZooR.string.goods_size_item_error))
            val errorText = resManager.getString(ZooR.string.error_delivery_button_text)
            deliveryLoadState = RequestState.Error(
                errorText = errorText,
                image = null,
                reloadClicked = { loadInitial() }
            )
            updateView()
        }
    }

    // Any exception leaves userSelf null. Calls are launched independently, so overlapping loads
    // can finish in any order and the last one to finish decides the value.
    private fun loadUser() {
        viewModelScope.launch {
            userSelf = try {
                userRepository.getUserSelfSuspend()
            } catch (e: Exception) {
                null
            }
        }
    }

    // cancellable makes the collection check for cancellation between emissions, so it stops with
    // viewModelScope.
    private fun observeAuthChanged() {
        viewModelScope.launch {
            authStateInteractor.authRepository.observeIsAuthorizedByFlow().cancellable().collect {
                loadUser()
            }
        }
    }

    // Does nothing without goods. The isFavorite flow is not changed here; it is recomputed on the
    // next rebuild.
    internal fun onFavoriteClick(view: View) {
        val availableGoods = this.availableGoods ?: return

        goodsDelegate.toggleFavorite(
            productDelegateParamsMapper.map(availableGoods),
            true,
            getProductSapId(),
            page = AnalyticsPage.PRODUCT_DETAILS
        )
    }

    internal fun onShareClick(view: View) {
        shareClicked()
    }

    internal fun onSearchClick(view: View) {
        searchClicked()
    }

    // Needs a network-loaded product; external goods alone cannot be shared. The link is built
    // from the product and selectedProductId.
    private fun shareClicked() {
        val product = product?.item ?: return
        val link = productSharedLinkInteractor.buildProductUrl(product, selectedProductId)
        nav.shareProduct(product.id, link)
    }

    private fun searchClicked() {
        // Opens search with the product list page, the express flag and the page's view type.
        nav.openSearch(AnalyticsPage.PRODUCT_LIST, isExpress, null, _viewType)
    }

    // Starts at most one UX feedback campaign, chosen from the breadcrumb ids, and sends it the
    // product web URL and the third breadcrumb's web URL. Empty strings stand in where these are
    // missing, and nothing starts when there are no breadcrumbs.
    private fun startUxFeedbackCampaign() {
        // These locals hold URLs, and the local productId shadows the class property inside this
        // method.
        var mainCategoryId = ""
        var productId = ""

        val categories = breadCrumbs
        if (categories != null) {
            productId = product?.item?.link?.webUrl ?: ""
            mainCategoryId = categories.getOrNull(2)?.webUrl ?: ""

            // Breadcrumbs are scanned in order. The first one whose id is listed below starts its
            // campaign and leaves the method through return; if none matches, no campaign starts.
            for (category in categories) {
                when (category.id) {
                    "1" -> catalogUxFeedbackReporter.startCatalogCampaign(productId, mainCategoryId).also { return }
                    "44245" -> catalogUxFeedbackReporter.startCategoryCampaign(productId, mainCategoryId).also { return }
                    "48273" -> if (categories.any { it.id == "45373" }) {
                        // Chosen when any breadcrumb in the list, before or after this one, has
                        // the id checked above; otherwise the parent-category campaign below
                        // starts.
                        catalogUxFeedbackReporter.startNestedCategoryCampaign(productId, mainCategoryId).also { return }
                    } else {
                        catalogUxFeedbackReporter.startParentCategoryCampaign(productId, mainCategoryId).also { return }
                    }
                }
            }
        }
    }

    // Adds an 8 dp spacer with the given id unless the list is empty-ended by a recommendations
    // list row; when the last row is a GoodsRecommendationsListItem, no spacer is added.
    override fun addDivider(id: String, items: MutableList<RecyclerItem>) {
        if (items.lastOrNull() !is GoodsRecommendationsListItem.State) {
            items.add(
                EmptyItem.State(
                    id = id,
                    heightDp = 8,
                    backgroundColor = ZooR.color.surface_secondary,
                )
            )
        }
    }

    // Returns the Job started by the cumulative discount delegate, so the caller can cancel it.
    fun enableCumulativeDiscountAnalytics(): Job = cumulativeDiscountBlockDelegate.enableCumulativeDiscountAnalytics()

    fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.PRODUCT_DETAILS
    // A loaded product always wins over external goods; external goods are used only before the
    // first successful load.
    override val availableGoods: Goods? get() = product?.item ?: externalGoods
    override val basketState: GoodBasketStatus? get() = goodBasketState

    // Main flavor builds drop promo breadcrumbs and breadcrumbs whose alias equals ZOOZAVR_ALIAS;
    // other builds return the list unchanged. Category analytics and UX campaigns both read this
    // filtered list.
    override val breadCrumbs: List<Category>? get() {
        val breadCrumbs = product?.meta?.breadCrumbs
        return if (buildConfigProvider.isMainFlavor()) {
            breadCrumbs?.filterNot { it.isPromo == true || it.alias == ZOOZAVR_ALIAS }
        } else {
            breadCrumbs
        }
    }

    // The overrides below answer the provider and callback interfaces. Most of them return a field
    // or forward to the block delegate that owns the value.
    override val delegateUuid: String get() = uuid
    override val deliveryModel: Delivery? get() = delivery
    override val imageFormat: String get() = format
    override fun getIsExpress(): Boolean = isExpress
    override fun getIsFromScanner(): Boolean = isFromScanner
    override val listingName: String get() = ""
    override val localPaymentsMethods: List<MethodsModel> get() = dolyameBlockDelegate.localPaymentsMethods
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() = false
    override val newReviews: Reviews? get() = reviewsBlockDelegate.reviews
    override val questionsResponse: QuestionsResponse? get() = questionsBlockDelegate.questionsResponse
    override val recommendationsMayLike: RecommendationModel get() = recommendationsMayLikeBlockDelegate.recommendationsMayLike
    override val recyclerViewState: RecyclerRegularLiveData get() = goodsRecyclerViewState
    override val reviewsMediaCarouselDelegate: ReviewMediaPresenter get() = reviewsBlockDelegate.reviewsMediaCarouselDelegate
    override val scrollKeeperProvider: ScrollKeeper.Provider get() = this
    override val viewFrom: Analytics.GoodsViewFrom get() = _viewFrom
    override val viewType: Analytics.ProductViewFrom? get() = _viewType

    fun gotoDeliveryToPos() {
        deliveryBlockDelegate.gotoDeliveryToPos()
    }

    fun gotoDeliveryToShop() {
        deliveryBlockDelegate.gotoDeliveryToShop()
    }

    fun hideDeliveryBottomSheet() {
        deliveryBlockDelegate.hideDeliveryBottomSheet()
    }

    fun hidePersonalPriceHint() {
        priceBlockDelegate.hidePersonalPriceHint()
    }

    fun hideRefundRules() {
        refundRulesBlockDelegate.hideRefundRules()
    }

    // Closing the sheet also drops a pending add-to-cart, so a size chosen later does not trigger
    // a purchase.
    fun hideSizesBottomSheet() {
        _sizeTableShow.value = false
        addToCartAfterChoosingSize = false
    }

    override val isAllRegionInfoDateNull: Boolean get() = deliveryBlockDelegate.isAllRegionInfoDateNull()

    fun isExpress(): Boolean = isExpress

    override val isFromBasket: Boolean get() = false
    override val isFromCheckout: Boolean get() = false
    override val isFromOrdersPage: Boolean get() = false
    override val isProductPage: Boolean get() = true
    override val isSelectedBoxState: Boolean get() = boxesBlockDelegate.isSelectedBox

    // FEEDBACK_URL opens the in-app feedback screen; any other URL is opened in the browser with
    // an empty first argument.
    fun linkClicked(url: String) {
        when (url) {
            FEEDBACK_URL -> nav.openFeedback()
            else -> nav.openBrowser("", url)
        }
    }

    override fun onAnyBasketChange(id: String?) {
    }

    // Each basket failure callback here passes a null id to onAnyBasketChange.
    override fun onBuyFailure() {
        onAnyBasketChange(null)
    }

    // Switches the page to another variant in place. The ids are replaced, the size selection and
    // lightweight delivery are reset, and loadInitial refetches everything for the new id.
    // initialVariantId keeps its old value.
    override fun onChangeVariant(productId: String, productCode: String?, parentId: String?) {
        this.productId = productId
        this.productCode = productCode
        intitialParentId = parentId
        selectedProductId = productId
        selectedSize = null

        deliveryBlockDelegate.setLightWeightDelivery(null)
        deliveryBlockDelegate.setAllRegionInfoDateNull(false)

        // Reset first so collectors are notified again when the flag is already set
        _wasVariantChangedFlow.apply {
            if (value) {
                value = false
                value = true
            } else {
                value = true
            }
        }

        loadInitial()
    }

    // Stops and clears the goods delegate, clears the reviews delegate and notifies the recently
    // viewed delegate, all before the base class cleanup runs.
    override fun onCleared() {
        goodsDelegate.stop()
        goodsDelegate.clear()
        reviewsBlockDelegate.clear()
        recentlyViewedProductsDelegate.onCleared()
        super.onCleared()
    }

    override fun onClickCheckAvailability() {
        deliveryBlockDelegate.checkAvailabilityClicked()
    }

    override fun onDeleteFailure() {
        onAnyBasketChange(null)
    }

    override fun onMinusFailure() {
        onAnyBasketChange(null)
    }

    override fun onPlusFailure() {
        onAnyBasketChange(null)
    }

    override fun onPostponedAll(hasVisibleOnThisTabItems: Boolean) {
        onAnyBasketChange(null)
    }

    // Looks the id up among the product's SIZE variants. An unknown id passes null, which clears
    // the selection. Without a loaded product the item is null, so handleSizeClick shows the
    // zero-count error.
    override fun onSizeSelected(productId: String) {
        val item = product?.item
        val goods = item?.realVariants?.get(RealVariants.Type.SIZE)?.variants?.firstOrNull { it.id == productId }
        handleSizeClick(item, goods)
    }

    // Stops any UX feedback campaign each time the screen stops.
    override fun onStop() {
        super.onStop()
        uxFeedbackInteractor.stopCampaign()
    }

    override fun reload() {
    }

    // Non-suspending, so it can be called from any callback; see the buffer note on the flow.
    override fun scrollToPosition(position: Int) {
        _scrollToPositionActions.tryEmit(position)
    }

    // Does nothing without goods. When the new size selection flag is on, the goods delegate shows
    // its selection with the current selectedProductId; otherwise only the local sheet flag is
    // raised.
    override fun showSizesBottomSheet(isBuyClicked: Boolean) {
        val availableGoods = this.availableGoods ?: return
        // The source passed on is 6 when a buy click opened the picker and 5 otherwise.
        val source = if (isBuyClicked) 6 else 5
        if (isNewSizeSelectionAvailable) {
            val model = productDelegateParamsMapper.map(availableGoods)
            goodsDelegate.showSizeSelection(
                source,
                null,
                selectedProductId,
                model,
                null,
                null,
                GoodsDelegateAnalyticsData(analyticsPage = AnalyticsPage.PRODUCT_DETAILS),
            )
        } else {
            _sizeTableShow.value = true
        }
    }

    // Returning null leaves size selection results to the goods delegate's default handling.
    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? = null

    // Called on every screen start with the same arguments. State that has to survive repeated
    // starts, such as productId, selectedProductId and initialVariantId, is set only on the first
    // start or while still null. Flags, the product code and the analytics sources are re-read
    // every time.
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start()

        screenMeasureStatus = LoadStatus.LOADING
        loadUser()
        if (isTriggerCommunicationAvailable) {
            triggerProductAnalytics.clear()
        }

        // A repeated start keeps the current productId, which may have been replaced by the parent
        // id or by onChangeVariant.
        val isFirstStart = !::productId.isInitialized
        if (isFirstStart) {
            productId = arguments.getString("PRODUCT_ID_STATE_KEY") ?: ""
        }

        // Defaults to the opened product id when no variant id was passed.
        if (selectedProductId == null) {
            selectedProductId = arguments.getString("PRODUCT_VARIANT_ID_STATE_KEY") ?: productId
        }

        // Re-read on every start, but used for the parent swap only on the first start.
        intitialParentId = arguments.getString("PRODUCT_PARENT_ID_STATE_KEY")

        // External goods are accepted only when their id equals productId. On the first start that
        // is still the opened id, because the parent swap happens further down. Their tag labels
        // are regenerated into a copy before they are used.
        val externalData = exchanger.get("PRODUCT_GOODS_STATE_KEY") as Goods?
        if (externalData?.id == productId) {
            externalGoods = externalData
            externalData?.generateTagLabelsNew()?.let { labels ->
                externalGoods = externalGoods?.copy(tagLabels = labels)
            }
            // Lets the page set favorite, size and box state and send view analytics from the
            // handed-over goods before the network load.
            externalGoods?.let {
                initProduct(it)
                productPageAnalyticsDelegate.sendViewProductAnalyticsEventIfNeed(
                    availableGoods,
                    getProductSapId(),
                    needNavigationAnalyticsSend(),
                    goodsDelegate,
                    getGoodItemCategory()
                )
            }
        }

        // On the first start, with a non-empty parent id, the page loads the parent and remembers the opened id as
        // initialVariantId. An empty parent id does neither: the let still yields Unit, so the
        // elvis branch is skipped and initialVariantId stays unchanged. The elvis branch runs only
        // when no parent id was passed at all.
        if (isFirstStart) {
            intitialParentId?.let {
                if (it.isNotEmpty()) {
                    initialVariantId = productId
                    productId = it
                }
            } ?: selectedProductId?.takeIf { it.isNotBlank() }?.let { initialVariantId = selectedProductId }
        }

        // Overwritten on every start, even with null; only a successful loadProduct fills it back
        // from the product.
        productCode = arguments.getString("PRODUCT_CODE_STATE_KEY")
        isExpress = arguments.getBoolean("EXPRESS", false)

        isFromScanner = arguments.getBoolean("FROM_SCANNER", false)

        // Uses the compat helper on Android 13 and later and the deprecated getParcelable below
        // that. A missing or wrongly typed value falls back to CATALOG(0).
        _viewFrom =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompatGoodsViewFrom.get(arguments)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("ARG_VIEW_FROM") as? Analytics.GoodsViewFrom
            } ?: Analytics.GoodsViewFrom.CATALOG(0)

        // Same version split as above, but a missing value stays null.
        _viewType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompatViewFrom.getViewType(arguments) as Analytics.ProductViewFrom?
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("ARG_VIEW_TYPE") as? Analytics.ProductViewFrom
            }

        searchQuery = arguments.getString("PRODUCT_SEARCH_QUERY_STATE_KEY", null)

        // A reload is needed when no list was ever published, when the device region changed since
        // the last start, or, on express pages, when the delivery delegate's express data is
        // missing or differs from the cached express data. Example: coming back after a region
        // switch reloads even though the list exists.
        val needLoad =
            !goodsRecyclerViewState.isInited() ||
            lastDeviceRegion != locationRepository.getRegion() ||
            (isExpress && expressDataModel != expressInteractor.expressRepository.getCachedExpressData()) ||
            (isExpress && expressDataModel == null)

        // Rebuilds at once from what is already known; with no goods yet it returns without
        // publishing anything.
        goodsToRecycler()
        if (needLoad) {
            // The lightweight delivery is reset before reloading, as onChangeVariant also does.
            deliveryBlockDelegate.setLightWeightDelivery(null)
            loadInitial()
        }

        // Runs on every start, whether or not a reload happened.
        omniBlockDelegate.initOmniBannerIfNeed()

        // Stored after the needLoad check, so the next start compares its region against this one.
        lastDeviceRegion = locationRepository.getRegion()
        // A true value left in the exchanger under this key opens the review writer on this start.
        if ((exchanger.get("NEW_REVIEW_CLICK_SUBSCRIBER") as Boolean?) == true) reviewsBlockDelegate.writeReviewClick()

        productPageAnalyticsDelegate.sendSearchAnalytics(searchQuery, isExpress)
    }

    // Recently viewed updates store their row and request a rebuild. Goods data loads and the
    // second recently viewed callback only request a rebuild.
    fun startObservers() {
        goodsDelegate.onDataLoaded { updateView() }
        recentlyViewedProductsDelegate.startObservers(
            {
                recentlyViewedProductsState = it
                updateView()
            },
            { updateView() },
            AnalyticsPage.PRODUCT_DETAILS
        )
        deliveryBlockDelegate.startObservers()
        reviewsBlockDelegate.startObservers()
    }

    // Stops the recently viewed, delivery and reviews observers started in startObservers.
    fun stopObservers() {
        recentlyViewedProductsDelegate.stopObservers()
        deliveryBlockDelegate.stopObservers()
        reviewsBlockDelegate.stopObservers()
    }

    // Only requests a rebuild. The actual goodsToRecycler call happens after the debounce window,
    // in the collector started in init.
    override fun updateView() {
        viewModelScope.launch {
            updateRecyclerItemsFlow.emit(Unit)
        }
    }

    // Reads the current value of the delivery delegate's deliveryLoaded flow at the moment of the
    // call.
    override val deliveryLoaded: Boolean get() = deliveryLoadedFlow.value
}
