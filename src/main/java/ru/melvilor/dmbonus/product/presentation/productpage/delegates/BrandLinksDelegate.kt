package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel.BRAND
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel.CATEGORY
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel.COLLECTION
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.BrandCategoryItemMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.BreadcrumbCategoryItemMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductTypeTitleMapper
import ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.isZooBuild

/**
 * Builds the brand, collection and category link block for the product page and sends taps on its
 * links to the catalog.
 */
class BrandLinksDelegate(
    private val productPageBrandsMapper: ProductTypeTitleMapper,
    private val feature: FeatureFlagManager,
    private val navCatalog: CatalogNavigator,
    private val buildConfigProvider: BuildConfigProvider
) : ProductProviderDelegate() {

    /**
     * Set from outside before addBrandLinks runs. When it is null, the block holds only the brand
     * and the collection.
     */
    var breadcrumbs: List<BreadcrumbsModel>? = null

    /**
     * Adds nothing when the goods have no brand. Links are ordered as brand, then collection, then
     * breadcrumbs.
     */
    fun addBrandLinks(goods: Goods, items: MutableList<RecyclerItem>) {
        goods.goodsBrand?.let { brand ->
            val links = mutableListOf<Any>()
            links.add(brand)
            goods.goodsCollection?.let {
                links.add(it)
            }
            // The breadcrumbs are added in reverse, so the last breadcrumb comes right after the
            // collection.
            breadcrumbs?.reversed()?.let { links.addAll(it) }
            // Only the last link has disabled = true, and isInactive is its negation. With a
            // brand, a collection and two breadcrumbs (indices 0 to 3), only index 3 is not
            // inactive.
            links
                .mapIndexed { index, data ->
                    val disabled = index == links.size - 1
                    // An entry of any other type maps to Unit, and filterIsInstance below drops
                    // it.
                    when (data) {
                        is Brand -> {
                            // The collection is also a Brand here. Only an entry equal to the
                            // product's own brand is labelled BRAND. This includes a collection
                            // equal to that brand.
                            val type = if (data == brand || goods.goodsCollection == null) BRAND else COLLECTION
                            // The image first tries the webp URL of the selected source of the
                            // first picture, then that picture's web URL. If both are missing
                            // there is no image.
                            CategoryItem.State(
                                id = "brandLinkItemBrand_${data.id}",
                                text = TextValueState(text = data.title ?: ""),
                                caption = TextValueState(text = productPageBrandsMapper.getTypeTitle(type)),
                                image = SourceSelector.selectSource(data.pictures?.firstOrNull()?.image)?.webp?.let { url ->
                                    ImageState(
                                        image = ImageValue.Url(url),
                                        size = RE_40_40
                                    )
                                } ?: data.pictures?.firstOrNull()?.web?.let { url ->
                                    ImageState(
                                        image = ImageValue.Url(url),
                                        size = RE_40_40
                                    )
                                },
                                suffix = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                                isInactive = !disabled,
                                mapper = BrandCategoryItemMapper(
                                    linkClick = this::onBrandLinkClick,
                                    brand = data,
                                    type = type
                                )
                            )
                        }
                        is BreadcrumbsModel -> {
                            // Breadcrumb entries are always labelled CATEGORY.
                            val type = CATEGORY
                            CategoryItem.State(
                                id = "brandLinkItemBrand_${data.id}",
                                text = TextValueState(text = data.name),
                                caption = TextValueState(text = productPageBrandsMapper.getTypeTitle(type)),
                                image = data.pictureUrl?.let { url ->
                                    ImageState(
                                        image = ImageValue.Url(url),
                                        size = RE_40_40
                                    )
                                },
                                suffix = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                                isInactive = !disabled,
                                mapper = BreadcrumbCategoryItemMapper(
                                    linkClick = this::onBrandLinkClick,
                                    breadcrumb = data,
                                    type = type
                                )
                            )
                        }
                        else -> {}
                    }
                }.filterIsInstance<CategoryItem.State>().also { categories ->
                    items.add(
                        BrandsLinksBlockItem.State(
                            id = "brandLinks",
                            data = categories,
                            dataStyleValue = TextStyleValue.Res(style = ru.melvilor.dmbonus.zoo.R.style.Bold_150B_BaseDark)
                        )
                    )
                }
        }
    }

    /**
     * id is the catalog key. linkedID is the title for brands and collections, and categoryID is
     * the title for categories. When the product or its view-from is null, viewFrom falls back to
     * CATALOG(0).
     */
    fun onBrandLinkClick(id: String, linkedID: String?, categoryID: String?, linkType: BrandLinkTypeModel) {
        val goods = product?.getGoods()
        when (linkType) {
            COLLECTION -> navCatalog.openCatalog(
                filter = GoodsFilter(
                    collection = id,
                    collectionTitle = linkedID
                ),
                title = linkedID,
                viewFrom = product?.getGoodsViewFrom() ?: Analytics.GoodsViewFrom.CATALOG(0),
                productViewFrom = Analytics.ProductViewFrom.Collections(0)
            )
            // ZOOZAVR applies only in a zoo build when the goods site is "zoozavr". In every other
            // case, including null goods, DETSKY_MIR is used.
            BRAND -> navCatalog.openCatalog(
                filter = GoodsFilter(
                    brandId = id,
                    shopType = if (buildConfigProvider.isZooBuild && goods?.site == "zoozavr") ShopType.ZOOZAVR else ShopType.DETSKY_MIR
                ),
                title = linkedID,
                viewFrom = product?.getGoodsViewFrom() ?: Analytics.GoodsViewFrom.CATALOG(0),
                productViewFrom = Analytics.ProductViewFrom.Brands(0)
            )
            // Unlike the other branches, this one passes no productViewFrom, and its title comes
            // from categoryID.
            CATEGORY -> navCatalog.openCatalog(
                filter = GoodsFilter(
                    title = categoryID,
                    category = id,
                    categoryTitle = categoryID
                ),
                viewFrom = product?.getGoodsViewFrom() ?: Analytics.GoodsViewFrom.CATALOG(0)
            )
        }
    }

}
