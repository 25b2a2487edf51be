package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoritesCategoriesDelegate2
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPagePriceMapper
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The price block of the product page: the personal, deep discount or regular price (box or piece,
 * as the boxes block selects), the personal price hint sheet and the clicks on promocode, bonus and
 * deep discount.
 */
class PriceBlockDelegate(
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val productPagePriceMapper: ProductPagePriceMapper,
    private val favoritesCategoriesDelegate: FavoritesCategoriesDelegate2,
    private val cumulativeDiscountBlockDelegate: CumulativeDiscountBlockDelegate,
    private val clipboardManager: ClipboardHelper,
    private val promoAnalytics: PromoReporter,
    private val analytics: Analytics,
    private val resManager: ResourceManager,
    private val nav: Navigator,
    private val feature: FeatureFlags,
) : ProductBlocksDelegate() {

    private val isBoxPriceEnabled by lazyValue { feature.isEnabled(FeatureFlag.PriceBoxFeature) }
    private val isFavoritesCategoriesEnabled by lazyValue { feature.isEnabled(FeatureFlag.FavoritesCategoriesFeature) }

    private val _personalPriceHintShow = MutableStateFlow(false)
    val personalPriceHintShow: StateFlow<Boolean> = _personalPriceHintShow.asStateFlow()

    // Deep discount category and the end of its timer, both from the deep discount state.
    private var categoryId: String? = null
    private var deepDiscountTimerEnd: String? = null
    private var deepDiscountJob: Job? = null
    private var favoritesJob: Job? = null

    override fun addProvider(productProvider: ProductBlocksDelegateProvider) {
        super.addProvider(productProvider)
        initDelegates(cumulativeDiscountBlockDelegate)
    }

    /**
     * The box price is shown while the box is selected in the boxes block; otherwise the piece
     * price, which may be a deep discount one.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val cumulativeDiscount = cumulativeDiscountBlockDelegate.getUserDiscountOrNull()
        val label = if (isFavoritesCategoriesEnabled) favoritesCategoriesDelegate.labelState.value else null
        val bonus = personalBonus(goods.bonus)
        if (isBoxPriceEnabled && goods.realVariants.box != null && productProvider?.isSelectedBoxState == true) {
            productPagePriceMapper.addPriceBoxPieceBlock(
                goods = goods,
                items = items,
                cumulativeDiscount = cumulativeDiscount,
                bonus = bonus,
                favoriteCategoryState = label,
                onClickHint = ::onClickHint,
                onClickPromocode = ::onPricePromoCodeClick,
                onClickBonus = ::onClickBonus,
            )
        } else {
            productPagePriceMapper.addPriceOnePieceBlock(
                goods = goods,
                items = items,
                cumulativeDiscount = cumulativeDiscount,
                deepDiscountTimerEnd = deepDiscountTimerEnd,
                bonus = bonus,
                favoriteCategoryState = label,
                onClickHint = ::onClickHint,
                onClickDeepDiscount = ::onClickDeepDiscount,
                onClickPromocode = ::onPricePromoCodeClick,
                onClickBonus = ::onClickBonus,
            )
        }
    }

    /**
     * Follows the deep discount state: the repository keeps the end of the timer in `state` and
     * the category that the promo link names in `errors`; each change rebuilds the page.
     */
    fun loadDeepDiscountStrings() {
        deepDiscountJob?.cancel()
        deepDiscountJob = delegateScope.launch {
            val repository = deepDiscountInteractor.deepDiscountRepository
            launch {
                repository.errors.collect {
                    categoryId = (it as? String)?.takeIf(String::isNotEmpty)
                    productProvider?.updateView()
                }
            }
            repository.state.collect {
                deepDiscountTimerEnd = (it as? String)?.takeIf(String::isNotEmpty)
                productProvider?.updateView()
            }
        }
    }

    /**
     * Loads the user's favourite categories for the goods, so the price shows their label and
     * bonus; the page is rebuilt when they arrive.
     */
    fun loadFavoritesCategories(goods: Goods?) {
        if (!isFavoritesCategoriesEnabled || goods == null) return
        favoritesJob?.cancel()
        favoritesJob = delegateScope.launch {
            favoritesCategoriesDelegate.loadLabel(goods)
            productProvider?.updateView()
        }
    }

    fun hidePersonalPriceHint() {
        _personalPriceHintShow.value = false
    }

    fun onPricePromoCodeClick(promocode: String?) {
        promocode ?: return
        clipboardManager.copyToClipboard(promocode, null)
        nav.showSuccess(resManager.getString(R.string.product_promocode_copied))
    }

    private fun personalBonus(fallbackBonus: Double): Double =
        if (isFavoritesCategoriesEnabled) {
            favoritesCategoriesDelegate.personalProposalState.value?.products?.firstOrNull()?.bonus ?: fallbackBonus
        } else {
            fallbackBonus
        }

    private fun onClickHint() {
        _personalPriceHintShow.value = true
    }

    private fun onClickBonus() {
        favoritesCategoriesDelegate.openFavoritesCategories()
    }

    /**
     * Reports the promo click when the deep discount category is known, then opens the deep
     * discount goods of that category.
     */
    private fun onClickDeepDiscount() {
        val deepDiscountCategoryId = categoryId
        if (deepDiscountCategoryId != null) {
            promoAnalytics.onPromoClicked(deepDiscountCategoryId)
        }
        nav.openCatalogGoodsList(
            GoodsFilter(
                categoryId = deepDiscountCategoryId,
                isDeepDiscount = true
            ),
            null,
            Analytics.DeepLinkSource.PRODUCT
        )
    }

    override fun onCleared() {
        favoritesJob?.cancel()
        deepDiscountJob?.cancel()
        super.onCleared()
    }
}
