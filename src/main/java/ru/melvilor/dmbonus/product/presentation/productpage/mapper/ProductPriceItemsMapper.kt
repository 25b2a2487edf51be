/*
 * Picks the single price block, or the reason no price is shown, that goes into the product page
 * list for one goods item. The caller builds the personal-price, deep-discount and regular price
 * states in advance. addPriceItems computes the basket status and asks the deep-discount
 * interactor whether that discount applies. It then appends exactly one item by a fixed priority:
 * out-of-stock title, offline-only title, personal price, deep discount and finally the regular
 * price. The personal-price feature flag is held as a Lazy built from PersonalPricesFlagProvider
 * and read through its value on each call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.DeepDiscountMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.PersonalPricePromocodeMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPriceBasketMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPriceMapperFactory
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductPromocodeMapper
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class ProductPriceItemsMapper(
    feature: FeatureFlagManager,
    private val productBoxPiecePriceMapper: ProductPriceBasketMapper,
    private val productOnePiecePriceMapper: ProductPriceMapperFactory,
    private val productBoxPiecePersonalPriceMapper: ProductPromocodeMapper,
    private val productOnePiecePersonalPriceMapper: PersonalPricePromocodeMapper,
    private val productOnePieceDeepDiscountPriceMapper: DeepDiscountMapper,
    private val resManager: ResourceProvider,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
) {
    /**
     * Wrapped in a Lazy so the flag provider is read through value inside the priority check
     * rather than at construction.
     */
    private val personalPriceFeatureFlag: Lazy<Boolean> =
        LazyDelegates.createLazy(PersonalPricesFlagProvider(feature))

    /**
     * Mutates the caller's list in place and returns nothing, so the price block lands after
     * whatever the caller added before. Each path adds exactly one element.
     */
    fun addPriceItems(
        goods: Goods,
        list: MutableList<RecyclerItem>,
        personalPriceState: ProductPersonalPriceItem.State,
        deepDiscountState: DeepDiscountPrice.State?,
        priceState: PriceItem.State,
    ) {
        // The basket status is derived here only to feed the deep-discount availability check
        // below.
        val goodItemBasketStatus = getBasketStatusInteractor.fromGoods(goods)

        // Evaluated before any branching, so this call runs even when the goods are unavailable or
        // a personal price wins.
        val deepDiscountAvailable = deepDiscountInteractor.isDeepDiscountAvailable(
            goods = goods,
            goodItemBasketStatus = goodItemBasketStatus,
        )

        // Out of stock overrides every other case: only the grey zero-count title is added, and
        // none of the three passed states appear.
        if (!goods.availableAny) {
            list.add(
                TitleItem.State(
                    id = "not_available_title",
                    title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.goods_item_zero_count),
                    paddings = DpRect(left = 16.dp, top = 12.dp, right = 16.dp, bottom = 0.dp),
                    style = R.style.SimpleText18GrayBold,
                )
            )
        } else {
            // Perishable goods sold only in retail stores get a title with a shop-unavailable icon
            // instead of any price.
            if (goods.perishableOnlyOffline) {
                list.add(
                    TitleItem.State(
                        id = "perishable_only_offline_title",
                        title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.only_in_retail_stores),
                        paddings = DpRect(left = 16.dp, top = 12.dp, right = 16.dp, bottom = 0.dp),
                        icon = R.drawable.ic_shop_unavailable,
                        style = R.style.SimpleText18GrayBold,
                    )
                )
            } else {
                // All three conditions must hold, and they are checked left to right, so
                // authorization is queried only when the flag is on and isPersonalPriceApplied is
                // exactly true (null counts as false). For example, an unauthorized user with an
                // applied personal price falls through to the deep-discount or regular branch.
                if (personalPriceFeatureFlag.value && goods.isPersonalPriceApplied == true && isAuthorizedUseCase.execute()) {
                    // Персональная цена
                    list.add(personalPriceState)
                } else {
                    // A deep discount needs both a supplied state and the interactor's approval. A
                    // null state or an unavailable discount falls back to the regular price.
                    if (deepDiscountState != null && deepDiscountAvailable) {
                        // Глубокая скидка
                        list.add(
                            deepDiscountState,
                        )
                    } else {
                        list.add(priceState)
                    }
                }
            }
        }
    }
}
