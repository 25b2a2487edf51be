/*
 * Builds the promo section of a product page: applicable promo codes, promo items, a divider and a
 * title, appended in that order to the recycler item list. Callers fill appliedPromoCodes,
 * promoCodeStates and promoItems first, and addPromoBlock then reads them to decide which parts
 * appear and what margins they get. Click callbacks on the built items send selection, FAQ and
 * promo-list actions to the promo code actions delegate and to the product provider's view model.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.chat.ChatStateOrPromoMapper
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.promo.PromoItemModel
import ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.MapperDependencies
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.PairFirstIntComparator
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.PromoStateExtractor
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PromoCodesDelegate(
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    internal val productCardInteractor: ProductRepositoryImpl,
    internal val promoCodesDelegate: PromocodeActionsDelegate,
    private val promoCodesMapper: PromoCodeMapper,
    private val generalExceptionHandlerDelegate: ru.melvilor.dmbonus.ErrorReporter,
    private val productPagePromoMapper: MapperDependencies,
    private val resManager: ru.melvilor.dmbonus.utils.resources.ResourceProvider,
    feature: FeatureFlagManager
): ProductProviderDelegate() {

    /**
     * New codes are inserted at the front, so this list ends up newest first.
     */
    internal var appliedPromoCodes: MutableList<CatalogPromocode> = mutableListOf()
    /**
     * Stays null until states are built; while it is null the codes container is skipped even when
     * codes exist.
     */
    internal var promoCodeStates: List<PromoCodeItem.State>? = null
    internal var promoItems: List<PromoItemModel> = emptyList()

    /**
     * The feature flags are read on first access only, and later changes to a flag are not seen.
     */
    private val personalPriceEnabled by LazyDelegates.lazyValue { feature.isEnabled(PersonalPricesProvider) }
    private val personalPriceSaleEnabled by LazyDelegates.lazyValue { feature.isEnabled(PersonalPricesSegmentProvider) }

    internal val promoBlockEnabled by LazyDelegates.lazyValue { feature.isEnabled(PromoProductPageFlagProvider) }

    private val newExpirationFormatEnabled by feature.lazyBooleanFlag(FeatureFlag.NewPromoCodeExpirationFormat)

    /**
     * Builds the promo code item states and then passes them to calculateItemWidths.
     */
    private suspend fun buildPromoCodeItems(goods: Goods?, promoCodes: List<CatalogPromocode>) =
        promoCodesMapper.calculateItemWidths(
            promoCodesMapper.buildPromoCodeItems(
                promoCodes = promoCodes,
                priceAmount = goods?.let {
                    // Uses the personal sale price only when both personal-price flags are on and
                    // the goods report it applied; otherwise the regular price is used, and null
                    // goods give a null price.
                    if (personalPriceEnabled && personalPriceSaleEnabled && it.isPersonalPriceApplied == true)
                        it.prices?.sale
                    else
                        it.price?.price
                }?.toDouble(),
                fill = PromoCodeItem.Fill.PRIMARY,
                addToCartPadding = DpRectPresets.presetRect111,
                goods = goods,
                newFormatEnabled = newExpirationFormatEnabled,
                onClick = ::onPromoCodeClick,
                onClickText = ::onPromoCodeTextClick,
                onClickLink = ::onPromoItemListClick,
            )
        )


    /**
     * Duplicates are not filtered, and each match goes to index 0. For example, adding [A, B] to
     * an empty list gives [B, A].
     */
    internal fun addApplicableCodes(promoCodes: List<CatalogPromocode>) {
        for (promoCode in promoCodes) {
            // A code with no category restriction applies to any product.
            if (promoCode.categoryIds.isEmpty()) {
                appliedPromoCodes.add(index = 0, promoCode)
            } else {
                // With no current goods the id list is empty, so a category-restricted code is not
                // added.
                val currentProductCategoriesIds = productProvider?.currentGoods()?.categories?.map { it.id } ?: listOf()
                // One shared category is enough. Codes for categories [5, 9] match a product in
                // categories [9].
                if (currentProductCategoriesIds.any { productCategoryId -> promoCode.categoryIds.contains(productCategoryId) }) {
                    appliedPromoCodes.add(index = 0, promoCode)
                }
            }
        }
    }

    fun addPromoBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // Promo items missing a short title, title or end time are dropped before anything is
        // counted.
        val validPromoItems = promoItems.filter {
            !it.shortTitle.isNullOrBlank() && !it.title.isNullOrBlank()
            && !it.endTime.isNullOrBlank()
        }
        val hasNoPromoCodes = appliedPromoCodes.isEmpty()
        // Promo items count only when the promo block flag is on.
        val hasPromoItems = promoBlockEnabled && validPromoItems.isNotEmpty()

        productProvider?.apply {
            // With neither codes nor promo items, the divider and the title are both skipped, and
            // the rest of the block adds nothing.
            if (hasNoPromoCodes && !hasPromoItems) {
                // do nothing
            } else {
                addDivider("promocodes_divider", items)
            }

            // Codes and promos give the combined title, and either one alone gives its own title.
            val title = when {
                !hasNoPromoCodes && hasPromoItems -> R.string.catalog_promocodes_and_promos_title
                !hasNoPromoCodes                  -> R.string.catalog_promocodes_title
                hasPromoItems                     -> R.string.catalog_promos_title
                else                              -> null
            }?.let { resManager.getString(it) }

            if (title != null) {
                items.add(TitleItem.State(
                    id = "promo_codes_title",
                    title = title,
                    padding = DpRectPresets.presetRect018,
                    titleTextColor = ColorValue.Res(R.color.base_light4),
                    titleTextStyle = R.style.Bold_150B_BaseDark
                ))
            }

            // The container margin depends on whether promo items follow below it.
            if (!hasNoPromoCodes) {
                promoCodeStates?.let { states ->
                    items.add(
                        promoCodesMapper.createContainerState(
                            id = "promo_codes",
                            states = states,
                            scrollKeeper = viewModel.scrollKeeperFor("promo_codes_container"),
                            margin = if (hasPromoItems) DpRectPresets.presetRect055 else DpRectPresets.presetRect048,
                            outlineProvider = RoundOutlineProvider(RoundOutlineProvider.RoundMode.BOTTOM, paddingPx),
                        )
                    )
                }
            }

            if (hasPromoItems) {
                // This margin is used only when a single promo item is shown.
                val paddingOnFirst = if (hasNoPromoCodes) DpRectPresets.presetRect048 else DpRectPresets.presetRect019
                // Falls back to a catalog source with value 0 when no view origin is known.
                val viewFrom = goodsViewFrom ?: Analytics.GoodsViewFrom.CATALOG(0)
                // Each item is mapped to a pair, sorted by the pair's first integer, and then
                // reduced back to a state.
                items.addAll(validPromoItems.asSequence()
                    .map(ChatStateOrPromoMapper(1, productPagePromoMapper, viewFrom))
                    .sortedWith(PairFirstIntComparator())
                    .map(PromoStateExtractor())
                    .toMutableList().apply {
                    // Margins are fixed by position: a lone item gets paddingOnFirst, and in a
                    // longer list only the first and last items change.
                    when (size) {
                        // no op
                        0 -> Unit

                        // unique
                        1 -> getOrNull(0)?.let { first ->
                            first
                                .copy(margin = paddingOnFirst)
                                ?.let { newState ->
                                    set(0, newState)
                                }
                        }

                        else -> {
                            // The first item's margin depends on whether promo codes sit above it.
                            getOrNull(0)?.let { first ->
                                first
                                    .copy(margin = if (hasNoPromoCodes) DpRectPresets.presetRect055 else DpRectPresets.presetRect059)
                                    ?.let { newState ->
                                        set(0, newState)
                                    }
                            }

                            // In a two-item list, index 0 and lastIndex are different items, so
                            // both updates apply.
                            getOrNull(lastIndex)?.let { last ->
                                last
                                    .copy(margin = DpRectPresets.presetRect019)
                                    ?.let { newState ->
                                        set(lastIndex, newState)
                                    }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Lets the actions delegate decide the new selection, then reports a copy with that value
     * through the item's own onClick.
     */
    private fun onPromoCodeClick(promoCode: PromoCodeItem.PromoCodeItemState) {
        promoCodesDelegate.onPromoCodeSelect(isFromCatalog = false, promoCode.isSelected) { promoCodeSelected ->
            promoCode.onClick(promoCode.copy(isSelected = promoCodeSelected))
        }
    }

    private fun onPromoCodeTextClick(promoCodeId: String) {
        // If there is no provider or view model, neither the analytics event nor the FAQ screen is
        // triggered.
        productProvider?.viewModel?.run {
            analyticsEvent(Analytics.Event.FAQ(analyticsFrom()))
            openIdOnCategoryForFaq(promoCodeId)
        }
    }

    private fun onPromoItemListClick(promoItemTitle: String, promoItemId: String) {
        // The event name joins "product" and the item title. A title of "Sale" gives
        // "product_Sale".
        productProvider?.viewModel?.logEvent(AnalyticsEventPromoOpen(FROM_PRODUCT + "_" + promoItemTitle))
        // The promo list opens even when no provider is attached.
        openPromoListFragment(promoItemId)
    }

    companion object {
        /**
         * Converted once when the companion object is first used.
         */
        private val paddingPx = 16.dp.dpToPx

        private const val FROM_PRODUCT = "product"
    }
}
