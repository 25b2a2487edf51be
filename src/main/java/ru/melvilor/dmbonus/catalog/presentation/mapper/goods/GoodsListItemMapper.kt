/*
 * Builds the GoodItem.State for one goods card. The goods go to GoodItemMapper together with a set
 * of callback objects for analytics, cart, basket click, product selection, boosting tap, binding
 * and notification. Each callback is bound to the product delegate, the goods and that card's
 * analytics context: page, list name, view source, boosting data and quantity. Several callbacks
 * receive this mapper itself and reach the shared collaborators through its public properties. A
 * new set of callbacks is created on every call, so a card never reports events with another
 * card's goods or context.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import androidx.compose.ui.unit.DpRect

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper

/**
 * Some collaborators are kept as public properties for the callback objects, and the feature flags
 * are exposed through delegates.
 */
class GoodsListItemMapper(
    feature: FeatureFlagManager,
    deepDiscountInteractor: DeepDiscountInteractor,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    goodsListDeliveryHintMapper: GoodsListDeliveryHintMapper,
    goodItemMapper: GoodItemMapper,
    getIsFavoriteInteractor: FavoritesChecker,
    widgetLabelsMapper: WidgetLabelsMapper,
    minOrderQuantityInteractor: MinOrderQuantityInteractor,
    getBasketStatusInteractor: GoodBasketStatusCalculator,
    productDelegateParamsMapper: ProductDelegateMapper,
    catalogPromocodesInteractor: CatalogPromocodesInteractor
) {

    /**
     * Each flag is a read-only public property whose value comes through a delegate over the
     * feature manager, not from a field set at construction.
     */
    val listing2UnitPriceFlag by feature.lazyBooleanFlag(FeatureFlag.Listing2UnitPrice)
    val priceBoxFlag by feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)
    val optionalRequiredAddressFlag by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)

    /**
     * These public properties exist so that callback objects given this mapper can use the same
     * instances. For example, GoodsDelegateSender calls productDelegateParamsMapper.fromGoods.
     */
    val authorizedUseCase = isAuthorizedUseCase
    val hintMapper = goodsListDeliveryHintMapper
    val goodItemMapper = goodItemMapper
    val favoritesInteractor = getIsFavoriteInteractor
    val widgetLabelsMapper = widgetLabelsMapper
    val minOrderInteractor = minOrderQuantityInteractor
    val basketStatusInteractor = getBasketStatusInteractor
    val productDelegateParamsMapper = productDelegateParamsMapper

    /**
     * The card type is FAVORITES whenever isFavorite is true; otherwise it is defaultType.
     * notifyMeEmail and isHideComment are always true. cartSource reaches only the cart callback,
     * and listReference reaches only the boosting-tap callback. addToCartReference, widgetLabels,
     * positionInList and deliveryTimeBackgroundColor are passed to the item mapper unchanged.
     */
    fun createItemState(
        productDelegate: ProductDelegate,
        goods: Goods,
        elementBlock: BlockHeaderProvider.BlockHeader?,
        deliveryHintData: GoodItemDeliveryDelegate.HintData?,
        cartSource: String,
        widgetCustomization: ListingCustomization?,
        widgetLabels: List<Any>?,
        isFavorite: Boolean,
        widgetType: BaseGoodsListViewModel.ListingType,
        quantity: Int?,
        viewFrom: Analytics.ProductViewFrom?,
        listReference: Function3<Any?, Any?, Any?, Unit>,
        addToCartReference: Function1<Any?, Unit>,
        positionInList: Int,
        defaultType: GoodItem.Type,
        page: AnalyticsPage,
        listName: String,
        boostingData: BoostingAnalyticsData?,
        deliveryTimeBackgroundColor: DpRect?
    ): GoodItem.State = goodItemMapper.createGoodItemState(
        goods = goods,
        type = if (isFavorite) GoodItem.Type.FAVORITES else defaultType,
            notifyMeEmail = true,
            customization = widgetCustomization,
            isHideComment = true,
            widgetLabels = widgetLabels,
            elementBlock = elementBlock,
            deliveryHintData = deliveryHintData,
            analyticsReference = ProductViewAnalyticsAction(
                productDelegate = productDelegate,
                mapper = this,
                goods = goods,
                page = page,
                viewFrom = viewFrom
            ),
            cartReference = BoostingCartAction(
                mapper = this,
                goods = goods,
                page = page,
                boostingData = boostingData,
                quantity = quantity,
                viewFrom = viewFrom,
                cartSource = cartSource,
                listName = listName,
                productDelegate = productDelegate
            ),
            onBasketClickReference = ProductClickAnalyticsAction(
                productDelegate = productDelegate,
                mapper = this,
                goods = goods,
                quantity = quantity,
                page = page,
                listName = listName,
                viewFrom = viewFrom
            ),
            productSelectReference = ProductDelegateSelectAction(
                productDelegate = productDelegate,
                mapper = this
            ),
            boostingItemTapReference = BoostingItemClickAction(
                listReference = listReference,
                widgetType = widgetType,
                quantity = quantity,
                productDelegate = productDelegate,
                goods = goods,
                boostingData = boostingData
            ),
            eventSenderProvider = ProductDelegateBindingAction(
                productDelegate = productDelegate,
                mapper = this,
                viewFrom = viewFrom,
                boostingData = boostingData,
                goods = goods,
                quantity = quantity,
                listName = listName
            ),
            notificationReference = ProductDelegateGoodsReference(productDelegate),
            addToCartReference = addToCartReference,
            positionInList = positionInList,
            deliveryTimeBackgroundColor = deliveryTimeBackgroundColor
        )

    var isReady = true

}
