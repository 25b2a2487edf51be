/*
 * Builds the ProductDelegateModel that product views work with, from one of two sources. map,
 * which fromGoods simply calls, reads a catalogue Goods: its own quantity limits, prices, size and
 * box variants, size table and labels. fromCartProduct reads a cart entry instead. There the
 * prices and quantity limits come from the entry, the product is a single id with no variants, and
 * several flags are fixed. The only state held is the last-applied promo code store, and only map
 * consults it, when the goods carry no applied code.
 */
package ru.melvilor.dmbonus.productdelegate.mappers

import ru.melvilor.dmbonus.data.product.ProductBoxMapper
import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.model.cart.AllVariantsModel
import ru.melvilor.dmbonus.model.cart.DefaultVariantsModel
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.cart.ProductDelegateProductInfoModel
import ru.melvilor.dmbonus.model.cart.ProductModelBoxVariantsModel
import ru.melvilor.dmbonus.model.cart.ProductModelDelegateAllVariantModel
import ru.melvilor.dmbonus.model.cart.SizeVariantModel
import ru.melvilor.dmbonus.model.cart.SizeVariantsModel
import ru.melvilor.dmbonus.model.cart.VariantSizesModel
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import java.math.BigDecimal

/**
 * The store is asked on each map call that needs a coupon fallback; nothing from it is cached
 * here.
 */
