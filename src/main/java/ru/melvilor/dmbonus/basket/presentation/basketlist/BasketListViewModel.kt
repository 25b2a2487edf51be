/*
 * Runs a shopping cart list screen. At construction it wires many delegates and feature flags,
 * then sends product callbacks, basket, auth and region changes, and exchanger messages into
 * reloadBasket. reloadBasket marks the screen as loading, publishes that, and fetches the basket
 * on viewModelScope. On success it merges goods into goodsList, counts promotions, sends analytics
 * and resets state; on failure it clears cached data and sets an Error state. publishState turns
 * mainRequestState, goodsList and basketResponse into basketState, cart-state analytics,
 * recyclerItems and the postponed and checkout LiveData. Those mutable fields and lastAction are
 * shared by every step, so the order in which they are assigned matters.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.measurement.internal.q0
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.math.BigDecimal
import ru.melvilor.dmbonus.TriggerCommunicationHost
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker as UserPropertyParamSource
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter as CartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener as TriggerCartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.userproperty.BasketFullnessState as UserPropertyType
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.api.BonusDelegate
import ru.melvilor.dmbonus.basket.api.DigitalChequesProvider
import ru.melvilor.dmbonus.basket.api.ExpressDelegate
import ru.melvilor.dmbonus.basket.api.GiftCardItemStateFormatter
import ru.melvilor.dmbonus.basket.api.PromoCodesDelegate
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.basket.api.TotalDelegate
import ru.melvilor.dmbonus.basket.delegates.BasketTotalDelegate
import ru.melvilor.dmbonus.basket.delegates.ExpressDelegate2
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.basket.delegates.bonus.BasketBonusDelegate
import ru.melvilor.dmbonus.basket.delegates.cumulativediscount.CumulativeDiscountDelegate
import ru.melvilor.dmbonus.basket.domain.BasketFastCartInteractor
import ru.melvilor.dmbonus.basket.mappers.BasketListCheckoutButtonMapper
import ru.melvilor.dmbonus.basket.mappers.BasketRecommendationsMapper
import ru.melvilor.dmbonus.basket.presentation.BasketPresenter
import ru.melvilor.dmbonus.basket.presentation.digitalcheques.DigitalChequesDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate
import ru.melvilor.dmbonus.domain.ads.AdsRepository
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.basket.BasketDataSource
import ru.melvilor.dmbonus.domain.basket.BasketGiftCardsInteractor
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.basket.BasketPromoInteractor
import ru.melvilor.dmbonus.domain.basket.IsValidGiftByDateInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.favorites.FavoritesProductsInteractor
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProductsResponseStatus
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.addDelegate
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoritesCategoriesDelegate
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.FavoritesCategoriesVariantDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDelegate
import ru.melvilor.dmbonus.freethresholddelivery.delegate.ThresholdDeliveryV2Delegate
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags as IsMinOrderQuantityEnabledInteractor
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.analytics.ViewBasketProduct
import ru.melvilor.dmbonus.model.basket.BasketListModel
import ru.melvilor.dmbonus.model.basket.Promotion
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor as MinOrderQuantityProvider
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateModelMapper
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.services.nav.argsmapper.SnackbarArgsMapper
import ru.melvilor.dmbonus.triggercommunication.TriggerCommunicationBottomSheet
import ru.melvilor.dmbonus.triggercommunication.TriggerCommunicationDisplayMode
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounter
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem
import ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemProductMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR
import kotlinx.coroutines.Job

/**
 * The view model implements the product-delegate, express-listener, trigger-host and scroll-keeper
 * contracts itself, so the delegates it registers call back into this same instance. Several
 * constructor parameters are kept under narrower interface types in the fields declared below.
 */
