/*
 * Builds the price blocks of a product page, appends them to a recycler item list and handles the
 * clicks those blocks expose. bindGoodsPrices follows one of two paths, chosen by whether the
 * bound product provider reports personal prices. The personal path makes a personal box price and
 * a box price. The other path makes a personal price, a deep discount block and a regular price.
 * Each price goes first through a promocode applier with the goods' first promocode, then into a
 * state mapper, and all states end up in addPriceItems. The mutable fields productCode, categoryId
 * and isBonusEnabled are read at bind or click time, so callers set them before binding.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.favoritescategories.api.navigation.FavoriteCategoriesNavigator
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.VariantLabelPresenter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPriceItemsMapper
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Price states capture method references to this delegate's click handlers, so clicks on rendered
 * items come back here.
 */
class ProductPriceDelegate(
    internal val deepDiscountInteractor: DeepDiscountInteractor,
    private val productPagePriceMapper: ProductPriceItemsMapper,
    internal val favoritesCategoriesDelegate: VariantLabelPresenter,
    private val cumulativeDiscountBlockDelegate: CumulativeDiscountDelegate,
    private val clipboardManager: ClipboardHelper,
    private val promoAnalytics: PromoReporter,
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val navCatalog: CatalogNavigator,
    private val navFavoritesCategories: FavoriteCategoriesNavigator,
    feature: FeatureFlagManager
) : ProductProviderDelegate() {

    /**
     * Evaluated lazily from the feature manager; it gates both the favourites label and the
     * personal proposal bonus in resolvePersonalBonus.
     */
    private val isFavoritesCategoriesEnabled by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)

    /**
     * Only onClickHint writes this flow in the code here, and it only sets true; observers of
     * hintVisibleFlow are responsible for hiding the hint.
     */
    private val hintVisibleState = MutableStateFlow(false)
    val hintVisibleFlow = hintVisibleState.asStateFlow()

    var promoJob: Job? = null
    var hintJob: Job? = null
    /**
     * Read once per bind and passed into the deep discount progress bar state.
     */
    var productCode: String? = null
    /**
     * Read when the deep discount button is clicked, not at bind time, so a later change still
     * reaches navigation.
     */
    var categoryId: String? = null
    /**
     * This job and deepDiscountJob are cancelled in onCleared.
     */
    var favoritesJob: Job? = null
    var deepDiscountJob: Job? = null

    /**
     * Copied into each price state during binding, so changing it after bindGoodsPrices has no
     * effect until the prices are bound again.
     */
    var isBonusEnabled = false

    /**
     * Lazy, so the favourites delegate's states are not touched until a bonus or label is first
     * needed.
     */
    private val personalProposalState by lazy { favoritesCategoriesDelegate.personalProposalState }
    private val labelStateFlow by lazy { favoritesCategoriesDelegate.labelState }

    /**
     * Runs the base binding first, then attaches the cumulative discount delegate, whose progress
     * label text both price paths read.
     */
    override fun bindProductProvider(productProvider: ProductProvider) {
        super.bindProductProvider(productProvider)
        attachScope(cumulativeDiscountBlockDelegate)
    }

    /**
     * Appends price items for the goods to the given list; the list is only changed through
     * productPagePriceMapper.addPriceItems.
     */
    fun bindGoodsPrices(goods: Goods, items: MutableList<RecyclerItem>) {
        // A missing provider counts as disabled, because null == true is false.
        val isPersonalPriceEnabled = productProvider?.isPersonalPriceEnabled() == true
        if (isPersonalPriceEnabled) {
            val promoText = cumulativeDiscountBlockDelegate.getProgressLabelText()
            val bonusFinal = resolvePersonalBonus(goods.bonus)
            // Snapshot of the current label; later label updates only show after a rebind.
            val label = if (isFavoritesCategoriesEnabled) labelStateFlow.value else null
            val onHintClick: () -> Unit = ::onClickHint
            val onPromocodeClick: (String) -> Unit = ::onPricePromoCodeClick
            val onBonusClick: () -> Unit = ::onClickBonus
            val isBonusShown = isBonusEnabled

            // Personal price of the box
            val boxPersonalPriceMapper = productPagePriceMapper.boxPersonalPriceMapper
            val oldPrice = goods.prices?.old
            val basePrice = goods.prices?.base
            val personalPromocode = goods.promocodes?.firstOrNull()
            // Box variant: the box price fills the first and third slots with the sale price
            // between them, and the discount flag follows whether the box has a discount percent;
            // the last argument is true whenever the goods have a box.
            val personalModel = boxPersonalPriceMapper.promocodePriceApplier.applyPromocode(
                ProductPriceModel(
                    goods.box?.price?.price,
                    goods.prices?.sale,
                    goods.box?.price?.price,
                    goods.box?.discountPercent?.toDouble(),
                    goods.box?.discountPercent != null,
                    goods.box != null
                ),
                personalPromocode
            )
            // Passes true in the slot where the non-personal path passes false, so the mapper can
            // tell the box case apart.
            val personalPriceState = boxPersonalPriceMapper.personalPriceStateMapper.map(
                goods,
                bonusFinal,
                oldPrice,
                basePrice,
                personalModel.price,
                personalModel.oldPrice,
                personalModel.priceWithoutPromocode,
                personalModel.hasDiscount,
                personalModel.discountPercent?.toInt(),
                promoText,
                personalModel.promocodeTitle,
                personalModel.promocode,
                label,
                true,
                onHintClick,
                { personalModel.promocode?.let(onPromocodeClick) },
                onBonusClick
            )

            // Price of the box
            val boxPriceMapper = productPagePriceMapper.boxPriceMapper
            val boxBasketStatus = boxPriceMapper.basketStatusCalculator.getGoodBasketStatus(goods)
            // Falls back to the sale price when there is no old price.
            val boxOldPrice = goods.prices?.old ?: goods.prices?.sale
            // For example, a total discount of 20 and a box discount of 10 give 20.0; a total of 0
            // falls back to 10.0, and with no box discount either the result is null, which makes
            // the discount flag false.
            val totalDiscountPercent = BonusEnterNumbers.orZero(goods.box?.totalDiscountPercent?.toDouble())
            // The total discount wins over the box discount when it is set
            val boxDiscountPercent =
                if (totalDiscountPercent > 0.0) totalDiscountPercent else goods.box?.discountPercent?.toDouble()
            val boxModel = boxPriceMapper.promocodePriceApplier.applyPromocode(
                ProductPriceModel(
                    goods.box?.price?.price,
                    boxOldPrice,
                    goods.box?.price?.price,
                    boxDiscountPercent,
                    boxDiscountPercent != null,
                    goods.box != null
                ),
                goods.promocodes?.firstOrNull()
            )
            // Built directly rather than through a state mapper, with a fixed bold text style and
            // isPersonalPrice set to true.
            val boxPriceState = PriceItem.State(
                goods.id,
                boxModel.price,
                boxModel.oldPrice,
                boxModel.priceWithoutPromocode,
                boxModel.discountPercent?.toInt(),
                boxModel.hasDiscount,
                goods.unitPrice?.price,
                goods.basicUnit,
                bonusFinal,
                true,
                promoText,
                boxBasketStatus,
                boxModel.promocodeTitle,
                boxModel.promocode,
                { boxModel.promocode?.let(onPromocodeClick) },
                R.style.Bold_100B_Primary,
                true,
                label = label,
                isPersonalPrice = true,
                onBonusClick = onBonusClick,
                isBonusEnabled = isBonusShown
            )
            // No deep discount state is passed on this path, and the early return skips the
            // non-personal price blocks.
            productPagePriceMapper.addPriceItems(goods, items, personalPriceState, null, boxPriceState)
            return
        }

        val promoText = cumulativeDiscountBlockDelegate.getProgressLabelText()
        // Local copy, so the progress bar gets the value as it was at bind time.
        val productCode = productCode
        val bonusFinal = resolvePersonalBonus(goods.bonus)
        val label = if (isFavoritesCategoriesEnabled) labelStateFlow.value else null
        val onHintClick: () -> Unit = ::onClickHint
        val onDeepDiscountClick: () -> Unit = ::onClickDeepDiscount
        val onPromocodeClick: (String) -> Unit = ::onPricePromoCodeClick
        val onBonusClick: () -> Unit = ::onClickBonus
        val isBonusShown = isBonusEnabled

        // Personal price
        val personalPriceMapper = productPagePriceMapper.personalPriceMapper
        val oldPrice = goods.prices?.old
        val basePrice = goods.prices?.base
        // Uses the sale price as current price and the old price as the old price, with the
        // goods-level discount fields.
        val personalModel = personalPriceMapper.promocodePriceApplier.applyPromocode(
            ProductPriceModel(
                goods.prices?.sale,
                goods.prices?.old,
                goods.prices?.sale,
                goods.discountPercentage?.toDouble(),
                goods.hasDiscount,
                false
            ),
            goods.promocodes?.firstOrNull()
        )
        val personalPriceState = personalPriceMapper.personalPriceStateMapper.map(
            goods,
            bonusFinal,
            oldPrice,
            basePrice,
            personalModel.price,
            personalModel.oldPrice,
            personalModel.priceWithoutPromocode,
            personalModel.hasDiscount,
            personalModel.discountPercent?.toInt(),
            promoText,
            personalModel.promocodeTitle,
            personalModel.promocode,
            label,
            false,
            onHintClick,
            { personalModel.promocode?.let(onPromocodeClick) },
            onBonusClick
        )

        // Deep discount price
        val deepDiscountPriceMapper = productPagePriceMapper.deepDiscountPriceMapper
        val deepDiscountPromocode = goods.promocodes?.firstOrNull()
        // The discount flag here comes from the percentage instead of goods.hasDiscount: a
        // percentage of 5 gives true, and 0 gives false.
        val deepDiscountModel = deepDiscountPriceMapper.promocodePriceApplier.applyPromocode(
            ProductPriceModel(
                goods.deepDiscountPrice?.price,
                goods.deepDiscountOldPrice?.price,
                goods.deepDiscountPrice?.price,
                goods.discountPercentage?.toDouble(),
                goods.discountPercentage.orZeroInt() > 0,
                false
            ),
            deepDiscountPromocode
        )
        val deepDiscountStateMapper = deepDiscountPriceMapper.deepDiscountStateMapper
        // Strings for the deep discount block come from the state mapper's resource provider, not
        // from this delegate's resManager.
        val resources = deepDiscountStateMapper.resManager
        val deepDiscountBasketStatus = deepDiscountStateMapper.basketStatusCalculator.getGoodBasketStatus(goods)
        val deepDiscountPriceState = deepDiscountStateMapper.priceStateMapper.map(
            goods.id,
            deepDiscountModel.price,
            deepDiscountModel.oldPrice,
            deepDiscountModel.priceWithoutPromocode,
            deepDiscountModel.discountPercent?.toInt(),
            deepDiscountModel.hasDiscount,
            promoText,
            goods.unitPrice?.price,
            goods.basicUnit,
            bonusFinal,
            deepDiscountBasketStatus,
            deepDiscountModel.promocodeTitle,
            deepDiscountModel.promocode,
            onPromocodeClick = { deepDiscountModel.promocode?.let(onPromocodeClick) },
            label = label,
            onBonusClick = onBonusClick
        )
        val remainingCount = goods.remainingCount
        // The progress bar appears only when a remaining count exists; with remaining 3 the title
        // is formatted with "3", and a missing total count goes through orZeroInt.
        val progressBarState = if (remainingCount != null) {
            val remaining = remainingCount.toInt()
            val total = goods.totalCount.orZeroInt()
            val title = resources.formatString(R.string.deep_discount_progress_bar_title_full, remaining.toString())
            DeepDiscountProgressBar.State("deep_discount_progress_bar", title, productCode, remaining, total)
        } else {
            null
        }
        // Full-width button whose click goes to onClickDeepDiscount.
        val allDiscountProductsButtonState = ButtonItem.State(
            id = "deep_discount_button_view",
            type = ButtonItem.Kind.NORMAL,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Small(),
            text = resources.getString(R.string.deep_discount_all_discount_products),
            textAppearance = R.style.Regular_100,
            onClick = { onDeepDiscountClick() },
            width = ViewDimension.MatchParent,
            isLoading = false
        )
        // Groups the deep discount price, the optional progress bar and the button into one block.
        val deepDiscountState = DeepDiscountPrice.State(
            "deep_discount_price_view",
            deepDiscountPriceState,
            progressBarState,
            allDiscountProductsButtonState
        )

        // Regular price
        val priceMapper = productPagePriceMapper.priceMapper
        val basketStatus = priceMapper.basketStatusCalculator.getGoodBasketStatus(goods)
        // Built from the same model inputs as the personal price, but mapped into a regular price
        // state that also gets isBonusEnabled.
        val priceModel = priceMapper.promocodePriceApplier.applyPromocode(
            ProductPriceModel(
                goods.prices?.sale,
                goods.prices?.old,
                goods.prices?.sale,
                goods.discountPercentage?.toDouble(),
                goods.hasDiscount,
                false
            ),
            goods.promocodes?.firstOrNull()
        )
        // Receives all three states; which of them become list items is decided inside
        // addPriceItems.
        productPagePriceMapper.addPriceItems(
            goods,
            items,
            personalPriceState,
            deepDiscountState,
            priceMapper.priceStateMapper.map(
                goods.id,
                priceModel.price,
                priceModel.oldPrice,
                priceModel.priceWithoutPromocode,
                priceModel.discountPercent?.toInt(),
                priceModel.hasDiscount,
                promoText,
                goods.unitPrice?.price,
                goods.basicUnit,
                bonusFinal,
                basketStatus,
                priceModel.promocodeTitle,
                priceModel.promocode,
                onPromocodeClick = { priceModel.promocode?.let(onPromocodeClick) },
                label = label,
                onBonusClick = onBonusClick,
                isBonusEnabled = isBonusShown
            )
        )
    }

    /**
     * With the flag on and a first personal proposal product bonus of 50, returns 50.0. If the
     * flag is off, or there is no proposal, product or bonus, it returns fallbackBonus.
     */
    fun resolvePersonalBonus(fallbackBonus: Double): Double =
        if (isFavoritesCategoriesEnabled) personalProposalState.value?.products?.firstOrNull()?.bonus ?: fallbackBonus else fallbackBonus

    private fun onClickHint() {
        hintVisibleState.value = true
    }

    /**
     * Copies the promocode with null as the second argument, then confirms the copy with a
     * snackbar.
     */
    private fun onPricePromoCodeClick(promocode: String) {
        clipboardManager.copy(promocode, null)
        nav.showSnackbar(resManager.getString(R.string.product_promocode_copied))
    }

    private fun onClickBonus() {
        navFavoritesCategories.openFavoritesCategories()
    }

    /**
     * Analytics are sent only when categoryId is set, and navigation runs in both cases.
     */
    private fun onClickDeepDiscount() {
        val promoId = categoryId
        if (promoId != null) {
            promoAnalytics.onPromoClick(
                PromoBannerTrackable(
                    28,
                    "",
                    promoId,
                    null,
                    null,
                    null,
                    AnalyticsPage.PRODUCT_DETAILS.value,
                    Analytics.Place.PRODUCT_PAGE.value
                )
            )
        }
        // Re-reads categoryId and uses it both as the category and as the deep discount category,
        // so a null value gives a filter with only isDeepDiscount set.
        val filterCategoryId = categoryId
        navCatalog.openGoodsList(
            GoodsFilter(
                categoryId = filterCategoryId,
                isDeepDiscount = true,
                deepDiscountCategoryId = filterCategoryId
            ),
            viewFrom = Analytics.GoodsViewFrom.DEEP_DISCOUNT(0)
        )
    }

    /**
     * Cancels the two jobs and clears the selected data, plus the "SELECTED_DATA_KEY" entry on
     * both selection buses, before the base cleanup runs last.
     */
    override fun onCleared() {
        favoritesJob?.cancel()
        deepDiscountJob?.cancel()
        val actionDelegate = favoritesCategoriesDelegate.actionDelegate
        val actionHandler = actionDelegate.actionHandler
        actionHandler.selectedData = null
        actionHandler.selectionResultBus.clear("SELECTED_DATA_KEY")
        actionDelegate.selectionResultBus.clear("SELECTED_DATA_KEY")
        super.onCleared()
    }
}