class ProductDelegateParamsMapperImpl(
    private val basketPromoInteractor: LastAppliedPromoCodeStore,
) : ProductDelegateParamsMapper {

    /**
     * Adds nothing to map; it is a second entry point of the interface with the same result.
     */
    override fun fromGoods(goods: Goods): ProductDelegateModel = map(goods)

    /**
     * Prices fall back to the sale price; the variants come from the goods' real variants
     * (sizes, boxes), which Goods.fillAfter computes.
     */
    override fun map(item: Goods): ProductDelegateModel {
        // One lookup of the size group feeds three fields below: all sizes, the available subset
        // and the set of their ids, each variant turned into a SizeVariantModel by sizeVariant.
        val sizes = item.realVariants.get(RealVariants.Type.SIZE)
        // Read once because it is both the reported priceWithDiscount and the amount subtracted in
        // discountTotal.
        val priceWithDiscount = item.getGoodsPriceWithDiscount()
        // discountTotal is oldPrice minus priceWithDiscount, clamped at zero: 500 and 350 give
        // 150, 300 and 350 give 0, and a missing oldPrice also gives 0.
        val oldPrice = item.oldPrice?.price
        // Several fields choose between sources. Categories prefer categoriesIds, else the
        // non-null ids of categories, else an empty list. isFromMarketplace is true exactly when
        // vendorId is non-empty. brandId prefers the goods' brandId over its brand object's id.
        // The thumbnail is taken from the first picture only. The coupon prefers the goods'
        // appliedPromoCode and only then asks the store. impressionContentId is always null here.
        return ProductDelegateModel(
            productId = item.id,
            parentId = item.parentId,
            productIds = item.goodIds,
            quantity = item.quantity,
            realMaxQuantity = item.getRealMaxQuantity(),
            realMinQuantity = item.getRealMinQuantity(),
            isPromo = item.promo,
            code = item.code.orEmpty(),
            skuId = item.skuId.orEmpty(),
            vendorId = item.vendorId.orEmpty(),
            postponed = item.postponed == true,
            availableAny = item.availableAny,
            requestedQuantity = item.requestedQuantity,
            firstRealVariantSapIdBySize = item.getFirstRealVariantSapIdBy(RealVariants.Type.SIZE),
            sapId = item.getSapId(),
            categories = item.categoriesIds ?: item.categories?.mapNotNull { it.id }.orEmpty(),
            deepDiscountAvailable = item.deepDiscountAvailable(),
            isPersonalPriceApplied = item.isPersonalPriceApplied == true,
            currency = item.getGoodsCurrency(),
            priceWithDiscount = priceWithDiscount,
            price = item.getGoodsPrice(),
            oldPrice = oldPrice,
            discountTotal = oldPrice?.subtract(priceWithDiscount)?.max(BigDecimal.ZERO) ?: BigDecimal.ZERO,
            deepDiscountPrice = item.deepDiscountPrice?.price,
            isFromMarketplace = !item.vendorId.isNullOrEmpty(),
            isGlobalAvailable = item.isGlobalAvailable,
            availableOnline = item.availableOnline,
            availableOffline = item.availableOffline,
            variants = ProductModelDelegateAllVariantModel(
                sizeVariants = SizeVariantsModel(
                    allSizeVariants = sizes.variants.map(::sizeVariant),
                    availableSizeVariants = sizes.availableVariants.map(::sizeVariant),
                    sizesIdsSet = sizes.variantsIdsSet,
                    linearSizeTitle = item.sizeTitle,
                ),
                boxVariants = ProductModelBoxVariantsModel(item.realVariants.boxes.map(ProductBoxMapper::toProductModelBox)),
                defaultVariants = DefaultVariantsModel(item.goodIds),
                allVariants = item.variants.orEmpty().map { AllVariantsModel(it.title, it.type) },
            ),
            info = ProductDelegateProductInfoModel(
                name = item.getGoodsName(),
                rating = item.getGoodsRating(),
                reviewCount = item.getGoodsReviewCount(),
                labels = item.getGoodLabels(),
                promoActionNames = item.getGoodPromoActions(),
                itemListName = item.customItemListName,
                brand = item.getGoodsBrandName(),
                brandId = item.brandId ?: item.getGoodsBrand()?.id,
                categoriesIds = item.categoriesIds,
                thumbnail = item.pictures?.firstOrNull()?.thumbnail,
                perishable = item.perishable,
                perishableOnlyOffline = item.perishableOnlyOffline,
            ),
            sizetable = item.sizetable.orEmpty().map {
                // Missing size-table fields become empty strings and a missing linear size becomes
                // 0f, so a partly empty row is still kept.
                VariantSizesModel(it.variantId.orEmpty(), it.size.orEmpty(), it.sizeLinear ?: 0f, it.sizeManufacturer.orEmpty())
            },
            labels = item.labels.orEmpty().map { it.name.orEmpty() to it.title.orEmpty() },
            sings = item.signs,
            coupon = item.appliedPromoCode ?: lastAppliedPromoCode(),
            isRecommendation = item.isRecommendation,
            impressionContentId = null,
        )
    }

    /** A cart entry: one product in the quantity the cart holds, at the cart's prices. */
    override fun fromCartProduct(entry: CartEntriesModel): ProductDelegateModel {
        // product may be null; then each product-derived field falls back to an empty string,
        // null, zero or false, and the model is still built.
        val product = entry.product
        // This one id is both the only member of productIds and the default variant; with no
        // product it is made of two empty strings.
        val id = ProductUniqueId(product?.id.orEmpty(), product?.skuId.orEmpty())
        // The cart's total serves as both price and priceWithDiscount, so the two are always equal
        // here; with no prices both are zero.
        val total = entry.prices?.total ?: BigDecimal.ZERO
        // cross becomes oldPrice, but discountTotal is the entry's own discount rather than being
        // derived from cross and total as map does.
        val cross = entry.prices?.cross
        // Unlike map, isPromo and deepDiscountAvailable are fixed false, and requestedQuantity
        // repeats quantity. sapId reuses the product code, and availableAny, isGlobalAvailable and
        // availableOnline all come from isOutOfStock. Currency falls back to "RUB", and the info
        // labels are the label names joined by commas. An empty voucher code gives a null coupon
        // with no store lookup.
        return ProductDelegateModel(
            productId = product?.id.orEmpty(),
            parentId = product?.parentId,
            productIds = setOf(id),
            quantity = entry.quantity,
            realMaxQuantity = entry.maxQuantityInOrder,
            realMinQuantity = entry.minQuantityInOrder,
            isPromo = false,
            code = product?.code.orEmpty(),
            skuId = product?.skuId.orEmpty(),
            vendorId = product?.vendorId.orEmpty(),
            postponed = entry.postponed,
            availableAny = !entry.isOutOfStock,
            requestedQuantity = entry.quantity,
            sapId = product?.code.orEmpty(),
            categories = product?.categoryIds.orEmpty(),
            deepDiscountAvailable = false,
            isPersonalPriceApplied = entry.prices?.isPersonalPriceApplied == true,
            currency = product?.info?.currency?.code ?: "RUB",
            priceWithDiscount = total,
            price = total,
            oldPrice = cross,
            discountTotal = entry.prices?.discount ?: BigDecimal.ZERO,
            deepDiscountPrice = null,
            isFromMarketplace = entry.isFromMarketplace,
            isGlobalAvailable = !entry.isOutOfStock,
            availableOnline = !entry.isOutOfStock,
            availableOffline = entry.availableOffline,
            variants = ProductModelDelegateAllVariantModel(
                sizeVariants = SizeVariantsModel(emptyList(), emptyList(), emptySet()),
                boxVariants = ProductModelBoxVariantsModel(emptyList()),
                defaultVariants = DefaultVariantsModel(setOf(id)),
                allVariants = emptyList(),
            ),
            info = ProductDelegateProductInfoModel(
                name = product?.name.orEmpty(),
                rating = product?.rating?.toFloat() ?: 0f,
                reviewCount = product?.reviews ?: 0,
                labels = entry.labels.joinToString(",") { it.name },
                promoActionNames = "",
                itemListName = product?.primaryCategoryName,
                brand = product?.brand?.name.orEmpty(),
                brandId = product?.brand?.id,
                categoriesIds = product?.categoryIds,
                thumbnail = product?.image?.thumbnail,
                perishable = false,
                perishableOnlyOffline = false,
            ),
            sizetable = emptyList(),
            labels = entry.labels.map { it.name to it.title },
            sings = entry.signs,
            coupon = entry.appliedVoucherCode.ifEmpty { null },
            isRecommendation = false,
            impressionContentId = null,
        )
    }

    /**
     * Turns one size-variant Goods into its compact model; a null skuId becomes an empty string in
     * the unique id.
     */
    private fun sizeVariant(goods: Goods) = SizeVariantModel(
        productId = ProductUniqueId(goods.id, goods.skuId.orEmpty()),
        code = goods.code.orEmpty(),
        title = goods.title,
        availableAny = goods.availableAny,
    )

    /**
     * An empty stored code becomes null, so the coupon is null rather than an empty string when
     * nothing was applied.
     */
    private fun lastAppliedPromoCode(): String? =
        basketPromoInteractor.getLastAppliedPromoCode().code.ifEmpty { null }
}
