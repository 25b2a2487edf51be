/*
 * Builds the product-page block of catalog promocodes and promo offers, and loads the data behind
 * it. loadData and loadPersonalPromoCodes fetch in delegateScope, store results in the promocodes
 * and promos fields, then call productProvider.updateView. addBlock reads those fields to append a
 * divider, a title, a horizontal promocode container and promo items to the recycler list. Feature
 * flags decide whether promos are loaded and shown and which price the promocode mapper receives.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.promo.PromoItemModel
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPagePromoMapper
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.delegate.fastLazyFalse
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class PromocodesAndPromosBlockDelegate(
    internal val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    internal val productCardInteractor: ProductCardInteractor,
    private val promoCodesDelegate: PromocodeActionsDelegate,
    private val promoCodesMapper: PromoCodeMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val productPagePromoMapper: ProductPagePromoMapper,
    private val resManager: ResourceManager,
    feature: FeatureFlags
) : ProductBlocksDelegate() {

    private companion object {
        private const val LOG_TAG = "PromoCodesAndPromos"
    }

    /**
     * Shared list read by addBlock; loadData replaces it only with a non-empty result, and
     * loadPersonalPromoCodes inserts matching personal promocodes at its front.
     */
    var promocodes: MutableList<CatalogPromocode> = mutableListOf()

    /**
     * Promos from the last load; stays empty unless the PromoProductPage flag is on when loadData
     * runs.
     */
    private var promos: List<PromoItemModel> = emptyList()

    /**
     * The sale price is used only when both personal-price flags are on and isPersonalPriceApplied
     * is exactly true, so a null flag on the goods falls back to price.price; either way the
     * result is null if the price object is missing.
     */
    private fun getPrice(goods: Goods): BigDecimal? {
        return if (isPersonalPricesAvailable() && isPersonalPricesSegment() && goods.isPersonalPriceApplied == true) {
            goods.prices?.sale
        } else {
            goods.price?.price
        }
    }

    private val personalPricesAvailableDelegate by fastLazyFalse { feature.isEnabled(FeatureFlag.PersonalPrices) }
    private fun isPersonalPricesAvailable(): Boolean = personalPricesAvailableDelegate
    private val personalPricesSegmentDelegate by fastLazyFalse { feature.isEnabled(FeatureFlag.PersonalPricesSegment) }
    private fun isPersonalPricesSegment(): Boolean = personalPricesSegmentDelegate
    /**
     * This flag gates both fetching promos in loadData and rendering them in addBlock.
     */
    private val promoInProductPageAvailableDelegate by fastLazyFalse { feature.isEnabled(FeatureFlag.PromoProductPage) }
    private fun isPromoInProductPageAvailable(): Boolean = promoInProductPageAvailableDelegate

    /**
     * Opens promocode details and tags the source as the product card for analytics.
     */
    internal fun onPromoCodeClick(state: PromoCodeItem.PromoCodeItemState) {
        promoCodesDelegate.openPromocodeInfo(state, Analytics.PromocodeSource.PRODUCT_CARD)
    }

    /**
     * Copies the code text through the promocode actions delegate.
     */
    internal fun onPromoCodeTextClick(promoCode: String, isPersonal: Boolean) {
        promoCodesDelegate.copyPromocode(promoCode)
    }

    /**
     * Category-less promocodes always go in; others need one category id shared with the product's
     * available goods, and break stops a second insert when several categories match. Each insert
     * goes to index 0, so [A, B] ends up as B, A in front of the existing items; with no
     * categories known only category-less ones are added.
     */
    private fun setPersonalPromocode(personalPromocodes: List<CatalogPromocode>) {
        for (promocode in personalPromocodes) {
            if (promocode.categoryIds.isEmpty()) {
                promocodes.add(0, promocode)
            } else {
                val ids = productProvider?.availableGoods?.categories?.map { category -> category.id } ?: emptyList()
                for (categoryId in ids) {
                    if (promocode.categoryIds.contains(categoryId)) {
                        promocodes.add(0, promocode)
                        break
                    }
                }
            }
        }
    }

    /**
     * Appends nothing at all when productProvider or its scrollKeeperProvider is null.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // A promo is shown only if shortTitle, title and endTime are all non-blank.
        val available = promos.filter { promo -> !(promo.shortTitle.isNullOrBlank() || promo.title.isNullOrBlank() || promo.endTime.isNullOrBlank()) }
        val hasPromocodes = promocodes.isNotEmpty()
        val hasPromos = isPromoInProductPageAvailable() && available.isNotEmpty()

        productProvider?.scrollKeeperProvider?.let { scrollKeeperProvider ->
            if (hasPromocodes || hasPromos) {
                productProvider?.let {
                    it.addDivider("promocodes_divider", items)
                }
            }
            // Picks one shared title: both kinds present gives the combined string, one kind gives
            // its own, neither gives null and no title item.
            val title = when {
                hasPromocodes && hasPromos -> R.string.catalog_promocodes_and_promos_title
                hasPromocodes -> R.string.catalog_promocodes_title
                hasPromos -> R.string.catalog_promos_title
                else -> null
            }?.let(resManager::getString)
            title?.let {
                items.add(
                    TitleItem.State(
                        id = "promo_codes_title",
                        title = it,
                        titleStyle = R.style.Bold_135B_Black,
                        dmMargins = Dimens2.titleMargins
                    )
                )
            }
            // Item width comes from the promocode count, and the bottom margin differs when promo
            // items follow below.
            if (hasPromocodes) {
                items.add(
                    RecyclerContainerItem.State(
                        id = "promo_codes",
                        scrollKeeper = scrollKeeperProvider.scrollKeeperFor("promo_codes_container"),
                        recyclerState = promoCodesMapper.mapPromoCodes(
                            promocodes = promocodes,
                            price = getPrice(goods)?.toDouble(),
                            bgRes = R.color.surface_secondary,
                            extraMargin = Dimens2.promoCodeItemMargins,
                            goods = goods,
                            widthType = PromoCodeMapper.getItemWidth(promocodes.size),
                            widthValue = ViewDimension.MatchParent,
                            null,
                            onPromoCodeClicked = ::onPromoCodeClick,
                            onPromoCodeTextClicked = ::onPromoCodeTextClick
                        ),
                        dmMargin = if (hasPromos) Dimens2.containerWithPromosMargins else Dimens2.containerMargins,
                        backgroundColor = ColorValue.Res(R.color.baselight5),
                        recyclerItemDecorations = listOf(PromoCodeMapper.SpacingItemDecoration())
                    )
                )
            }
            if (hasPromos) {
                // The first argument is true when no promocode container sits above the promos;
                // viewFrom defaults to CATALOG(0) when the provider gives none.
                items.addAll(productPagePromoMapper.getPromosList(!hasPromocodes, available, productProvider?.viewFrom ?: Analytics.GoodsViewFrom.CATALOG(0)))
            }
        }
    }

    /**
     * A null product code makes this a no-op, keeping whatever was loaded before.
     */
    fun loadData(productCode: String?) {
        if (productCode == null) return
        delegateScope.launch {
            val result = runCatching {
                // Promo loading is skipped entirely when the flag is off, leaving the first pair
                // element null.
                val promosDeferred = if (isPromoInProductPageAvailable()) {
                    coroutineScope {
                        async(Dispatchers.IO) { productCardInteractor.loadProductPromos(productCode) }
                    }
                } else null
                val promocodesDeferred = coroutineScope {
                    async(Dispatchers.IO) { catalogPromocodesInteractor.getPromoCodes(productCode) }
                }
                // Any exception from either request fails the whole runCatching, so neither field
                // is updated.
                promosDeferred?.await() to promocodesDeferred.await()
            }
            // Failures are passed on without a user message and with logout set to true.
            result.onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), showMessage = false, logout = true)
            }
            if (result.isSuccess) {
                val (loadedPromos, loadedPromocodes) = result.getOrThrow()
                loadedPromos?.toMutableList()?.let { promos = it }
                // An empty promocode response keeps the current list instead of clearing it.
                loadedPromocodes.takeIf { it.isNotEmpty() }?.toMutableList()?.let { promocodes = it }
                productProvider?.updateView()
            }
            result.onFailure { ErrorLogger.ErrorCode.LOAD_PROMOS_ERROR }
        }
    }

    /**
     * Adds personal promocodes to the list and refreshes the view on success; it has no
     * product-code guard, and failures take the same handler path as loadData.
     */
    fun loadPersonalPromoCodes() {
        delegateScope.launch {
            val result = runCatching { catalogPromocodesInteractor.getPersonalPromocodes() }
            result.onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), showMessage = false, logout = true)
            }
            if (result.isSuccess) {
                setPersonalPromocode(result.getOrThrow())
                productProvider?.updateView()
            }
        }
    }
}
