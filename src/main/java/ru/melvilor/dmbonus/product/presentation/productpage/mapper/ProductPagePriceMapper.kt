package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductBoxPiecePersonalPriceMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductBoxPiecePriceMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePieceDeepDiscountPriceMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePiecePersonalPriceMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePiecePriceMapper
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

/**
 * Appends exactly one price or status row for a product to the list. Each branch below excludes
 * the later ones.
 */
class ProductPagePriceMapper(
    feature: FeatureFlags,
    private val productBoxPiecePriceMapper: ProductBoxPiecePriceMapper,
    private val productOnePiecePriceMapper: ProductOnePiecePriceMapper,
    private val productBoxPiecePersonalPriceMapper: ProductBoxPiecePersonalPriceMapper,
    private val productOnePiecePersonalPriceMapper: ProductOnePiecePersonalPriceMapper,
    private val productOnePieceDeepDiscountPriceMapper: ProductOnePieceDeepDiscountPriceMapper,
    private val resManager: ResourceManager,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val authStateInteractor: AuthStateInteractor,
) {

    /**
     * The flag is read once, on first use, and kept for the rest of this mapper's life. Later flag
     * changes are not seen here.
     */
    private val isPersonalPricesAvailable: Boolean by LazyDelegates.createLazy {
        feature.isEnabled(FeatureFlag.PersonalPrices)
    }

    /**
     * All candidate states are built by the caller before this runs. Only one is added, and the
     * order of the when branches sets the priority.
     */
    private fun addBlockPrice(
        goods: Goods,
        items: MutableList<RecyclerItem>,
        productPersonalPrice: ProductPersonalPriceItem.State,
        productDeepDiscountPrice: DeepDiscountPrice.State? = null,
        productPrice: PriceItem.State,
    ) {
        // The basket status is fetched up front because the deep-discount check needs it. Both
        // calls run even when an earlier branch wins.
        val basketState = getBasketStatusInteractor.fromGoods(goods)
        val isDeepDiscount = deepDiscountInteractor.isDeepDiscountAvailable(goods, stateBasket = basketState)
        when {
            // Out of stock takes priority over everything, including perishable and personal-price
            // goods.
            !goods.availableAny -> {
                items.add(mapToOutOfStockItem())
            }
            goods.perishableOnlyOffline -> {
                items.add(mapToPerishableOnlyOfflineItem())
            }
            // All three must hold: the flag is on, isPersonalPriceApplied is exactly true (null
            // counts as not applied), and the user is authorized.
            isPersonalPricesAvailable && goods.isPersonalPriceApplied == true && authStateInteractor.authState.isAuthorized -> {
                items.add(productPersonalPrice)
            }
            // The deep-discount row needs both a supplied state and a positive check. Box-piece
            // goods never supply one, so they fall through to the regular price.
            productDeepDiscountPrice != null && isDeepDiscount -> {
                items.add(productDeepDiscountPrice)
            }
            else -> {
                items.add(productPrice)
            }
        }
    }

    private fun mapToOutOfStockItem(): TitleItem.State {
        return TitleItem.State(
            id = "not_available_title",
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.goods_item_zero_count),
            titleStyle = ru.melvilor.dmbonus.ui.R.style.SimpleText18GrayBold,
            padding = DpRect(16.dp, 12, 16.dp, 0),
        )
    }

    private fun mapToPerishableOnlyOfflineItem(): TitleItem.State {
        return TitleItem.State(
            id = "perishable_only_offline_title",
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.only_in_retail_stores),
            rightIcon = R.drawable.ic_shop_unavailable,
            titleStyle = ru.melvilor.dmbonus.ui.R.style.SimpleText18GrayBold,
            padding = DpRect(16.dp, 12, 16.dp, 0),
        )
    }

    /**
     * Box-piece variant. There is no deep-discount state, so the choice is only between the
     * personal price and the regular price.
     */
    fun addPriceBoxPieceBlock(
        goods: Goods,
        items: MutableList<RecyclerItem>,
        cumulativeDiscount: CharSequence?,
        bonus: Double,
        favoriteCategoryState: LabelItem.State?,
        onClickHint: () -> Unit,
        onClickPromocode: (String) -> Unit,
        onClickBonus: (() -> Unit)?,
    ) {
        // productDeepDiscountPrice is left at its null default, so the deep-discount branch cannot
        // match here.
        addBlockPrice(
            goods = goods,
            items = items,
            productPersonalPrice = productBoxPiecePersonalPriceMapper.invoke(
                goods = goods,
                bonus = bonus,
                cumulativeDiscount = cumulativeDiscount,
                favoriteCategoryState = favoriteCategoryState,
                onClickHint = onClickHint,
                onClickPromocode = onClickPromocode,
                onClickBonus = onClickBonus,
            ),
            productPrice = productBoxPiecePriceMapper.invoke(
                goods = goods,
                bonus = bonus,
                cumulativeDiscount = cumulativeDiscount,
                favoriteCategoryState = favoriteCategoryState,
                onClickPromocode = onClickPromocode,
                onClickBonus = onClickBonus,
            ),
        )
    }

    /**
     * One-piece variant with three candidates: personal, deep-discount and regular price. All
     * three mappers are called every time, even when the goods are out of stock.
     */
    fun addPriceOnePieceBlock(
        goods: Goods,
        items: MutableList<RecyclerItem>,
        cumulativeDiscount: CharSequence?,
        deepDiscountTimerEnd: String?,
        bonus: Double,
        favoriteCategoryState: LabelItem.State?,
        onClickHint: () -> Unit,
        onClickDeepDiscount: () -> Unit,
        onClickPromocode: (String) -> Unit,
        onClickBonus: (() -> Unit)?,
    ) {
        addBlockPrice(
            goods = goods,
            items = items,
            productPersonalPrice = productOnePiecePersonalPriceMapper.invoke(
                goods = goods,
                bonus = bonus,
                cumulativeDiscount = cumulativeDiscount,
                favoriteCategoryState = favoriteCategoryState,
                onClickHint = onClickHint,
                onClickPromocode = onClickPromocode,
                onClickBonus = onClickBonus,
            ),
            productDeepDiscountPrice = productOnePieceDeepDiscountPriceMapper.invoke(
                goods = goods,
                bonus = bonus,
                cumulativeDiscount = cumulativeDiscount,
                deepDiscountTimerEnd = deepDiscountTimerEnd,
                favoriteCategoryState = favoriteCategoryState,
                onClickDeepDiscount = onClickDeepDiscount,
                onClickPromocode = onClickPromocode,
                onClickBonus = onClickBonus,
            ),
            productPrice = productOnePiecePriceMapper.invoke(
                goods = goods,
                bonus = bonus,
                cumulativeDiscount = cumulativeDiscount,
                favoriteCategoryState = favoriteCategoryState,
                onClickPromocode = onClickPromocode,
                onClickBonus = onClickBonus,
            ),
        )
    }

}