class BasketListViewModel(
    private val basketFastCartInteractor: BasketFastCartInteractor,
    private val basketListInteractor: BasketListFacade,
    private val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    private val basketPromoInteractor: BasketPromoInteractor,
    private val basketGiftCardsInteractor: BasketGiftCardsInteractor,
    private val getIsFavoriteInteractor: FavoritesChecker,
    private val adsRepository: AdsRepository,
    private val locationRepository: LocationRepository,
    private val app: Application,
    private val nav: Navigator,
    dmSnackbarArgsMapper: SnackbarArgsMapper,
    private val exchanger: Exchanger,
    private val feature: FeatureFlags,
    private val analytics: Analytics,
    private val promoAnalytics: PromoAnalytics,
    private val cartAnalytics: CartAnalyticsReporter,
    private val authStateInteractor: AuthStateInteractor,
    private val favoritesProductsInteractor: FavoritesProductsInteractor,
    goodsDelegate: GoodsDelegateImpl,
    recentlyViewedProductsDelegate: RecentlyViewedDelegate,
    private val deepLink: DeepLinkHandler,
    private val recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: BasketRecommendationsMapper,
    private val basketListCheckoutButtMapper: BasketListCheckoutButtonMapper,
    private val cabinetGiftCardListItemMapper: GiftCardItemStateFormatter,
    digitalChequesDelegate: DigitalChequesDelegate,
    expressDelegate: ExpressDelegate2,
    private val basketRecipientsInteractor: BasketDataSource,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val userPropertyAnalytics: UserPropertyParamSource,
    private val productAnalytics: ProductAnalytics,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val resManager: ResourceManager,
    private val triggerCartAnalytics: TriggerCartAnalyticsReporter,
    private val thresholdDeliveryDelegate: FreeThresholdDelegate,
    private val thresholdDeliveryV2Delegate: ThresholdDeliveryV2Delegate,
    private val cumulativeDiscountDelegate: CumulativeDiscountDelegate,
    private val analyticsInteractor: AnalyticsInteractor,
    private val productCartItemProductMapper: ProductCartItemProductMapper,
    private val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    private val dmPreferences: AppPreferences,
    productDelegateModelMapper: ProductDelegateParamsMapper,
    private val goodsListDeliveryHintMapper: GoodsListDeliveryHintMapper,
    basketBonusDelegate: BasketBonusDelegate,
    private val thresholdMapper: q0,
    private val markAdvertisementDelegate: AdsLabelDelegate,
    favoritesCategoriesDelegate: FavoritesCategoriesVariantDelegate,
    private val widgetLabelsMapper: WidgetLabelsMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    promoCodesDelegate: BasketPresenter,
    productDelegateParamsMapper: ProductDelegateParamsMapper,
    minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val isMinOrderQuantityEnabledInteractor: IsMinOrderQuantityEnabledInteractor,
    private val personalPromocodesDelegate: PersonalPromocodesDelegate,
    totalDelegate: BasketTotalDelegate,
    private val snackbarStateProvider: SnackbarItemStateProvider,
    private val isValidGiftByDateInteractor: IsValidGiftByDateInteractor,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val buildConfigProvider: BuildConfigProvider,
    private val apmManager: ApmManager
) : BaseViewModel(), TriggerCommunicationHost.Provider, ProductDelegateCallbacks,
    ExpressDelegate.Listener,
    ScrollKeeper.Provider {

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Builds one ProductCartItem.State per goods in display order. It reads the model's
         * private flags and delegates, which a companion object may access. The returned ArrayList
         * is presized to the goods count.
         */
        fun createNewGoodState(model: BasketListViewModel, list: List<Goods>): ArrayList<ProductCartItem.State> {
            val requiredAddressData = model.requiredAddressData
            // sortedBy on a Boolean key puts false before true and keeps the relative order of
            // equal keys. For example [A postponed, B, C postponed] becomes [B, A, C], so
            // postponed goods sink to the end. A null postponed value counts as not postponed.
            val goodsList = if (model.isSortingEnabled()) list.sortedBy { it.postponed == true } else list
            val result = ArrayList<ProductCartItem.State>(goodsList.size)
            for (goods in goodsList) {
                // A personal price is shown only when the goods carries it, the PersonalPrices
                // flag is on and the PersonalPricesSegment flag is off. Either flag in the wrong
                // state hides it.
                val isPersonalPriceApplied = goods.isPersonalPriceApplied == true &&
                    model.isPersonalPricesEnabled && !model.isPersonalPricesSegmentEnabled
                val isExpress = goods.isExpress && model.expressDelegate.isExpressAvailable()
                // Required address data goes to the mapper only for goods that are not treated as
                // express. Express goods, which also need express to be currently available, are
                // mapped with null.
                val productData = model.productCartItemProductMapper.map(goods, if (!isExpress) requiredAddressData else null)
                val isDeepDiscountEnabled = model.deepDiscountInteractor.isDeepDiscountEnabled(goods.deepDiscountAvailable())
                val promocodes = model.personalPromocodesDelegate.promocodes.value
                val promocodesLabels = model.personalPromocodesDelegate.promocodesMapper.getPromocodeLabels(goods, promocodes)
                // Product labels and personal promocode labels are concatenated before mapLabels,
                // which also gets the deep discount, cumulative discount and price box switches
                // that shape the final widget labels.
                val labels = model.widgetLabelsMapper.toWidgetLabels(
                    model.widgetLabelsMapper.mapLabels(
                        productData.labels + promocodesLabels,
                        isDeepDiscountEnabled,
                        model.isCumulativeDiscountEnabled,
                        model.isPriceBoxEnabled
                    )
                )
                val goodBasketStatus = model.getBasketStatusInteractor.getStatus(goods, true)
                val isPossibleToAddToCart =
                    if (model.isMinOrderQuantityEnabledInteractor.isEnabled()) {
                        val minOrderQuantity = model.minOrderQuantityInteractor.getMinOrderQuantity(goods.realMinQuantity)
                        // With the minimum-order feature on, adding is allowed when the minimum is
                        // 1 or is below the corrected quantity. For example, minimum 3 and
                        // quantity 5 gives true, while minimum 3 and quantity 3 gives false. With
                        // the feature off it is always true.
                        minOrderQuantity == 1 || minOrderQuantity < goodBasketStatus.quantityCorrected
                    } else true

                // The plus control is allowed while the maximum exceeds the corrected quantity.
                // For example, maximum 10 and quantity 9 gives true, and maximum 10 and quantity
                // 10 gives false.
                val isPossibleToIncreaseQuantity = goods.realMaxQuantity > goodBasketStatus.quantityCorrected
                val isFavorite = model.getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)
                // Click handlers are bound method references on the model, so item clicks reach
                // this view model directly. The callback that takes a String is a lambda that does
                // nothing. The state also captures the current mainRequestState.
                result.add(
                    ProductCartItem.State(
                        productData,
                        goodBasketStatus,
                        model::gotoProduct,
                        isFavorite,
                        true,
                        model.mainRequestState,
                        true,
                        isPersonalPriceApplied,
                        isExpress,
                        isPossibleToAddToCart,
                        isPossibleToIncreaseQuantity,
                        model::postponeClicked,
                        model::countClicked,
                        { _: String -> },
                        model::deleteClickedComplete,
                        model::plusClicked,
                        model::minusClicked,
                        model::restoreClicked,
                        model::favoriteClicked,
                        model.goodsDelegate::tagClicked,
                        model.isPriceBoxEnabled,
                        labels,
                    )
                )
            }
            return result
        }
    }

    // Every action type falls under one of two branches. ContentAction covers ReloadAction,
    // SizeAction and ClearAction. ProgressAction covers CountChange, Buy, Load, Refresh, Unknown
    // and Trigger. reloadBasket tests these branches to decide which loaders to show and whether
    // the promotion message may appear.
    abstract class ViewAction {
        class ReloadAction : ContentAction()
        open class BaseAction : ViewAction()
        open class ContentAction : BaseAction()
        open class ProgressAction : ViewAction()
        class CountChangeAction : ProgressAction()
        class BuyAction : ProgressAction()
        class LoadAction : ProgressAction()
        class RefreshAction : ProgressAction()
        class UnknownAction : ProgressAction()
        class SizeAction : ContentAction()
        class TriggerAction : ProgressAction()
        class ClearAction : ContentAction()
        object IdleAction : ViewAction()
    }

    // Aggregates a basket load. Every field has an empty default, and reloadBasket builds it with
    // only basketListModel, so the remaining fields keep those defaults.
    data class Response(
        val loyaltyCards: List<LoyaltyCard> = emptyList(),
        val basketListModel: BasketListModel = BasketListModel.EMPTY,
        val banners: List<Banner> = emptyList(),
        val emptyBasketRecommendation: RecommendationModel = RecommendationModel.EMPTY,
        val emptyBasketYouHaveBoughtItRecommendation: RecommendationModel = RecommendationModel.EMPTY,
        val basketRecommendation: RecommendationModel = RecommendationModel.EMPTY,
        val basketYouHaveBoughtItRecommendations: RecommendationModel = RecommendationModel.EMPTY,
        val users: List<UserModel> = emptyList(),
        val recentlyViewedProducts: RecentlyViewedProductsResponseStatus = RecentlyViewedProductsResponseStatus.Empty,
    )

    // visible controls whether the select-all-postponed control is shown, and checked controls
    // whether it appears ticked. publishState recomputes both.
    data class PostponedSelection(
        val visible: Boolean,
        val checked: Boolean
    )

    // A single snapshot of what the screen should show, published through basketState. Each value
    // is derived in publishState from mainRequestState and the recommendation and recently viewed
    // data.
    data class BasketRequestState(
        val requestState: RequestState,
        val showRecentlyViewedProducts: Boolean,
        val showEmptyRecommendations: Boolean,
        val showEmptyYouBoughtItRecommendation: Boolean,
        val showRefreshLoader: Boolean,
        val showRecycler: Boolean,
        val showProgressError: Boolean
    )

    // Each of these fields stores a constructor argument under an interface type, so the rest of
    // the class uses only that interface. promoCodesDelegate is cast back to BasketPresenter where
    // its loading flag or exchanger key is needed. That cast holds because the constructor
    // parameter is declared as BasketPresenter.
    private val dmSnackbarArgsMapper: SnackbarNavigator = dmSnackbarArgsMapper
    private val goodsDelegate: GoodsDelegate = goodsDelegate
    private val recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate = recentlyViewedProductsDelegate
    private val recommendationsMapper: RecommendationsMapper = recommendationsMapper
    private val digitalChequesDelegate: DigitalChequesProvider = digitalChequesDelegate
    private val expressDelegate: ExpressDelegate = expressDelegate
    private val productDelegateModelMapper: ProductDelegateModelMapper = productDelegateModelMapper
    private val basketBonusDelegate: BonusDelegate = basketBonusDelegate
    private val favoritesCategoriesDelegate: FavoritesCategoriesDelegate = favoritesCategoriesDelegate
    private val promoCodesDelegate: PromoCodesDelegate = promoCodesDelegate
    private val productDelegateParamsMapper: ProductDelegateModelMapper = productDelegateParamsMapper
    private val minOrderQuantityInteractor: MinOrderQuantityProvider = minOrderQuantityInteractor
    private val totalDelegate: TotalDelegate = totalDelegate

    // Scroll keepers are handed out by id from one SimpleProvider, so every caller asking for the
    // same id is served by this provider instance.
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    // Flags held in plain Boolean fields are read once during construction. Those wrapped in Lazy
    // are read on first access. Neither kind reflects a flag change made after that read.
    private val isYouBoughtItEnabled: Boolean = feature.isEnabled(FeatureFlag.RetailRocketRecommendationYouHaveBoughtIt)

    private val sortingEnabled: Lazy<Boolean> = unsafeLazy { feature.isEnabled(FeatureFlag.BasketSorting) }
    private val requiredAddressEnabled: Lazy<Boolean> = unsafeLazy { feature.isEnabled(FeatureFlag.RequiredAddress) }
    private val isPriceBoxEnabled: Boolean = feature.isEnabled(FeatureFlag.PriceBoxFeature)
    private val isFavoritesCategoriesEnabled: Boolean = feature.isEnabled(FeatureFlag.FavoritesCategoriesFeature)
    private val isMultiPromoCodesEnabled: Boolean = feature.isEnabled(FeatureFlag.MultiPromoCodes)

    private val isGiftCardsEnabled: Boolean = feature.isEnabled(FeatureFlag.GiftCards)

    private val giftCardAddedSuccessfullyEnabled: Lazy<Boolean> = unsafeLazy { feature.isEnabled(FeatureFlag.GiftCardAddedSuccessfully) }

    private val deleteProductsBottomSheetEnabled: Lazy<Boolean> = unsafeLazy { feature.isEnabled(FeatureFlag.CartDeleteProductsBottomSheet) }

    // Read only by findGoods in this class, which returns null when no cached goods has the id.
    var cachedGoods: List<Goods> = emptyList()

    override var triggerBottomSheetDisplayMode: TriggerCommunicationDisplayMode = TriggerCommunicationDisplayMode.UNKNOWN

    val viewModelTag: String = uuid + "BasketListViewModel"

    // Adapter data for the recycler. It starts with an empty list.
    val recyclerLiveData = RecyclerRegularLiveData(emptyList())

    // Starts in the Idle state with every section hidden. It is replaced as a whole each time
    // publishState runs.
    val basketState = MutableStateFlow(
        BasketRequestState(RequestState.Idle, false, false, false, false, false, false)
    )

    // Set to the mapper's default checkout button during init. publishState drives the separate
    // checkoutButtonStateLiveData below instead.
    val checkoutButtonItemLiveData = MutableLiveData<CheckoutButtonItem.State>()

    val recyclerActionLiveData = MutableLiveData<RecyclerAction>()

    val favoriteCounterLiveData = MutableLiveData<FavoriteGoodsCounter.State?>(null)

    // Starts hidden and unchecked. It is updated by publishState only while the delete-products
    // bottom sheet flag is off and the interactor does not hide the control.
    val postponedSelectionLiveData = MutableLiveData(PostponedSelection(false, false))

    // Null hides the checkout button. publishState sets a state here only when the basket has more
    // than one item and every item is postponed.
    val checkoutButtonStateLiveData = MutableLiveData<CheckoutButtonItem.State?>(null)

    // These request states track separate parts of the screen. reloadBasket sets them to Progress
    // for specific actions and back to Idle on success. Only mainRequestState is read by
    // publishState.
    private var cartRequestState: RequestState = RequestState.Idle

    private var recommendationsRequestState: RequestState = RequestState.Idle

    var mainRequestState: RequestState = RequestState.Idle

    private var expressRequestState: RequestState = RequestState.Idle

    // The action behind the current load. It is reset to IdleAction after either outcome, so code
    // reading it mid-load sees the triggering action.
    var lastAction: ViewAction = ViewAction.IdleAction

    private var promoRequestState: RequestState = RequestState.Idle

    // True after a successful load and false after a failed one. reloadBasket uses it to choose
    // the empty-cart progress layout on later reloads.
    var isLoaded = false
    // Null until the first successful load. While null, no promotion-filled message is shown.
    var promotionsCount: Int? = null
    // The displayed goods list. It survives across responses: each load merges fresh items into it
    // rather than replacing it, so its order and contents can differ from basketResponse.
    var goodsList: List<Goods>? = null
    var banners: List<Banner>? = null

    // для отображение рекомендаций
    private var basketRecommendation = RecommendationModel.EMPTY
    private var basketYouBoughtItRecommendation = RecommendationModel.EMPTY
    private var emptyBasketRecommendation = RecommendationModel.EMPTY
    private var emptyBasketYouBoughtItRecommendation = RecommendationModel.EMPTY

    // Rebuilt through createNewGoodState when publishState binds goods, and set to null when a
    // load fails.
    var recyclerItems: List<RecyclerItem>? = null

    private val isPersonalPricesEnabled: Boolean = feature.isEnabled(FeatureFlag.PersonalPrices)
    private val isPersonalPricesSegmentEnabled: Boolean = feature.isEnabled(FeatureFlag.PersonalPricesSegment)

    // The last successful response. isEmptyBasket, getGoodsPosition and publishState read its
    // basketListModel.
    var basketResponse = Response()

    var job: Job? = null

    // These flows hold a single recycler item or null, and null means the section is hidden. The
    // two recommendation flows are filled by the update methods below, and publishState reads
    // recentlyViewedItemFlow.
    val emptyRecommendationsItemFlow = MutableStateFlow<RecyclerItem?>(null)

    val digitalChequesStateFlow = digitalChequesDelegate.showDigitalCheques

    val youBoughtItItemFlow = MutableStateFlow<RecyclerItem?>(null)

    val recentlyViewedItemFlow = MutableStateFlow<RecyclerItem?>(null)

    private val recentlyViewedEnabled: Lazy<Boolean> = unsafeLazy { feature.isEnabled(FeatureFlag.BasketRecentlyViewedProducts) }

    private val isTriggerCommunicationEnabled: Lazy<Boolean> = unsafeLazy { feature.isEnabled(FeatureFlag.TriggerCommunicationFeature) }

    private val isPrimaryFillLazy: Lazy<Boolean> = unsafeLazy { feature.isEnabled(FeatureFlag.BasketPrimaryFillLeadGen) }

    // Listener objects that receive this view model at creation, except PostponedListener, which
    // takes no argument.
    val recentlyViewedListener = RecentlyViewedListener(this)
    val goodsListener = GoodsListener(this)
    val recommendationsListener = RecommendationsListener(this)
    val postponedListener = PostponedListener()
    val basketChangeListener = BasketChangeListener(this)

    // Created on first access, which is the assignment in init.
    private val defaultCheckoutButtonState = lazy { basketListCheckoutButtMapper.createDefault() }

    private val expressEnabled = lazy(LazyThreadSafetyMode.NONE) { feature.isEnabled(FeatureFlag.Express) }

    private val isCumulativeDiscountEnabled: Boolean = feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)

    // LinkedHashSet keeps ids in insertion order and ignores repeats.
    val shownItemIds = LinkedHashSet<String>()

    // Moves to LOADING when a reload starts, READY on success and CANCEL on failure.
    var apmState: LoadStatus = LoadStatus.NONE

    // Registers delegates, connects the delegates to this instance and subscribes to every source
    // that triggers a reload.
    init {
        val delegates = ArrayList<BaseDelegate>()
        // The params must be set before the delegate is registered, so the delegate sees the
        // basket as its origin from the start.
        cumulativeDiscountDelegate.params =
            CumulativeDiscountDelegate.Params(Analytics.ViewAboutCumulativeDiscountFrom.BASKET)
        delegates.add(cumulativeDiscountDelegate)
        delegates.add(triggerBottomSheetDelegate)
        delegates.addDelegate(basketBonusDelegate)
        delegates.addDelegate(promoCodesDelegate)
        delegates.add(personalPromocodesDelegate)
        // The promo codes delegate reads basket data through a provider that wraps this view
        // model.
        promoCodesDelegate.provider = BasketPromoCodesProvider(this)
        // The favorites categories delegate joins only when its feature flag is on.
        if (isFavoritesCategoriesEnabled) {
            delegates.add(favoritesCategoriesDelegate)
        }

        // The list is spread into varargs, so every delegate collected above is passed to a single
        // initDelegates call.
        initDelegates(*delegates.toTypedArray())

        checkoutButtonItemLiveData.value = defaultCheckoutButtonState.value

        recentlyViewedProductsDelegate.setProductProvider(this)
        goodsDelegate.register(this)
        triggerBottomSheetDelegate.productDelegate = goodsDelegate
        expressDelegate.listener = this
        // A SELECT_BONUS_CARD message from the exchanger reloads the basket as a BuyAction.
        safeSubscribe(null) {
            exchanger.observe("SELECT_BONUS_CARD") { reloadBasket(ViewAction.BuyAction()) }
        }
        // Every basket change reloads as a BuyAction. Auth and region changes below reload as a
        // ReloadAction, which also skips the cart progress state.
        viewModelScope.launch {
            basketListInteractor.basketChanges.collect { reloadBasket(ViewAction.BuyAction()) }
        }
        viewModelScope.launch {
            authStateInteractor.authChanges.collect { reloadBasket(ViewAction.ReloadAction()) }
        }
        viewModelScope.launch {
            locationRepository.regionChanges.collect { reloadBasket(ViewAction.ReloadAction()) }
        }
        // Personal promocodes load in the delegate's own scope. createNewGoodState later reads the
        // loaded value for item labels.
        personalPromocodesDelegate.delegateScope.launch {
            personalPromocodesDelegate.loadPromocodes(false)
        }
        // The subscription to the delete-products bottom sheet key is made unconditionally here.
        // stopObservers removes it only when the matching flag is on, and onCleared removes it
        // again regardless.
        safeSubscribe(null) {
            exchanger.observe("CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY") { reloadBasket(ViewAction.BuyAction()) }
        }
    }

    // Kotlin runs property initializers and init blocks in declaration order, so this button and
    // the next one are assigned only after the init block above has finished.
    val buttonGoToCatalog = ButtonItem.State(
        id = "new_custom_btn_id",
        type = ButtonItem.Type.MAIN_BIG,
        fill = if (isPrimaryFillEnabled()) ButtonItem.Fill.PRIMARY else ButtonItem.Fill.NICE,
        text = resManager.getString(R.string.basket_goto_catalog),
        onClick = { deepLink.openCatalog() },
        width = ViewDimension.MatchParent,
    )

    val buttonRequiredAddress = ButtonItem.State(
        id = "additional_custom_btn_id",
        type = ButtonItem.Type.MAIN_BIG,
        fill = ButtonItem.Fill.PRIMARY_NONE,
        text = resManager.getString(R.string.required_address_auth_button),
        onClick = { nav.openAuth() },
        width = ViewDimension.MatchParent,
    )

    // These members answer the product delegate's questions about context: no size selection hook,
    // no listing name or breadcrumbs, and a cart origin for analytics.
    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.ScreenName) -> Unit)? = null

    override val listingName: String get() = ""

    override val breadCrumbs: List<Category>? get() = null

    override val viewType: Analytics.ProductViewFrom get() = Analytics.ProductViewFrom.Cart()

    override val isProductPage: Boolean get() = false

    override val isFromBasket: Boolean get() = true

    override val isFromCheckout: Boolean get() = false

    override val isFromOrdersPage: Boolean get() = false

    override val viewFrom: Analytics.GoodsViewFrom get() = Analytics.GoodsViewFrom.BASKET()

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() = true

    override fun getTriggerCommunicationBottomSheetDelegate(): TriggerCommunicationBottomSheet = triggerBottomSheetDelegate

    fun findGoods(id: String): Goods? = cachedGoods.firstOrNull { it.id == id }

    // Null whenever the RequiredAddress flag is off. Otherwise the stored preference value is
    // returned.
    val requiredAddressData: RequiredAddressDataModel?
        get() = if (requiredAddressEnabled.value) dmPreferences.getRequiredAddressData() else null

    // Judged by the last successful response, not by goodsList, which can still hold goods the
    // response no longer has.
    val isEmptyBasket: Boolean
        get() = basketResponse.basketListModel.items.isEmpty()

    // Loading is true while any one of four things holds: the main request is in progress, the
    // facade is updating, the promo request is in progress, or the promo codes presenter is
    // loading.
    fun isLoading(): Boolean {
        return (mainRequestState is RequestState.Progress) ||
            basketListInteractor.isUpdating() ||
            (promoRequestState is RequestState.Progress) ||
            (promoCodesDelegate as BasketPresenter).isLoading
    }

    fun isPrimaryFillEnabled(): Boolean = isPrimaryFillLazy.value

    fun isSortingEnabled(): Boolean = sortingEnabled.value

    // Does nothing while the facade is updating. Otherwise the delivery loader is shown exactly
    // when at least one item is not postponed. For example, two items with one postponed show the
    // loader.
    fun updateDeliveryLoader() {
        if (!basketListInteractor.isUpdating()) {
            val isShimmerGone = !basketListInteractor.hasNotPostponedItems()
            goodsDelegate.setDeliveryLoading(!isShimmerGone)
        }
    }

    // The single entry point for refreshing the cart. Each call launches its own coroutine and
    // does not cancel earlier ones, so overlapping loads apply their results in the order they
    // finish.
    fun reloadBasket(action: ViewAction) {
        apmState = LoadStatus.LOADING
        lastAction = action
        val itemsCount = basketResponse.basketListModel.items.size
        // Promo codes are reset when the previous response had no items, or exactly one item whose
        // id is null. With two items, nothing is reset here.
        if (itemsCount == 0) {
            basketPromoInteractor.resetPromoCodes()
        } else if (itemsCount == 1) {
            if (basketResponse.basketListModel.items.any { it.id == null }) {
                basketPromoInteractor.resetPromoCodes()
            }
        }

        val defaultBackground = R.color.baselight5
        // An empty-looking Progress state with the cart art, catalog button and product shimmer is
        // used only on a reload after a successful load left both the response and goodsList
        // empty. The first load uses the plain variant.
        mainRequestState = if (isEmptyBasket && goodsList.isNullOrEmpty() && isLoaded) {
            RequestState.Progress(
                emptyStateImage = UikitR.drawable.ic_art_cart,
                emptyStateTitle = resManager.getString(R.string.cart_empty_state),
                requiredAddressButton = if (isPrimaryFillEnabled() && !authStateInteractor.authState.isAuthorized) buttonRequiredAddress else null,
                mainBackground = if (isPrimaryFillEnabled()) R.color.primary_light4 else defaultBackground,
                showProductsShimmer = true,
                emptyStateButton = buttonGoToCatalog,
            )
        } else {
            RequestState.Progress(
                mainBackground = if (isPrimaryFillEnabled()) R.color.primary_light4 else defaultBackground
            )
        }
        // Only a LoadAction marks recommendations as loading. The check below sets the cart state
        // only for ContentAction subtypes other than Reload and Clear, which among the declared
        // types leaves only SizeAction.
        if (lastAction is ViewAction.LoadAction) {
            recommendationsRequestState = RequestState.Progress()
        }
        val currentAction = lastAction
        if (currentAction is ViewAction.ContentAction && currentAction !is ViewAction.ReloadAction && currentAction !is ViewAction.ClearAction) {
            cartRequestState = RequestState.Progress()
        }
        // Banners are dropped whenever goodsList is null or empty.
        if ((goodsList?.size ?: 0) == 0) {
            banners = null
        }
        if (lastAction is ViewAction.CountChangeAction) {
            expressRequestState = RequestState.Progress()
        }
        // The Progress state is published before the request, so the screen shows the loader
        // immediately.
        publishState(updateResults = true)
        updateEmptyBasketRecommendation()
        updateBoughtItRecommendation()
        // An empty handler means any exception escaping the launched coroutine, for example from
        // the success branch, is dropped without a report.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        if (lastAction is ViewAction.TriggerAction && feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)) {
            triggerCartAnalytics.cartOpened()
        }
        if (isCumulativeDiscountEnabled) {
            cumulativeDiscountDelegate.loadCumulativeDiscount(sort = CumulativeDiscountSort.PERCENT_DISCOUNT)
        }
        // Runs in viewModelScope, so clearing the view model cancels the request. That
        // cancellation is rethrown, so it runs neither branch.
        viewModelScope.launch(exceptionHandler) {
            // Catches every Throwable from getBasket except cancellation, reports it through
            // generalExceptionHandlerDelegate and turns it into Result.failure so exactly one of
            // the branches below runs.
            val result = try {
                Result.success(
                    coroutineScope {
                        // Only basketListModel is filled, so banners and all four recommendation
                        // fields of the response keep their empty defaults.
                        Response(basketListModel = basketListInteractor.getBasket())
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }
            result.onSuccess { response ->
                apmState = LoadStatus.READY
                basketResponse = response
                isLoaded = true
                // Each banner object has its slotId set in place, and the same instances are
                // collected into the list.
                banners = response.banners.map { banner ->
                    banner.slotId = AdsSlotType.TOP_BASKET.value
                    banner
                }
                emptyBasketRecommendation = response.emptyBasketRecommendation
                basketRecommendation = response.basketRecommendation
                emptyBasketYouBoughtItRecommendation = response.emptyBasketYouHaveBoughtItRecommendation
                basketYouBoughtItRecommendation = response.basketYouHaveBoughtItRecommendations
                // Cart and recommendation states return to Idle. The main state stays Idle unless
                // the empty-cart check below replaces it with Empty.
                var state: RequestState = RequestState.Idle
                cartRequestState = state
                recommendationsRequestState = state
                val basketListModel = response.basketListModel
                // On the first load, or when goodsList has emptied, the list is seeded from the
                // response. The merge below then keeps that same order.
                if (goodsList.isNullOrEmpty()) {
                    goodsList = basketListModel.items.toList()
                }
                // Each handleErrors call may trigger another reloadBasket as a ReloadAction
                // through its callback, which starts a separate load.
                if (deepDiscountInteractor.isActive) {
                    DeepDiscountInteractor.handleErrors(basketResponse.basketListModel.errors) {
                        reloadBasket(ViewAction.ReloadAction())
                    }
                }
                val errors = basketResponse.basketListModel.errors
                val prices = basketResponse.basketListModel.prices
                val bonusCard = basketResponse.basketListModel.bonusCard
                val isCardSelected = basketLoyaltyCardInteractor.cardState.isSelected
                basketPromoInteractor.handleErrors(errors, prices, bonusCard, isCardSelected, null) {
                    reloadBasket(ViewAction.ReloadAction())
                }
                basketLoyaltyCardInteractor.handleErrors(basketResponse.basketListModel.errors) {
                    reloadBasket(ViewAction.ReloadAction())
                }
                // The trigger communication sheet is allowed only when the basket comes back
                // empty.
                if (isTriggerCommunicationEnabled.value) {
                    setTriggerDisplayMode(
                        if (isEmptyBasket) TriggerCommunicationDisplayMode.ALLOWED
                        else TriggerCommunicationDisplayMode.NOT_ALLOWED
                    )
                }
                val currentGoods = goodsList
                // Switches to the Empty state and reports an empty cart only when goodsList
                // exists, has no goods and the response is empty too.
                if (currentGoods != null && currentGoods.size == 0 && isEmptyBasket) {
                    analytics.setCartState(Analytics.CartState.Empty)
                    userPropertyAnalytics.setCartState(UserPropertyType.Empty)
                    state = RequestState.Empty(
                        emptyStateImage = UikitR.drawable.ic_art_cart,
                        emptyStateTitle = resManager.getString(R.string.cart_empty_state),
                        requiredAddressButton = if (isPrimaryFillEnabled() && !authStateInteractor.authState.isAuthorized) buttonRequiredAddress else null,
                        mainBackground = if (isPrimaryFillEnabled()) R.color.primary_light4 else R.color.baselight5,
                        emptyStateButton = buttonGoToCatalog,
                    )
                }
                mainRequestState = state

                val action = lastAction
                val promotions = basketListModel.offers?.promotions
                // считаем активные акции, уникальные по названию
                val promotionsByTitle = HashMap<String, Promotion>()
                // If two promotions share a title, the later one overwrites the earlier.
                // Promotions without a title are skipped. For example [A active, A inactive, B
                // active] counts 1: A ends up inactive and B is active.
                promotions?.forEach { promotion ->
                    val title = promotion.title
                    if (title != null) {
                        promotionsByTitle[title] = promotion
                    }
                }
                var activePromotionsCount = 0
                for (promotion in promotionsByTitle.values) {
                    activePromotionsCount += if (promotion.active) 1 else 0
                }
                val previousCount = promotionsCount
                // The promotion-filled message appears only when a previous count exists, the
                // active count rose and the load came from a ProgressAction. For example, going
                // from 1 to 2 after a BuyAction shows it, while the first load never does.
                if (previousCount != null && activePromotionsCount > (previousCount ?: 0) && action is ViewAction.ProgressAction) {
                    nav.showMessage(resManager.getString(R.string.promotion_filled), true)
                }
                promotionsCount = activePromotionsCount

                // сохраняем порядок ранее показанных товаров, новые товары добавляются в начало списка
                val mergedGoods = ArrayList<Goods>()
                val newGoods = ArrayList<Goods>()
                newGoods.addAll(basketResponse.basketListModel.items)
                // For example, old list [A, B, C] and response [D, B, A] give [D, A', B', C].
                // Matches take their fresh copy in the old position, the unmatched new D goes to
                // the front, and C, absent from the response, stays in place.
                goodsList?.forEach { goods ->
                    val updatedGoods = newGoods.firstOrNull { it.id == goods.id }
                    if (updatedGoods != null) {
                        mergedGoods.add(updatedGoods)
                        newGoods.remove(updatedGoods)
                    } else {
                        mergedGoods.add(goods)
                    }
                }
                mergedGoods.addAll(0, newGoods)
                goodsList = mergedGoods

                // The view-cart event is sent only for a TriggerAction. Missing discount or total
                // becomes zero, and a missing currency becomes an empty string.
                if (lastAction is ViewAction.TriggerAction) {
                    val discount = basketListModel.prices?.discountTotal?.price.orZero()
                    val total = basketListModel.total?.price.orZero()
                    val currency = basketListModel.total?.currency ?: ""
                    // Each item is mapped to delegate params and then to an analytics product. A
                    // missing brand id becomes an empty string, and missing category ids become an
                    // empty list.
                    val products = basketListModel.items
                        .map { productDelegateParamsMapper.map(it) }
                        .map { goodsDelegate.mapToAnalyticsProduct(it) }
                    val viewProducts = basketListModel.items.map { goods ->
                        ViewBasketProduct(
                            goods.id,
                            goods.quantity,
                            goods.goodsBrand?.id ?: "",
                            goods.categoriesIds ?: emptyList(),
                            goods.postponed == true
                        )
                    }
                    basketListInteractor.sendViewCart(discount, total, currency, products, viewProducts)
                }
                expressRequestState = RequestState.Idle

                val totalPrice = basketListModel.prices?.totalPrice?.price
                val usedGiftCard = basketListModel.giftCards?.firstOrNull { it.use }
                // The flag is true when a gift card is used and the total is zero, negative or
                // missing. For example, a used card with a total of 0 gives true, with 150 gives
                // false, and with no used card gives false.
                val hasPositiveTotal = usedGiftCard != null && totalPrice.orZero() > BigDecimal.ZERO
                basketGiftCardsInteractor.giftCardState.hasGiftCardWithoutTotal = usedGiftCard != null && !hasPositiveTotal

                // The final state is published only after every field above is assigned, and
                // lastAction is reset afterwards, so publishState still sees the triggering action
                // here.
                publishState(updateResults = true)
                updateEmptyBasketRecommendation()
                updateBoughtItRecommendation()
                lastAction = ViewAction.IdleAction
                // Loads the tablet image of the first banner that has one as a bitmap. The Glide
                // request is tied to the Application context rather than to a screen.
                val banner = banners?.firstOrNull { !it.tabletImageUrl.isNullOrEmpty() }
                if (banner != null) {
                    val tabletImageUrl = banner.tabletImageUrl
                    if (tabletImageUrl != null) {
                        Glide.with(app)
                            .asBitmap()
                            .load(tabletImageUrl)
                            .into(BannerImageTarget(banner, tabletImageUrl, this@BasketListViewModel))
                    }
                }
            }.onFailure { error ->
                apmState = LoadStatus.CANCEL
                // A failed load forbids the trigger sheet only if no display mode has been chosen
                // yet. A mode set by an earlier success is kept.
                if (isTriggerCommunicationEnabled.value && triggerBottomSheetDisplayMode == TriggerCommunicationDisplayMode.UNKNOWN) {
                    setTriggerDisplayMode(TriggerCommunicationDisplayMode.NOT_ALLOWED)
                }
                // Cached data is wiped, so the screen cannot show stale recommendations or banners
                // next to the error.
                isLoaded = false
                banners = null
                recyclerItems = null
                emptyBasketRecommendation = RecommendationModel.EMPTY
                basketRecommendation = RecommendationModel.EMPTY
                emptyBasketYouBoughtItRecommendation = RecommendationModel.EMPTY
                basketYouBoughtItRecommendation = RecommendationModel.EMPTY
                // The retry action restarts loading through start, which issues a LoadAction.
                mainRequestState = RequestState.Error(
                    emptyStateTitle = resManager.getString(ModelR.string.general_error),
                    emptyStateImage = UiR.drawable.ic_something_wrong,
                    onRetry = this@BasketListViewModel::start,
                )
                publishState(updateResults = true)
                updateEmptyBasketRecommendation()
                updateBoughtItRecommendation()
                lastAction = ViewAction.IdleAction
                // The failure is reported to APM at critical level, with the caught throwable
                // attached.
                apmManager.sendEvent(
                    ApmEvent("cart_list_error", level = ApmEvent.ApmEventLevel.CRITICAL, throwable = error)
                )
            }
        }
    }

    // Publishes without making requests. basketState is set only for the Idle, Progress, Error and
    // Empty states, so any other state leaves it unchanged, while the analytics and item binding
    // after the branches always run.
    fun publishState(updateResults: Boolean) {
        val state = mainRequestState
        if (state == RequestState.Idle) {
            basketState.value = BasketRequestState(
                requestState = mainRequestState,
                showRecentlyViewedProducts = recentlyViewedItemFlow.value != null,
                showEmptyRecommendations = false,
                showEmptyYouBoughtItRecommendation = false,
                showRefreshLoader = false,
                showRecycler = true,
                showProgressError = false
            )
        } else if (state is RequestState.Progress) {
            // While both the response and goodsList are empty, the refresh loader stays hidden and
            // the progress-error layout is used. Otherwise the refresh loader shows only during a
            // TriggerAction.
            val showRefreshLoader = if (isEmptyBasket && goodsList.isNullOrEmpty()) {
                false
            } else lastAction is ViewAction.TriggerAction
            val showProgressError = isEmptyBasket && goodsList.isNullOrEmpty()
            basketState.value = BasketRequestState(
                requestState = mainRequestState,
                showRecentlyViewedProducts = false,
                showEmptyRecommendations = emptyBasketRecommendation.goods.isNotEmpty(),
                showEmptyYouBoughtItRecommendation = emptyBasketYouBoughtItRecommendation.goods.isNotEmpty(),
                showRefreshLoader = showRefreshLoader,
                showRecycler = true,
                showProgressError = showProgressError
            )
        } else if (state is RequestState.Error) {
            // The error hides the recycler but can still show the empty-basket recommendations and
            // recently viewed items.
            basketState.value = BasketRequestState(
                requestState = mainRequestState,
                showRecentlyViewedProducts = recentlyViewedItemFlow.value != null,
                showEmptyRecommendations = emptyBasketRecommendation.goods.isNotEmpty(),
                showEmptyYouBoughtItRecommendation = emptyBasketYouBoughtItRecommendation.goods.isNotEmpty(),
                showRefreshLoader = false,
                showRecycler = false,
                showProgressError = true
            )
        } else if (state is RequestState.Empty) {
            val showProgressError = isEmptyBasket && goodsList.isNullOrEmpty()
            basketState.value = BasketRequestState(
                requestState = mainRequestState,
                showRecentlyViewedProducts = recentlyViewedItemFlow.value != null,
                showEmptyRecommendations = emptyBasketRecommendation.goods.isNotEmpty(),
                showEmptyYouBoughtItRecommendation = emptyBasketYouBoughtItRecommendation.goods.isNotEmpty(),
                showRefreshLoader = false,
                showRecycler = false,
                showProgressError = showProgressError
            )
        }
        // Cart state is reported on every publish, whatever the request state, based on the last
        // response.
        analytics.setCartState(
            when (isEmptyBasket) {
                true -> Analytics.CartState.Empty
                false -> Analytics.CartState.Added
            }
        )
        userPropertyAnalytics.setCartState(
            when (isEmptyBasket) {
                true -> UserPropertyType.Empty
                false -> UserPropertyType.Added
            }
        )
        // The binder's callback rebuilds recyclerItems from the goods it receives, through
        // createNewGoodState.
        DelegateBinder.bind(
            { _, goods -> recyclerItems = createNewGoodState(this, goods) },
            basketResponse.basketListModel,
            goodsList
        )
        if (updateResults) {
            val count = basketResponse.basketListModel.items.size
            // With two or more items the selection control is shown, and it is ticked when no item
            // is left unpostponed. For example, three items all postponed give visible and
            // checked.
            if (!deleteProductsBottomSheetEnabled.value && !basketListInteractor.isPostponedSelectionHidden()) {
                postponedSelectionLiveData.value = PostponedSelection(
                    visible = count > 1,
                    checked = !basketListInteractor.hasNotPostponedItems()
                )
            }
            val items = basketResponse.basketListModel.items
            // кнопка оформления отображается, только если все товары отложены
            val isAllPostponed = !items.isNullOrEmpty() && items.all { it.postponed == true }
            // The button needs every item postponed and more than one item. For example, two
            // postponed items show it, while a single postponed item sets null. Its state reflects
            // isLoading at the time of publishing.
            if (isAllPostponed && count > 1) {
                checkoutButtonStateLiveData.value = basketListCheckoutButtMapper.map(isLoading()) { nav.openBasketConfirmation() }
            } else checkoutButtonStateLiveData.value = null
        }
    }

    // Maps the empty-basket recommendation into a recycler item, or null when it has no goods.
    // This view model serves as the recommendations listener.
    fun updateEmptyBasketRecommendation() {
        val item: RecyclerItem? = if (emptyBasketRecommendation.goods.isNotEmpty()) {
            recommendationsMapper.map(
                emptyBasketRecommendation,
                goodsDelegate = goodsDelegate,
                recommendationsListener = this,
                cardType = RecommendationsMapper.RecommendationModalCardType.REGULAR,
                screenName = Analytics.ScreenName.BasketEmpty,
                logicBlockAnalyticZone = null,
                analyticsPage = AnalyticsPage.CART
            )
        } else null
        emptyRecommendationsItemFlow.value = item
        emptyRecommendationsItemFlow.value = emptyRecommendationsItemFlow.value
    }

    fun updateBoughtItRecommendation() {
        // Needs both goods in the empty-basket "you bought it" recommendation and the RetailRocket
        // "you have bought it" flag. Otherwise the item is cleared.
        val item: RecyclerItem? = if (emptyBasketYouBoughtItRecommendation.goods.isNotEmpty() && isYouBoughtItEnabled) {
            recommendationsMapper.map(
                emptyBasketYouBoughtItRecommendation,
                goodsDelegate = goodsDelegate,
                recommendationsListener = this,
                cardType = RecommendationsMapper.RecommendationModalCardType.REGULAR,
                screenName = Analytics.ScreenName.MainBoughtItEmptyBasket,
                shouldIncludeVerticalPadding = true,
                shouldVisibilityObserver = false,
                paddingBottom = Dimens2.bottomPadding,
                analyticsPage = AnalyticsPage.CART
            )
        } else null
        youBoughtItItemFlow.value = item
        youBoughtItItemFlow.value = youBoughtItItemFlow.value
    }

    // The response items are searched first, then goodsList. For example, an id found only in
    // goodsList at index 2 returns 2, and an id found in neither returns -1.
    override fun getGoodsPosition(goodsId: String): Int {
        return basketResponse.basketListModel.items.indexOfFirst { it.goodIds.contains(goodsId) }
            .takeIf { it != -1 } ?: goodsList?.indexOfFirst { it.goodIds.contains(goodsId) }
        ?: -1
    }

    // Every successful product action below, including postponing all, reloads the basket as a
    // BuyAction.
    override fun onBuy(productId: String) {
        reloadBasket(ViewAction.BuyAction())
    }

    override fun onPlus(gproductId: String) {
        reloadBasket(ViewAction.BuyAction())
    }

    override fun onMinus(productId: String) {
        reloadBasket(ViewAction.BuyAction())
    }

    override fun onDelete(productId: String) {
        reloadBasket(ViewAction.BuyAction())
    }

    override fun onPostponed(productId: String) {
        reloadBasket(ViewAction.BuyAction())
    }

    override fun onPostponedAll(isChecked: Boolean) {
        reloadBasket(ViewAction.BuyAction())
    }

    // These callbacks do nothing: a failed product action causes no reload.
    override fun onAnyBasketChange(productId: String?) {
    }

    override fun onBuyFailure() {
    }

    override fun onMinusFailure() {
    }

    override fun onPlusFailure() {
    }

    override fun onDeleteFailure() {
    }

    // A change in express availability reloads as a RefreshAction, which is a ProgressAction.
    override fun onExpressChanged(isChanged: Boolean) {
        reloadBasket(ViewAction.RefreshAction())
    }

    override fun reload() {
    }

    // Observers are stopped before the delegates are cleared. The delete-products key is
    // unsubscribed here even when stopObservers has already done so.
    override fun onCleared() {
        super.onCleared()
        stopObservers()
        exchanger.unsubscribe("CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY")
        goodsDelegate.clear()
        recentlyViewedProductsDelegate.onCleared()
    }

    // The reload runs inside a coroutine launched on viewModelScope, so it starts from there
    // rather than from within start itself.
    override fun start() {
        super.start()
        viewModelScope.launch {
            reloadBasket(ViewAction.LoadAction())
        }
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        viewModelScope.launch {
            reloadBasket(ViewAction.LoadAction())
        }
    }

    // Republishes with the current data and makes no request.
    override fun updateView() {
        publishState(updateResults = true)
    }

    override fun onAddedFavorite(productId: String) {
        super<ProductDelegateCallbacks>.onAddedFavorite(productId)
    }

    override fun onRemovedFavorite(productId: String) {
        super<ProductDelegateCallbacks>.onRemovedFavorite(productId)
    }

    override fun onSizeSelected(productId: String) {
    }

    // Unsubscribes the gift card key that matches the current flag, the promo presenter's own
    // exchanger key and, only when its flag is on, the delete-products key.
    fun stopObservers() {
        goodsDelegate.stop()
        recentlyViewedProductsDelegate.stopObservers()
        exchanger.unsubscribe("SELECT_BONUS_CARD")
        if (giftCardAddedSuccessfullyEnabled.value) {
            exchanger.unsubscribe("GIFT_CARD_ADDED_SUCCESSFULLY")
        } else {
            exchanger.unsubscribe("GIFT_CARD_UPDATE_ADAPTER")
        }
        digitalChequesDelegate.stopObservers()
        with(promoCodesDelegate as BasketPresenter) {
            exchanger.unsubscribe(exchangerKey)
        }
        if (deleteProductsBottomSheetEnabled.value) {
            exchanger.unsubscribe("CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY")
        }
    }

    // Updates the matching goods in goodsList in place, by id. For example, goods "42" gets the
    // interactor's quantity for "42". Nothing is published, so the screen changes only on the next
    // publishState. An unknown id changes nothing.
    fun updateGoodsQuantity(newGoods: Goods) {
        val newGood = goodsList?.find { goods -> goods.id == newGoods.id }
        newGood?.apply {
            quantity = basketListInteractor.getQuantity(newGoods.id, true)
        }
    }
}
