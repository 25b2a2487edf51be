/*
 * Builds the product page block of brand, collection and category links, and opens the matching
 * goods list when a link is tapped. addBlock runs only when the goods has a brand. It orders the
 * links as brand, then collection, then the provider's breadcrumbs in reverse, and maps each link
 * through ProductPageBrandsMapper. Each link gets onBrandLinkClick as its click handler, which
 * turns the link type into a GoodsFilter for the Navigator.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageBrandsMapper
import ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.isZooFlavor
import ru.melvilor.dmbonus.zoo.R

class BrandLinksBlockDelegate(
    private val productPageBrandsMapper: ProductPageBrandsMapper,
    private val feature: FeatureFlags,
    private val nav: Navigator,
    private val buildConfigProvider: BuildConfigProvider
) : ProductBlocksDelegate() {

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // A goods without a brand adds nothing, not even the divider.
        goods.getGoodsBrand()?.let { brand ->
            val linkItems = listOfNotNull<Any>(brand, goods.getGoodsCollection())
                .plus(productProvider?.breadCrumbs.orEmpty().reversed())
            // Example: brand B, collection C and breadcrumbs [root, sub] give [B, C, sub, root]. B
            // maps as BRAND, C as COLLECTION, and sub and root as CATEGORY. Only root is last, so
            // it alone gets false as the mapper's last argument.
            val links = linkItems.mapIndexed { index, linkItem ->

                val isLastInList = index == linkItems.lastIndex

                when (linkItem) {
                    is Brand -> {
                        // A Brand entry is COLLECTION only when it is not the goods brand and a
                        // collection exists. With no collection, every Brand entry is BRAND.
                        val type = if (linkItem == brand || goods.getGoodsCollection() == null) {
                            BrandLinkTypeModel.BRAND
                        } else {
                            BrandLinkTypeModel.COLLECTION
                        }
                        productPageBrandsMapper.mapBrands(
                            linkItem,
                            type,
                            ::onBrandLinkClick,
                            !isLastInList
                        )
                    }
                    is Category -> {
                        productPageBrandsMapper.mapCategory(
                            linkItem,
                            BrandLinkTypeModel.CATEGORY,
                            ::onBrandLinkClick,
                            !isLastInList
                        )
                    }
                    else -> Unit
                }
            }.filterIsInstance<CategoryItem.State>()

            productProvider?.addDivider("brandLinkItemDivider", items)
            items.add(BrandsLinksBlockItem.State("brandLinks", links, TextStyleValue.Res(R.style.Bold_150B_BaseDark)))
        }
    }

    fun onBrandLinkClick(
        id: String,
        title: String?,
        alias: String?,
        linkType: BrandLinkTypeModel
    ) {
        // The provider may be absent. Then the origin falls back to CATALOG(0) and express is
        // false, because only an explicit true counts.
        val availableGoods = productProvider?.availableGoods
        when (linkType) {
            BrandLinkTypeModel.CATEGORY -> {
                // The alias fills both the positional alias argument and initialCategoryAlias.
                val params = GoodsFilter(
                    alias,
                    id,
                    initialCategoryAlias = alias
                )
                nav.openGoodsList(
                    filter = params,
                    from = productProvider?.viewFrom ?: Analytics.GoodsViewFrom.CATALOG(0),
                    express = productProvider?.getIsExpress() == true
                )
            }
            BrandLinkTypeModel.BRAND -> {
                val params = GoodsFilter(
                    initialBrandId = id,
                    initialShopType = if (isZooFlavor(buildConfigProvider) && availableGoods?.site == "zoozavr") {
                        ShopType.ZOOZAVR
                    } else {
                        ShopType.DETSKY_MIR
                    }
                )
                nav.openGoodsList(
                    filter = params,
                    from = productProvider?.viewFrom ?: Analytics.GoodsViewFrom.CATALOG(0),
                    viewType = Analytics.ProductViewFrom.Brands(0),
                    title = if(feature.isEnabled(FeatureFlag.Filter2)) title else null,
                    express = productProvider?.getIsExpress() == true
                )
            }
            BrandLinkTypeModel.COLLECTION -> {
                val params = GoodsFilter(
                    initialCollectionId = id,
                    initialCollectionName = title
                )
                nav.openGoodsList(
                    filter = params,
                    from = productProvider?.viewFrom ?: Analytics.GoodsViewFrom.CATALOG(0),
                    viewType = Analytics.ProductViewFrom.Collections(0),
                    title = if(feature.isEnabled(FeatureFlag.Filter2)) title else null,
                    express = productProvider?.getIsExpress() == true
                )
            }
            else -> {}
        }
    }
}
