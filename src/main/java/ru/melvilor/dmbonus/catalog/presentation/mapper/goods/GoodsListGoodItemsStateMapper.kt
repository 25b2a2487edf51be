/*
 * Builds the recycler item for one product in a goods listing, picking either a GoodItemNewHard
 * card or the general good-item state made by GoodItemMapper. getGoodItemsState works out the
 * promocode labels and the delivery hint once, then chooses a builder from the favorites flag and
 * the listing format. Both builders bind the card's UI callbacks to the supplied GoodsDelegate.
 * Each callback maps goods through ProductDelegateParamsMapper and attaches the analytics page
 * and, mostly, the category id. Three feature flags are read once per mapper instance and shared
 * by all calls. So is the mutable showGotoFavoriteSnack, which the favorite callbacks read only
 * when clicked.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper
import ru.melvilor.dmbonus.zoo.R

/**
 * The feature flags object is not kept as a property; it is only queried while the three flag
 * fields below are initialised.
 */
class GoodsListGoodItemsStateMapper(
    feature: FeatureFlags,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val goodsListDeliveryHintMapper: GoodsListDeliveryHintMapper,
    private val goodItemMapper: GoodItemMapper,
    private val getIsFavoriteInteractor: FavoritesChecker,
    private val widgetLabelsMapper: WidgetLabelsMapper,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor
) {
    /**
     * The favorite-click lambdas read this property each time they run, not when the item is
     * built. Changing it therefore also affects items that are already on screen.
     */
    var showGotoFavoriteSnack: Boolean = true
    /**
     * The flags are evaluated once at construction, so a flag change is seen only by a new mapper.
     * unitPriceEnabled feeds only the hard list card, and allowReviews only the default listing's
     * ratings.
     */
    private val unitPriceEnabled = feature.isEnabled(FeatureFlag.Listing2UnitPrice)
    private val allowReviews = feature.isEnabled(FeatureFlag.Reviews2)
    /**
     * Used by both builders. In the hard card it is passed as isBoxHidden to the label filter. In
     * the default listing it decides whether the minus action recomputes the requested quantity
     * from the box.
     */
    private val isBoxPriceEnabled = feature.isEnabled(FeatureFlag.PriceBoxFeature)

    /**
     * Resolves everything the two builders share and returns whichever item the branch below
     * selects. When mapDeliveryHintFromGood is true, deliveryHintData is ignored and the hint is
     * built from the goods. position may be null, and the minus and wait-list callbacks then send
     * -1.
     */
    fun getGoodItemsState(
        goodsDelegate: GoodsDelegate,
        goods: Goods,
        listingCustomization: ListingCustomization?,
        blockHeader: BlockHeaderProvider.BlockHeader?,
        deliveryHintData: GoodItemDeliveryDelegate.HintData?,
        mapDeliveryHintFromGood: Boolean,
        requiredAddressDataModel: RequiredAddressDataModel?,
        analyticsId: String?,
        isFromFavorites: Boolean,
        usedFor: BaseGoodsListViewModel.ListingType,
        position: Int?,
        personalPromocodes: List<CatalogPromocode>?,
        express: Boolean,
        _viewType: Analytics.ProductViewFrom?,
        reportClickProduct: (Goods, BaseGoodsListViewModel.ListingType, Int?) -> Unit,
        onView: ((state: GoodItem.State) -> Unit)?,
        backgroundColorRes: Int,
        type: GoodItem.Type,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?
    ): RecyclerItem {
        // Computed on every call from the good's category ids and the personal promocodes,
        // although only the default listing uses these labels.
        val promocodeLabels: List<Label> = catalogPromocodesInteractor.getPersonalPromocodeLabels(goods.categoriesIds, personalPromocodes)
        val deliveryHint = if (mapDeliveryHintFromGood) {
            // An unavailable good gets no hint at all when the hint is derived from the good
            // itself.
            if (goods.isGoodsNotAvailable()) {
                null
            } else {
                // The hint comes from the nearest delivery date (null when the good has no
                // delivery data), the required address model and the good's signs. Null signs are
                // passed as an empty list.
                goodsListDeliveryHintMapper.mapDeliveryHint(
                    data = goods.delivery?.nearestDeliveryDate,
                    requiredAddressDataModel = requiredAddressDataModel,
                    sings = goods.signs ?: emptyList()
                )
            }
        } else {
            // A caller-supplied hint is used as is, with no availability check, so an unavailable
            // good can still show it.
            deliveryHintData
        }

        // The local function captures the resolved hint and promocode labels, so several branches
        // can share one call. It also forwards onView, type and promocodeLabels, which the hard
        // card does not accept.
        fun getDefaultListing(): RecyclerItem = getListing(
            goodsDelegate,
            goods,
            blockHeader,
            deliveryHint,
            analyticsId,
            listingCustomization,
            promocodeLabels,
            isFromFavorites,
            usedFor,
            position,
            express,
            _viewType,
            reportClickProduct,
            onView,
            backgroundColorRes,
            type,
            analyticsPage,
            analyticsCategoryId
        )

        // Branch order matters: isFromFavorites is checked first. A favorites item whose format is
        // "list" therefore still gets the default listing, not the hard card.
        return when {
            isFromFavorites -> {
                getDefaultListing()
            }
            // Only the exact format "list" selects the hard card. A null customization or null
            // format falls through to the later branches.
            listingCustomization?.format == "list" -> {
                // The hard card is built without onView, type, promocode labels or the favorites
                // flag. backgroundColorRes is passed explicitly, so the builder's default colour
                // is not used from here.
                getHardListing(
                    goodsDelegate,
                    goods,
                    blockHeader,
                    deliveryHint,
                    analyticsId,
                    listingCustomization,
                    usedFor,
                    position,
                    express,
                    _viewType,
                    backgroundColorRes = backgroundColorRes,
                    reportClickProduct = reportClickProduct,
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId
                )
            }
            // Elvis binds tighter than ==, so this reads as (format ?: "") == "tile". A null
            // format becomes "" and falls to else. Both branches return the same default listing.
            listingCustomization?.format ?: "" == "tile" -> {
                getDefaultListing()
            }
            else -> {
                getDefaultListing()
            }
        }
    }

    /**
     * Builds a list-type hard card whose fields are computed now, at build time: labels, favorite,
     * deep-discount eligibility, basket status and auth state. Only the callbacks run later.
     */
    private fun getHardListing(
        goodsDelegate: GoodsDelegate,
        goods: Goods,
        blockHeader: BlockHeaderProvider.BlockHeader?,
        deliveryHintData: GoodItemDeliveryDelegate.HintData?,
        analyticsId: String?,
        listingCustomization: ListingCustomization?,
        usedFor: BaseGoodsListViewModel.ListingType,
        position: Int?,
        express: Boolean,
        _viewType: Analytics.ProductViewFrom?,
        backgroundColorRes: Int = R.color.surface_secondary,
        reportClickProduct: (Goods, BaseGoodsListViewModel.ListingType, Int?) -> Unit,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?
    ): GoodItemNewHard.State {
        // The good's tag labels are filtered using flags taken from the goods. Advertising is
        // marked shown when deep discount is available, and cumulative is marked shown when a user
        // level status is present. The box-price flag and any widget elements from the
        // customization are passed in as well.
        val labels = WidgetLabelsMapper.filterLabels(
            labels = goods.tagLabels,
            isAdvertisingShown = goods.deepDiscountAvailable(),
            isCumulativeShown = goods.cumulativeDiscountUserLevelStatus != null,
            isBoxHidden = isBoxPriceEnabled,
            widgetsCustomization = listingCustomization?.widgetElements,
        )

        // Queried with both the good's id and its parentId. The result is stored in the state, so
        // it does not follow later favorite changes until the item is rebuilt.
        val favorite = getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)
        // Callback details differ slightly. buyClickedBuy sends analytics without the category id.
        // buyClickedMinus and onClickGoWaitList map the captured goods rather than the callback
        // argument. Both tag clicks and label clicks go to goodsDelegate.tagClicked.
        return GoodItemNewHard.State(
            goods = goods,
            isProductAvailableForDeepDiscount = deepDiscountInteractor.checkDeepDiscount(
                goods.deepDiscountAvailable()
            ),
            listingCustomization = listingCustomization,
            type = GoodItem.Type.LIST,
            blockHeader = blockHeader,
            goodBasketStatus = getBasketStatusInteractor.fromGoods(goods),
            favorite = favorite,
            background = backgroundColorRes,
            allowFavorite = true,
            deliveryHintData = deliveryHintData,
            cardClicked = {
                reportClickProduct(it, usedFor, position)
                goodsDelegate.openProduct(site = goods, express = express)
            },
            buyClickedCount = {
                goodsDelegate.addToCart(
                    model = productDelegateParamsMapper.map(item = it),
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage,
                        analyticsCategoryId = analyticsCategoryId
                    )
                )
            },
            buyClickedBuy = {
                goodsDelegate.makeOneClick(
                    fastOrder = productDelegateParamsMapper.map(
                        item = it
                    ),
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage
                    )
                )
            },
            buyClickedPlus = {
                goodsDelegate.plus(
                    model = productDelegateParamsMapper.map(item = it),
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage,
                        analyticsCategoryId = analyticsCategoryId
                    )
                )
            },
            buyClickedMinus = {
                goodsDelegate.minusGood(
                    fastOrder = productDelegateParamsMapper.map(
                        item = goods
                    ),
                    oldPrid = analyticsId,
                    position = position ?: -1,
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage,
                        analyticsCategoryId = analyticsCategoryId
                    )
                )
            },
            onClickGoWaitList = {
                goodsDelegate.addWaitlist(
                    goods = productDelegateParamsMapper.map(
                        item = goods
                    ),
                    position = position ?: -1,
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage,
                        analyticsCategoryId = analyticsCategoryId
                    )
                )
            },
            onClickSimilarGoods = {
                goodsDelegate.onAction(productDelegateParamsMapper.map(item = it))
            },
            favoriteClicked = {
                goodsDelegate.onFavoriteClick(
                    site = productDelegateParamsMapper.map(item = it),
                    needToShowSnack = showGotoFavoriteSnack,
                    viewFrom = _viewType,
                    trendType = AnalyticsPage.PRODUCT_LIST
                )
            },
            tagClicked = goodsDelegate::tagClicked,
            getNewListingUnitPriceEnabled = unitPriceEnabled,
            isAuthorized = authStateInteractor.authState.isAuthorized(),
            labels = widgetLabelsMapper.toLabelItems(labels = labels, onClick = goodsDelegate::tagClicked)
        )
    }

    /**
     * Hands the good to GoodItemMapper.createGoodItemState. The type is forced to FAVORITES for
     * items from favorites; otherwise the caller's type is used. Ratings are shown only when the
     * Reviews2 flag was on at construction. position is forwarded as positionNumber and may be
     * null.
     */
    private fun getListing(
        goodsDelegate: GoodsDelegate,
        goods: Goods,
        blockHeader: BlockHeaderProvider.BlockHeader?,
        deliveryHintData: GoodItemDeliveryDelegate.HintData?,
        analyticsId: String?,
        listingCustomization: ListingCustomization?,
        promocodeLabels: List<Label>,
        isFromFavorites: Boolean,
        usedFor: BaseGoodsListViewModel.ListingType,
        position: Int?,
        express: Boolean,
        _viewType: Analytics.ProductViewFrom?,
        reportClickProduct: (Goods, BaseGoodsListViewModel.ListingType, Int?) -> Unit,
        onView: ((state: GoodItem.State) -> Unit)?,
        backgroundColorRes: Int = R.color.surface_secondary,
        type: GoodItem.Type = GoodItem.Type.LIST,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?
    ): RecyclerItem {
        // onClickBuy maps the captured goods, not the callback argument, and its analytics omit
        // the category id. onClickMinus uses the callback argument only to check for a box when
        // the box-price flag is on. In that case it overrides requestedQuantity with
        // roundUpToMultiple(box count, or 0 when there is no box, and goods.getRealMinQuantity()).
        // Product-notification clicks go straight to productDelegate.onGoodsOpened.
        return goodItemMapper.createGoodItemState(
            goods = goods,
            type = if (isFromFavorites) GoodItem.Type.FAVORITES else type,
            showFavorite = true,
            listingCustomization = listingCustomization,
            showRatings = allowReviews,
            promoLabels = promocodeLabels,
            labelProvider = blockHeader,
            hintData = deliveryHintData,
            onClickCount = {
                goodsDelegate.addToCart(
                    model = productDelegateParamsMapper.map(item = it),
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage,
                        analyticsCategoryId = analyticsCategoryId
                    )
                )
            },
            onClickBuy = {
                goodsDelegate.makeOneClick(
                    fastOrder = productDelegateParamsMapper.map(
                        item = goods
                    ),
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage
                    )
                )
            },
            onClickPlus = {
                goodsDelegate.plus(
                    model = productDelegateParamsMapper.map(item = it),
                    analyticsData = GoodsDelegateAnalyticsData(
                        analyticsPage = analyticsPage,
                        analyticsCategoryId = analyticsCategoryId
                    )
                )
            },
            onClickMinus = {
                if (isBoxPriceEnabled && it.box != null) {
                    // With box pricing the quantity is derived from the box size
                    goodsDelegate.minusGood(
                        fastOrder = productDelegateParamsMapper.map(
                            item = goods
                        ).copy(
                            requestedQuantity = minOrderQuantityInteractor.roundUpToMultiple(it.box?.count ?: 0, goods.getRealMinQuantity())
                        ),
                        oldPrid = analyticsId,
                        position = position ?: -1,
                        analyticsData = GoodsDelegateAnalyticsData(
                            analyticsPage = analyticsPage,
                            analyticsCategoryId = analyticsCategoryId
                        ),
                    )
                } else {
                    // This branch runs when the box-price flag is off or the clicked item has no
                    // box. The request then carries whatever quantity the params mapper derives
                    // from the captured goods, with no rounding.
                    goodsDelegate.minusGood(
                        fastOrder = productDelegateParamsMapper.map(
                            item = goods
                        ),
                        oldPrid = analyticsId,
                        position = position ?: -1,
                        analyticsData = GoodsDelegateAnalyticsData(
                            analyticsPage = analyticsPage,
                            analyticsCategoryId = analyticsCategoryId
                        ),
                    )
                }
            },
            onClickCard = {
                reportClickProduct(it, usedFor, position)
                goodsDelegate.openProduct(site = goods, express = express)
            },
            onClickFavorite = {
                goodsDelegate.onFavoriteClick(
                    site = productDelegateParamsMapper.map(item = it),
                    needToShowSnack = showGotoFavoriteSnack,
                    viewFrom = _viewType,
                    trendType = AnalyticsPage.PRODUCT_LIST
                )
            },
            // An unavailable good's button is its product notification (the wait list of this item).
            onClickProductNotification = goodsDelegate.productDelegate::onGoodsOpened,
            onClickExtra = {
                goodsDelegate.onAction(productDelegateParamsMapper.map(item = it))
            },
            onView = onView,
            positionNumber = position,
        )
    }
}
