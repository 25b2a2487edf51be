/*
 * Turns a Goods model into the GoodItem.State that a product card renders, using the basket
 * status, optional listing customization and several feature flags. createGoodItemState is the
 * entry point. It first settles a visibility state and fills any undecided counter and add-to-cart
 * hiding through basketVisibility. From that state and the basket status it then derives the
 * title, images, rating, size text, labels, price, buy button, counter and analytics tracking. The
 * price helpers form a chain: priceState calls pricePair and discountPercentage,
 * cumulativeDiscount reuses pricePair, and all of them check isBestVoucherApplicable. The flag
 * properties are shared by these helpers, and the companion holds pixel sizes, card-type groupings
 * and the visibility rules.
 */
package ru.melvilor.dmbonus.goodsitem.mapper

import android.content.res.Resources
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.legacy.model.commons.PriceWithBestVoucher
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.Characteristic
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.MatrixCategory
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetCustomizationType
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.domain.model.ProductSubscriptionState
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.goodlabels.mapper.GoodLabelMapper
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

/**
 * Keeps no per-item state: every call builds a fresh card state, so one instance can map many
 * goods. Its only fields are the injected collaborators and the flag values.
 */
class GoodItemMapper(
    feature: FeatureFlagManager,
    internal val resManager: ResourceProvider,
    deepDiscountInteractor: DeepDiscountInteractor,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val getStatusProductNotificationInteractor: ProductNotificationStateProvider,
    private val goodLabelMapper: GoodLabelMapper,
    internal val getIsFavoriteInteractor: FavoritesChecker,
    private val widgetLabelsMapper: WidgetLabelsMapper,
    private val isMinOrderQuantityEnabledInteractor: CartFeatureFlags,
    internal val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val imageSourceMapper: SourceSelector,
    checkProductCodeInteractor: ProductReporter,
) {

    /**
     * Each flag is a delegated Boolean from the feature manager. Several helpers read these flags,
     * so turning one on or off changes prices, labels and buttons together.
     */
    private val priceWithBestVoucher by feature.lazyBooleanFlag(FeatureFlag.PriceWithBestVoucherInListing)
    private val priceBoxFeature by feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)
    private val listing2UnitPrice by feature.lazyBooleanFlag(FeatureFlag.Listing2UnitPrice)
    private val cumulativeDiscount by feature.lazyBooleanFlag(FeatureFlag.CumulativeDiscountFeature)
    /**
     * When this flag is off, the buy button always gets the primary fill; see buyButtonState.
     */
    private val pvzSelectionOptional by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)
    /**
     * When on, caller-supplied promoLabels are dropped and only the goods' own tag labels are
     * shown.
     */
    private val pricePromocodeFeature by feature.lazyBooleanFlag(FeatureFlag.PricePromocodeFeature)

    /**
     * Callbacks are not called here; they are captured in lambdas inside the button, counter and
     * card states, each bound to this goods. basketStatusCustom, when given, replaces the status
     * computed from the goods. Every customization lookup treats a null listingCustomization as no
     * customization.
     */
    fun createGoodItemState(
        goods: Goods,
        type: GoodItem.Type = GoodItem.Type.LIST,
        minCount: Int? = null,
        maxCount: Int? = null,
        showFavorite: Boolean,
        isFavorite: Boolean? = null,
        basketStatusCustom: GoodBasketStatus? = null,
        listingCustomization: ListingCustomization? = null,
        showRatings: Boolean = true,
        promoLabels: List<Label> = emptyList(),
        showLabels: Boolean = true,
        labelProvider: BlockHeaderProvider.BlockHeader? = null,
        hintData: GoodItemDeliveryDelegate.HintData? = null,
        cornerRadiiDp: Dp = GoodItem.DEFAULT_CORNER_RADIUS,
        onClickCount: (Goods) -> Unit,
        onClickBuy: (Goods) -> Unit,
        onClickPlus: (Goods) -> Unit,
        onClickMinus: (Goods) -> Unit,
        onClickCard: (Goods) -> Unit,
        onClickFavorite: (Goods) -> Unit,
        onClickProductNotification: (Goods) -> Unit,
        onClickExtra: ((Goods) -> Unit)? = null,
        onView: ((GoodItem.State) -> Unit)? = null,
        positionNumber: Int?,
        trackableItem: Boolean = false,
        trackableState: ViewState = ViewState.DefaultState,
        eventType: Analytics.AnalyticsEventType? = null,
        dmPadding: DpRect = DpRectPresets.defaultRect,
    ): GoodItem.State {
        val isDeepDiscountAvailable = goods.deepDiscountAvailable()

        // False when the group or its matrix is null, as well as when the matrix is empty.
        val hasMatrix = goods.group?.matrix?.isNotEmpty() ?: false

        // The same instance goes to both the image indicator and the pager state below.
        val scrollPosition = PicturesPager.ScrollPosition()
        // Computed once and used for the visibility, progress bar, size highlighting, counter, buy
        // button and background.
        val basketStatus = basketStatusCustom ?: getBasketStatusInteractor.fromGoods(goods)

        // True unless a PRICE element exists with enabled set to false. With no customization, no
        // PRICE element or enabled null, the chain ends in null, and null != false gives true.
        val isPriceEnabled = listingCustomization?.widgetElements?.let {
            it.firstOrNull { widgetElement -> widgetElement?.type == WidgetCustomizationType.PRICE }?.enabled != false
        } != false
        // Same rule as the price check, keyed on QUANTITY_PER_PACKAGE.
        val isQuantityEnabled = listingCustomization?.widgetElements?.let {
            it.firstOrNull { widgetElement -> widgetElement?.type == WidgetCustomizationType.QUANTITY_PER_PACKAGE }?.enabled != false
        } != false

        // Declared var because the basket step below may replace it with a copy that fills in the
        // hiding flags.
        var goodAvailableVisibilityState: GoodItem.GoodAvailableVisibilityState
        if (isDeepDiscountAvailable) {
            // Deep-discount items skip the availability checks of the else branch. The arguments
            // are positional, so their order must match the constructor of
            // GoodAvailableVisibilityState.
            goodAvailableVisibilityState = GoodItem.GoodAvailableVisibilityState(
                false,
                hasMatrix,
                false,
                true,
                isPriceEnabled,
                isQuantityEnabled,
                null,
                null
            )
        } else {

            // An item counts as unavailable when the goods report it so. That drives both this
            // label and whether the product notification state is looked up.
            val isLabelNotAvailableVisible = goods.isGoodsNotAvailable()

            // Only an item that is still available gets the offline-only transparency; an
            // unavailable item shows the not-available label instead.
            val isOnlyOfflineStartTransparent = goods.perishableOnlyOffline
                && !goods.isGoodsNotAvailable()

            val isAvailablePriceVisible = !goods.isGoodsNotAvailable()

            // Needs both the PRICE customization and isPurchasable, which also rejects deleted and
            // offline-only perishable goods.
            val isPriceVisible = isPriceEnabled && goods.isPurchasable

            // The last two arguments are true for a non-purchasable item and null otherwise. Null
            // leaves those controls undecided for the basket step that follows.
            goodAvailableVisibilityState = GoodItem.GoodAvailableVisibilityState(
                isLabelNotAvailableVisible,
                hasMatrix,
                isOnlyOfflineStartTransparent,
                isAvailablePriceVisible,
                isPriceVisible,
                isQuantityEnabled,
                if (!goods.isPurchasable) true else null,
                if (!goods.isPurchasable) true else null
            )
        }

        // Runs only while a hiding flag is still null. The elvis operators keep any value already
        // set, so a forced true is never overridden by basketVisibility.
        if (goodAvailableVisibilityState.isItemCounterInvisible == null ||
            goodAvailableVisibilityState.isItemAddToCartInvisible == null
        ) {
            // The returned pair is (counter invisible, add-to-cart invisible), in the order used
            // by the copy below.
            val basketVisibility = basketVisibility(
                basketStatus = basketStatus,
                type = type,
                listingCustomization = listingCustomization?.widgetElements,
            )
            goodAvailableVisibilityState = goodAvailableVisibilityState.copy(
                isItemCounterInvisible = goodAvailableVisibilityState.isItemCounterInvisible ?: basketVisibility.first,
                isItemAddToCartInvisible = goodAvailableVisibilityState.isItemAddToCartInvisible ?: basketVisibility.second,
            )
        }

        // Stays null unless a deep discount is available and one of the two display conditions
        // holds. A null here also makes priceState skip the deep-discount prices.
        var deepDiscountProgress: DeepDiscountProgressBar.State? = null
        if (isDeepDiscountAvailable) {
            val amountUserCanBuyDeepDiscount = goods.amountUserCanBuyDeepDiscount.orZeroInt()
            val remainingCount = goods.remainingCount.orZeroInt()
            val isAuthorized = isAuthorizedUseCase.execute()
            // Example: an authorized user who may buy 3, with 2 corrected in the basket, sees the
            // bar. With 4 in the basket, or an allowance of 0, this condition fails.
            val allowShowLeftCount = isAuthorized && amountUserCanBuyDeepDiscount > 0
                && basketStatus.quantityCorrected <= amountUserCanBuyDeepDiscount
            // For a guest, the bar appears only if the item is neither in the basket nor in the
            // schrodinger state, and stock remains.
            val unauthorizedCrossItem = !isAuthorized && !basketStatus.goodInBasket
                && !basketStatus.schrodinger && remainingCount > 0
            if (allowShowLeftCount || unauthorizedCrossItem) {
                // Progress runs from the remaining count up to totalCount. A null count becomes 0,
                // so missing data gives an empty bar rather than a crash.
                deepDiscountProgress = DeepDiscountProgressBar.State(
                    id = "deep_discount",
                    title = resManager.getFormattedString(R.string.deep_discount_progress_bar_title, remainingCount.toString()),
                    progressValue = remainingCount,
                    maxProgress = goods.totalCount.orZeroInt()
                )
            }
        }

        val wasRemovedFromSite = goods.deletedFromSite
        val itemTitle = goods.title

        // Same rule as the price check, keyed on NAME. When that element is disabled the card gets
        // no title at all, even for a removed item.
        val titleResult = listingCustomization?.widgetElements?.let {
            it.firstOrNull { widgetElement -> widgetElement?.type == WidgetCustomizationType.NAME }?.enabled != false
        } != false
        val finalTitle = if (titleResult) {
            if (wasRemovedFromSite) resManager.getString(ru.melvilor.dmbonus.ui.R.string.was_removed) else itemTitle
        } else {
            null
        }

        // Looked up only for items showing the not-available label. The when covers all three
        // subscription states, so a new state would fail to compile here.
        val productNotificationState = if (goodAvailableVisibilityState.isItemNotAvailableVisible) {
            when (getStatusProductNotificationInteractor.getProductNotificationState(goods.id, goods.title.orEmpty())) {
                is ProductSubscriptionState.Processing -> GoodItem.ProductNotificationState.Processing
                is ProductSubscriptionState.Subscription -> GoodItem.ProductNotificationState.Subscription
                is ProductSubscriptionState.NoSubscription -> GoodItem.ProductNotificationState.NoSubscription
            }
        } else {
            null
        }
        // The branches are checked in order: a matrix always turns sizes off, FAVORITES always
        // turns them on, and the listed card types turn them off. Any other type needs a VARIANTS
        // element that is explicitly enabled, so null or missing means off.
        val sizesEnabled = when {
            hasMatrix -> false
            type in sizeExcludedType -> true
            type in sizeHiddenType -> false
            else -> listingCustomization?.widgetElements
                ?.firstOrNull { widgetElement -> widgetElement?.type == WidgetCustomizationType.VARIANTS }
                ?.enabled == true
        }

        // Even when visible, boxCountText still returns null unless the box flag is on and the box
        // count is non-zero.
        val boxPurchaseText: String? = if (goodAvailableVisibilityState.isPriceBoxInformationVisible) {
            boxCountText(goods)
        } else {
            null
        }
        // The second argument is whether a progress bar was built, not whether a deep discount is
        // available. Deep-discount prices are therefore used only when the bar is shown.
        val price = priceState(goods, deepDiscountProgress != null, type, goodAvailableVisibilityState.isPriceItemVisible)

        // The filled heart shows when the checker matches either the goods id or its parent id, or
        // when the caller passes isFavorite as true.
        val iconResId = if (getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId) || isFavorite == true) {
            ru.melvilor.dmbonus.uikit.R.drawable.ic_other_heart_filled
        } else {
            ru.melvilor.dmbonus.uikit.R.drawable.ic_other_heart_hollow
        }

        // A FAVORITES element with a non-null enabled value decides the toggle; otherwise the
        // caller's showFavorite applies.
        val toggleFavorite = listingCustomization?.widgetElements
            ?.firstOrNull { widgetElement -> widgetElement?.type == WidgetCustomizationType.FAVORITES }
            ?.enabled ?: showFavorite

        // Goods that are not available anywhere get no promo labels.
        val goodLabels = if (goods.availableAny) {
            goodLabelMapper.invoke(
                labels = goods.labels,
                type = type,
                isGoodPromoted = goods.promoted,
            )
        } else {
            null
        }

        val imageElement = findImageElements(listingCustomization)
        val isStaticImage = imageElement?.view?.lowercase() == "static"
        // A static image element turns off the indicator. Otherwise it appears only for LIST and
        // FAVORITES cards with at least two pictures.
        val imagesIndicator = if (!isStaticImage) {
            val goodPicturesSize = goods.pictures?.size.orZeroInt()
            if (type in imageTypes && goodPicturesSize > 1) {
                GoodItem.ImagesIndicatorState(goodPicturesSize, scrollPosition.keepPos)
            } else {
                null
            }
        } else {
            null
        }

        val prepareImages = findImageElements(listingCustomization)

        // A format of exactly "1x1" gives "1:1"; any other value, including a missing image
        // element, gives "4:5".
        val format = if (prepareImages?.format == "1x1") "1:1" else "4:5"
        // The image list that follows comes from resolveImages first. If that returns null, it
        // uses web picture URLs, capped at one for a static image element and five otherwise.
        val showIndicator = type in imageTypes
        // Fall back to the web pictures when no image sources are resolved
        val images = resolveImages(goods)
            ?: goods.pictures
                ?.take(if (prepareImages?.view?.lowercase() == "static") 1 else 5)
                ?.mapNotNull { picture -> picture.web }
            ?: emptyList()

        // Goods that are not available are drawn at half opacity, unless a deep discount is
        // available.
        val imagesState = GoodItem.ImagesState(
            PicturesPager.PicturesState(images, scrollPosition, showIndicator, true),
            if (!isDeepDiscountAvailable && !goods.availableAny) 0.5f else 1f,
            format,
            {}
        )

        val rating = if (showRatings) {
            // filterNotNull comes before the search, so null entries in the customization list are
            // skipped.
            val ratingElement = listingCustomization?.widgetElements?.filterNotNull()
                ?.firstOrNull { element ->
                    element.type == WidgetCustomizationType.RATINGS
                }
            // An explicitly disabled RATINGS element hides the rating for any card type.
            if (ratingElement?.enabled == false) {
                null
            } else {
                // Without an explicit enable, only the card types in ratingList show a rating. A
                // LIST card with no customization therefore gets none.
                if (ratingElement?.enabled == true ||
                    type in ratingList
                ) {
                    val ratingCount: Float = goods.rating
                    val reviewCount: Int = goods.reviewCount
                    // A rating of exactly 0 is treated as "no rating" and produces no rating
                    // state.
                    if (ratingCount != 0f) {
                        val imageSize: Int = spacing16Px
                        GoodItem.RatingState(
                            text = buildSpannedString {
                                // The bold span takes the style of the bold font resource, falling
                                // back to the default typeface's style if the font can't be
                                // loaded.
                                inSpans(
                                    StyleSpan(
                                        (ResourcesCompat.getFont(
                                            resManager.context,
                                            R.font.bold
                                        )
                                            ?: Typeface.DEFAULT).style
                                    ),
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            resManager.context,
                                            R.color.base_dark
                                        )
                                    )
                                ) {
                                    append(FormatUtils.integerFormat.format(ratingCount))
                                }
                                // With reviews, the text becomes the rating, a 10dp space, a bold
                                // 16dp bullet, another 10dp space and the review count. With zero
                                // reviews only the rating is shown.
                                if (reviewCount > 0) {
                                    inSpans(AbsoluteSizeSpan(spacing10Px)) {
                                        append(" ")
                                    }
                                    inSpans(AbsoluteSizeSpan(imageSize), StyleSpan(Typeface.BOLD)) {
                                        append("•")
                                    }
                                    inSpans(AbsoluteSizeSpan(spacing10Px)) {
                                        append(" ")
                                    }
                                    append(FormatUtils.integerFormat.format(reviewCount))
                                }
                            },
                            startDrawable = resManager.getDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_star)?.apply {
                                // Bounds are set to a 16dp square, matching the bullet size, so
                                // the star has a size when it is drawn.
                                setBounds(
                                    0,
                                    0,
                                    imageSize,
                                    imageSize
                                )
                            }
                        )
                    } else null
                } else null
            }
        } else {
            null
        }
        // Built only when the info area is visible and SIZES is not explicitly disabled. It
        // combines the size chips and the variant count, and is null when both are empty.
        val itemInfo = if (goodAvailableVisibilityState.isItemInfoVisible) {
            val listingView = listingCustomization?.widgetElements?.filterNotNull()
                ?.firstOrNull { element ->
                    element.type == WidgetCustomizationType.SIZES
                }
            if (listingView?.enabled == false) {
                null
            } else {
                val colorDark = ContextCompat.getColor(
                    resManager.context,
                    R.color.base_dark
                )
                val colorNormal = ContextCompat.getColor(
                    resManager.context,
                    R.color.base_normal
                )
                // The variant count is forced to 0 when sizesEnabled is false, which suppresses
                // the plural text.
                val sizeVariants = if (sizesEnabled) (goods.variations?.size ?: 0) else 0
                val sizesVariantsText =
                    if (sizeVariants == 0) null
                    else buildSpannedString {
                        inSpans(StyleSpan((ResourcesCompat.getFont(resManager.context, R.font.regular) ?: Typeface.DEFAULT).style)) {
                            inSpans(AbsoluteSizeSpan(spacing14Px), ForegroundColorSpan(colorNormal)) {
                                // The count is passed twice: once to pick the plural form and once
                                // as the format argument.
                                append(
                                    resManager.getQuantityString(R.plurals.hard_item_review_variants, sizeVariants, sizeVariants)
                                )
                            }
                        }
                    }

                val items = goods.realVariants[RealVariants.Type.SIZE].availableVariants
                val sizeItemsText =
                    if (items.isEmpty()) null
                    else {
                        buildSpannedString {
                            // Sizes already in the basket, matched by goodsUniqueId, are drawn
                            // bold and dark. Each title is followed by two spaces, including the
                            // last one, and a size with a null title adds only the spaces.
                            items.sortedWith(BasketStatusComparator(basketStatus))
                                .forEach { item ->
                                    if (basketStatus.goodInBasketSizesIds.contains(item.goodsUniqueId())) {
                                        inSpans(ForegroundColorSpan(colorDark), StyleSpan(Typeface.BOLD)) {
                                            item.title?.let { title -> append(title) }
                                        }
                                    } else {
                                        item.title?.let { title -> append(title) }
                                    }
                                    append("  ")
                                }
                        }
                    }
                // When both parts exist, they are joined with a newline drawn at 6dp, which keeps
                // the gap between the lines small.
                if (sizeItemsText != null || sizesVariantsText != null) buildSpannedString {
                    if (sizeItemsText != null) append(sizeItemsText)
                    if (sizeItemsText != null && sizesVariantsText != null) {
                        inSpans(AbsoluteSizeSpan(spacing6Px)) {
                            append('\n')
                        }
                    }
                    if (sizesVariantsText != null) append(sizesVariantsText)
                } else {
                    null
                }
            }
        } else {
            null
        }

        // Matrix goods get their characteristic text from sequence; any other goods get none.
        val info = if (hasMatrix) {
            sequence(goods, basketStatus)
        } else {
            null
        }
        val infoLabels = if (
            goodAvailableVisibilityState.isItemInfoVisible
        ) {
            if (showLabels) {
                // The promo code flag decides whether external promo labels are merged ahead of
                // the goods' tag labels.
                val labels = if (pricePromocodeFeature) {
                    goods.tagLabels
                } else {
                    promoLabels + goods.tagLabels
                }
                // An empty label list gives a null widget, not an empty one. Filtering follows the
                // deep discount, cumulative and box flags plus the customization.
                labels.takeIf { it.isNotEmpty() }?.let {
                    WidgetLabelsItem.State(
                        id = "labels_widget",
                        labels = widgetLabelsMapper.toLabelItems(
                            WidgetLabelsMapper.filterLabels(
                                labels = it,
                                isAdvertisingShown = isDeepDiscountAvailable,
                                isCumulativeShown = cumulativeDiscount,
                                isBoxHidden = priceBoxFeature,
                                widgetsCustomization = listingCustomization?.widgetElements,
                            )
                        ),
                    )
                }
            } else {
                null
            }
        } else {
            null
        }

        // After the basket step the hiding flags are never null, so the == true check simply reads
        // that decision.
        val buyButton =
            if (goodAvailableVisibilityState.isItemAddToCartInvisible == true) null
            else buyButtonState(goods, isDeepDiscountAvailable, basketStatus, hintData != null, onClickBuy)

        val counter =
            if (goodAvailableVisibilityState.isItemCounterInvisible == true) null
            else counterState(goods, basketStatus, onClickCount, onClickMinus, onClickPlus)

        val paramsColorResId = R.color.base_light4
        // A green background marks goods already in the basket; other goods use the default
        // background.
        val background = if (basketStatus.goodInBasket) {
            resManager.getDrawable(ru.melvilor.dmbonus.ui.R.drawable.background_good_green_item_view)
        } else {
            null
        }

        // Tracking is built from eventType only for trackable items, and an unlisted or null event
        // gives the default state. Non-trackable items keep the caller's trackableState unchanged.
        val finalTrackableState = if (trackableItem) {
            when (eventType) {
                Analytics.AnalyticsEventType.MainBoughtIt ->
                    ViewState.TrackableState(
                        ViewsAnalyticsData(
                            id = goods.id,
                            viewData = ViewData.MainPagePersonalOrders(Analytics.AnalyticsEventType.MainBoughtIt.itemListId),
                        )
                    )
                Analytics.AnalyticsEventType.SearchForYou ->
                    ViewState.TrackableState(
                        ViewsAnalyticsData(
                            id = goods.id,
                            viewData = ViewData.SearchPageRecommendationBlock(Analytics.AnalyticsEventType.SearchForYou.itemListId)
                        )
                    )
                // Both empty-basket events report under the list id of MainBoughtItEmptyBasket.
                Analytics.AnalyticsEventType.BasketEmpty,
                Analytics.AnalyticsEventType.MainBoughtItEmptyBasket ->
                    ViewState.TrackableState(
                        ViewsAnalyticsData(
                            id = goods.id,
                            viewData = ViewData.EmptyCartRecommendationBlock(Analytics.AnalyticsEventType.MainBoughtItEmptyBasket.itemListId),
                        )
                    )
                Analytics.AnalyticsEventType.MainBoughtItFullBasket ->
                    ViewState.TrackableState(
                        ViewsAnalyticsData(
                            id = goods.id,
                            viewData = ViewData.FullCartRecommendationBlock(Analytics.AnalyticsEventType.MainBoughtItFullBasket.itemListId)
                        )
                    )

                else -> ViewState.DefaultState
            }
        } else {
            trackableState
        }

        // The arguments are positional, so this order must match the constructor of
        // GoodItem.State. The cumulative discount text is computed inline here.
        return GoodItem.State(
            goods,
            finalTitle,
            minCount,
            maxCount,
            positionNumber,
            paramsColorResId,
            cornerRadiiDp,
            cumulativeDiscount(goods, isDeepDiscountAvailable, type),
            boxPurchaseText,
            price,
            toggleFavorite,
            iconResId,
            deepDiscountProgress,
            productNotificationState,
            goodLabels,
            imagesIndicator,
            imagesState,
            rating,
            itemInfo,
            info,
            infoLabels,
            goodAvailableVisibilityState,
            buyButton,
            counter,
            dmPadding,
            type,
            labelProvider,
            background,
            hintData,
            onClickCard,
            onClickFavorite,
            onClickProductNotification,
            onClickExtra,
            onView,
            finalTrackableState,
            null
        )
    }

    /**
     * Maps each picture through the source selector to its webp URL and drops pictures without
     * one. It returns null, not an empty list, when none remain, so the caller's web-picture
     * fallback takes over; at most five are kept.
     */
    fun resolveImages(goods: Goods): List<String>? {
        return goods.pictures?.map { picture ->
            imageSourceMapper.selectSource(picture.image)?.webp
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.take(5)
    }

    /**
     * Builds the matrix line for a card. It returns null when there is no first matrix category or
     * no first listing-view type, or when the category's values are an empty list.
     */
    private fun sequence(goods: Goods, basketStatus: GoodBasketStatus): CharSequence? {
        val category: MatrixCategory = goods.group?.matrix?.firstOrNull() ?: return null
        val characteristicsType = goods.group?.listingView?.firstOrNull()?.type ?: return null
        val characteristicsList: List<Characteristic>? = category.values

        if (characteristicsList != null && characteristicsList.isEmpty()) {
            return null
        }
        if (goods.group?.listingView.isNullOrEmpty()) {
            return null
        }

        // The "main" check ignores case. A null values list yields an empty string here rather
        // than null, and for any other type the first listing view's text is returned as it is.
        return if (characteristicsType.lowercase() == "main") {
            buildSpannedString {
                characteristicsList?.forEach {
                    // A characteristic is highlighted only when it includes this product and the
                    // product is in the basket. A null includedProductIds never highlights.
                    if (
                        it.includedProductIds?.contains(goods.id) == true        // Contains current product
                        && basketStatus.goodInBasket
                    ) {
                        inSpans(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    resManager.context,
                                    R.color.base_dark
                                )
                            ),
                            StyleSpan(Typeface.BOLD),
                        ) {
                            it.label?.let { label -> append(label) }
                        }
                    } else {
                        it.label?.let { label -> append(label) }
                    }
                    append("  ")
                }
            }
        } else {
            goods.group?.listingView?.firstOrNull()?.let {
                it.text
            }
        }
    }

    /**
     * True only when the best-voucher flag is on, a voucher exists and the card is not a
     * recommendation shelf. Pricing, discount and the promo code marker all depend on it.
     */
    fun isBestVoucherApplicable(
        voucher: PriceWithBestVoucher?,
        type: GoodItem.Type
    ): Boolean = priceWithBestVoucher && voucher != null && type != GoodItem.Type.RECOMMENDATION_SHELF

    /**
     * The && binds tighter, so a deep discount enables the button on its own; otherwise the item
     * must be available and not offline-only perishable. The title shows the minimum quantity only
     * when checkout is allowed and a minimum quantity exists.
     */
    fun buyButtonState(goods: Goods, isDeepDiscountAvailable: Boolean, basketStatus: GoodBasketStatus, isHintDataAdded: Boolean, onClickBuy: (Goods) -> Unit): ButtonItem.State {
        val isEnabled = isDeepDiscountAvailable || basketStatus.availableAny && !basketStatus.perishableOnlyOffline
        val isOnClickLoading = basketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY
        val buttonTitle = if (isMinOrderQuantityEnabledInteractor.isCheckoutAllowed() && goods.getRealMinQuantity() != null) {
            resManager.getFormattedString(
                R.string.price_item_in_basket_min_order_quantity,
                goods.getRealMinQuantity().orZeroInt()
            )
        } else {
            resManager.getString(R.string.price_item_in_basket)
        }
        // NOTE_ADDITIONAL applies only when all three hold: no nearest delivery date, the
        // optional-address flag is on, and hint data was supplied. Failing any one of them gives
        // PRIMARY_ADDITIONAL.
        val itemButtonFill =
            if (goods.delivery?.nearestDeliveryDate != null || !pvzSelectionOptional || !isHintDataAdded) {
                ButtonItem.Fill.PRIMARY_ADDITIONAL
            } else {
                ButtonItem.Fill.NOTE_ADDITIONAL
            }

        return ButtonItem.State(
            id = "buy_button",
            isEnabled = isEnabled,
            isLoading = isOnClickLoading,
            text = buttonTitle,
            kind = ButtonItem.Kind.MAIN,
            fill = itemButtonFill,
            onClick = { onClickBuy(goods) },
            width = ViewDimension.MatchConstraint,
            size = ButtonItem.Size.Small(),
        )
    }

    /**
     * Builds the quantity counter that createGoodItemState uses unless the counter is hidden.
     */
    fun counterState(goods: Goods, basketStatus: GoodBasketStatus, onClickCount: (Goods) -> Unit, onClickMinus: (Goods) -> Unit, onClickPlus: (Goods) -> Unit): CounterItem.State {
        // Schrodinger or absent items display 0, although the plus check below still uses the raw
        // corrected quantity.
        val quantityCorrected = if (basketStatus.goodInBasket && !basketStatus.schrodinger) {
            basketStatus.quantityCorrected
        } else {
            0
        }
        val minusLoading = basketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
        val plusLoading = basketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS
        // Example: with a maximum of 5 and 5 already corrected, 5 >= 6 is false and plus is
        // disabled. With 4 corrected, plus stays enabled.
        val plusAvailable = goods.getRealMaxQuantity() >= basketStatus.quantityCorrected + 1

        return CounterItem.State(
            id = "counter_button",
            value = quantityCorrected,
            width = ViewDimension.MatchConstraint,
            size = CounterItem.Size.SMALL,
            plusButton = CounterItem.ButtonState(
                onClick = { onClickPlus(goods) },
                plusAvailable,
                plusLoading,
                true
            ),
            minusButton = CounterItem.ButtonState(
                onClick = { onClickMinus(goods) },
                isLoading = minusLoading
            ),
            onCountClick = { onClickCount(goods) }
        )
    }

    /**
     * Picks the cumulative discount caption from the user's level status. The level text switches
     * to its "more" variant when the chosen price differs from a non-null old price. A brand that
     * does not take part, or a null status, gives no text.
     */
    fun cumulativeDiscount(goods: Goods, isDeepDiscountAvailable: Boolean, type: GoodItem.Type): String? {
        val (price, oldPrice) = pricePair(goods, isDeepDiscountAvailable, type)
        val priceWithOldPricePresent = price != null && oldPrice != null && price != oldPrice
        return when (val status = goods.cumulativeDiscountUserLevelStatus) {
            CumulativeDiscountUserLevelStatus.UserNotParticipate,
            CumulativeDiscountUserLevelStatus.UserStartParticipate -> {
                resManager.getString(R.string.cumulative_discount_goods_item_cumulative_discount)
            }
            is CumulativeDiscountUserLevelStatus.UserHasLevel -> {
                if (priceWithOldPricePresent) {
                    resManager.getFormattedString(R.string.cumulative_discount_goods_item_cumulative_discount_level_more, status.level)
                } else {
                    resManager.getFormattedString(R.string.cumulative_discount_goods_item_cumulative_discount_level, status.level)
                }
            }
            CumulativeDiscountUserLevelStatus.BrandNotParticipate -> null
            null -> null
        }
    }

    /**
     * Deep discount and the plain path use the voucher or regular percentage. Otherwise, with the
     * box flag on and a non-zero box discount, the box total wins when non-zero: a box discount of
     * 10 with a total of 15 gives 15, and a total of 0 gives 10.
     */
    fun discountPercentage(goods: Goods, isDeepDiscountAvailable: Boolean, type: GoodItem.Type): Int {
        val isPriceWithBestVoucher = isBestVoucherApplicable(goods.priceWithBestVoucher, type)
        val discountPercentage = if (isPriceWithBestVoucher) {
            goods.priceWithBestVoucher?.discountPercentage.orZeroInt()
        } else {
            goods.discountPercentage.orZeroInt()
        }
        val boxDiscountPercentage = goods.box?.discountPercent?.toInt().orZeroInt()
        val boxTotalDiscountPercentage = goods.box?.totalDiscountPercent?.toInt().orZeroInt()
        return when {
            isDeepDiscountAvailable -> discountPercentage
            priceBoxFeature && boxDiscountPercentage != 0 -> {
                if (boxTotalDiscountPercentage != 0) {
                    boxTotalDiscountPercentage
                } else {
                    boxDiscountPercentage
                }
            }
            else -> discountPercentage
        }
    }

    /**
     * Returns the first IMAGE element, or null when there is no customization or no such element.
     */
    fun findImageElements(listingCustomization: ListingCustomization?): WidgetElements? {
        val widgetElements = listingCustomization?.widgetElements ?: return null
        return widgetElements.firstOrNull {
            it?.type == WidgetCustomizationType.IMAGE
        }
    }

    /**
     * Needs the box flag and a non-zero box count; a missing box counts as 0 and so gives null.
     */
    fun boxCountText(goods: Goods): String? {
        val countOfGoods = goods.box?.count.orZeroInt()
        return if (priceBoxFeature && countOfGoods != 0) {
            resManager.getFormattedString(R.string.box_purchase_count_format, countOfGoods)
        } else {
            null
        }
    }

    /**
     * Returns (new price, old price), checking in this order: best voucher, deep discount, box,
     * then regular prices. For a box, the old price falls back to the regular sale price when no
     * old price exists.
     */
    fun pricePair(goods: Goods, isDeepDiscountAvailable: Boolean, type: GoodItem.Type): Pair<BigDecimal?, BigDecimal?> {
        return when {
            isBestVoucherApplicable(goods.priceWithBestVoucher, type) -> {
                goods.priceWithBestVoucher?.sale to goods.priceWithBestVoucher?.old
            }
            isDeepDiscountAvailable -> {
                val newPrice = goods.deepDiscountPrice?.price
                val oldPrice = goods.deepDiscountOldPrice?.price
                newPrice to oldPrice
            }
            priceBoxFeature && goods.box != null -> {
                val newPrice = goods.box?.price?.price
                val oldPrice = goods.prices?.old ?: goods.prices?.sale
                newPrice to oldPrice
            }
            else -> {
                goods.prices?.sale to goods.prices?.old
            }
        }
    }

    /**
     * Returns NoPrice for a hidden price item or a null new price. A discount layout needs both
     * prices and a non-zero percentage; otherwise the new price alone is shown.
     */
    fun priceState(goods: Goods, isDeepDiscountAvailable: Boolean, type: GoodItem.Type, isPriceItemVisible: Boolean): GoodItem.Price {
        if (!isPriceItemVisible) {
            return GoodItem.Price.NoPrice
        }
        val (newPrice, oldPrice) = pricePair(goods, isDeepDiscountAvailable, type)
        val discount = discountPercentage(goods, isDeepDiscountAvailable, type)

        // Both prices and a non-zero discount are needed for the discount layout. When both prices
        // are present but the discount is 0, the sale price is shown without a discount.
        return if (newPrice != null && oldPrice != null && discount != 0) {
            // isTopPriceVisible compares the combined length of both plain decimal strings with a
            // limit looked up by the exact font scale, falling back to 15 when the scale is not a
            // key. Example: 1299.00 and 1499.00 give 14, shown at scale 1.0 but hidden at 2.0,
            // where the limit is 7.
            GoodItem.Price.DiscountPrice(
                price = PriceFormatter.formatPriceWithCurrency(newPrice),
                oldPrice = PriceFormatter.formatPriceWithCurrency(oldPrice),
                unitInfo = unitPriceText(goods, type),
                isTopPriceVisible = newPrice.toString().length + oldPrice.toString().length <= discountFontScaleLimit[Resources.getSystem().configuration.fontScale] ?: 15,
                isWithPromocodeVisible = isBestVoucherApplicable(goods.priceWithBestVoucher, type),
                discountItemState = LabelDiscountItem.State(
                    "discount",
                    discount,
                    LabelDiscountItem.Size.Small,
                    LabelDiscountItem.Fill.FOCUS_OUTLINE,
                ),
            )
        } else if (newPrice != null) {
            GoodItem.Price.NoDiscountPrice(
                price = PriceFormatter.formatPriceWithCurrency(newPrice),
                unitInfo = unitPriceText(goods, type),
            )
        } else {
            GoodItem.Price.NoPrice
        }
    }

    /**
     * Produces the formatted unit price followed by the basic unit. The flag must be on, the card
     * must not be the trigger bottom sheet, and both values must be present.
     */
    fun unitPriceText(goods: Goods, type: GoodItem.Type): String? {
        return if (
            listing2UnitPrice &&
            type != GoodItem.Type.TRIGGER_COMMUNICATION_BOTTOM_SHEET &&
            goods.unitPrice?.price != null &&
            goods.basicUnit != null
        ) {
            "${PriceFormatter.formatPriceWithCurrency(goods.unitPrice?.price)} ${goods.basicUnit}"
        } else {
            null
        }
    }

    /**
     * Shared by every mapper instance. basketVisibility is a pure function here so it can be
     * called without a mapper.
     */
    companion object {

        /**
         * Converted to pixels once, when the companion object is initialized, and used as text and
         * span sizes.
         */
        val spacing16Px = 16.dp.toPx()
        val spacing10Px = 10.dp.toPx()
        val spacing14Px = 14.dp.toPx()
        val spacing6Px = 6.dp.toPx()

        /**
         * Only these card types can show an image indicator or a picture pager indicator.
         */
        val imageTypes = listOf(GoodItem.Type.LIST, GoodItem.Type.FAVORITES)
        val extractedTypes = listOf(
            GoodItem.Type.RECOMMENDATION_SHELF,
            GoodItem.Type.DEEP_DISCOUNT,
            GoodItem.Type.PERSONALIZED_MAIN_PAGE,
            GoodItem.Type.TRIGGER_COMMUNICATION_BOTTOM_SHEET,
            GoodItem.Type.PET_VACCINATION_EDITOR
        )

        val betterRatingType = listOf(
            GoodItem.Type.FAVORITES
        )

        /**
         * The card types that show a rating without an explicit RATINGS element.
         */
        val ratingList = extractedTypes + betterRatingType

        /**
         * FAVORITES shows sizes even without a VARIANTS element; this is checked before
         * sizeHiddenType.
         */
        val sizeExcludedType = listOf(
            GoodItem.Type.FAVORITES,
        )
        val sizeHiddenType = listOf(
            GoodItem.Type.RECOMMENDATION_SHELF,
            GoodItem.Type.DEEP_DISCOUNT,
            GoodItem.Type.PERSONALIZED_MAIN_PAGE,
            GoodItem.Type.TRIGGER_COMMUNICATION_BOTTOM_SHEET,
            GoodItem.Type.PET_VACCINATION_EDITOR,
        )
        /**
         * In basketVisibility, when no CART_BUTTON setting is found, auto hiding is on for every
         * card type except this one.
         */
        val defaultSizeType = GoodItem.Type.LIST

        /**
         * Keys are exact font scales; any other scale falls back to the default limit of 15 in
         * priceState.
         */
        val discountFontScaleLimit = mapOf(
            1.5f to 9,
            1.8f to 8,
            2.0f to 7
        )

        /**
         * False if the item is unavailable everywhere, deleted from the site or offline-only
         * perishable.
         */
        val Goods.isPurchasable: Boolean
            get() = availableAny && !deletedFromSite && !perishableOnlyOffline

        /**
         * Returns (counter invisible, add-to-cart invisible). autoItemsHiding is the CART_BUTTON
         * enabled value, or whether the type is not LIST when that value is missing. Example: a
         * non-LIST card not in the basket gives true to false, so only add-to-cart shows.
         * Offline-only perishable goods hide both controls.
         */
        fun basketVisibility(basketStatus: GoodBasketStatus, type: GoodItem.Type, listingCustomization: List<WidgetElements?>?): Pair<Boolean, Boolean> {
            val autoItemsHiding = listingCustomization?.let {
                it.firstOrNull { widgetElement -> widgetElement?.type == WidgetCustomizationType.CART_BUTTON }?.enabled
            } ?: (type != defaultSizeType)
            return when {
                // perishable item available offline only
                basketStatus.perishableOnlyOffline -> {
                    true to true
                }
                // schrodinger item in basket
                basketStatus.goodInBasket && basketStatus.schrodinger -> {
                    true to !(autoItemsHiding)
                }
                // item in basket
                basketStatus.goodInBasket && !basketStatus.schrodinger -> {
                    !autoItemsHiding to true
                }
                // quantity corrected to 1 while none was requested
                basketStatus.quantityCorrected == 1 && basketStatus.requestedQuantity == 0 -> {
                    false to true
                }
                else -> true to !autoItemsHiding
            }
        }
    }
}
