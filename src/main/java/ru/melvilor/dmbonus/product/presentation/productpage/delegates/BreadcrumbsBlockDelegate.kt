/*
 * Builds the product page's breadcrumbs block as one recycler container of labels, and only when
 * the ProductPage22AB flag is on. The breadcrumbs list, assigned from outside, decides the
 * content. While it is null or empty the block shows shimmer placeholders. Regular builds show one
 * label per breadcrumb in reverse order, and zoo builds show up to three brand and category
 * labels. Label clicks open a deep link tagged with the page's view source, or for brand labels go
 * to the brand-links delegate; zoo labels also report to the breadcrumb analytics reporter.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import android.net.Uri
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductBreadcrumbTrackable
import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.product.domain.model.ProductLinkType
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.LabelStateFactory
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.label.LabelItemV2
import ru.melvilor.dmbonus.utils.asPx
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.zoo.R

class BreadcrumbsBlockDelegate(
    private val brandLinksBlockDelegate: BrandLinksDelegate,
    private val breadcrumbsBlockMapper: LabelStateFactory,
    private val deepLink: GoodsDeeplinks,
    private val productAnalytics: ProductReporter,
    private val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlagManager
) : ProductProviderDelegate() {

    private val productPage22Flag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.ProductPage22AB)

    /**
     * Null until assigned; null and empty both render the shimmer placeholders.
     */
    var breadcrumbs: List<BreadcrumbsModel>? = null

    /**
     * The provider is stored before brandLinksBlockDelegate is attached as a child delegate.
     */
    override fun setProductProvider(productProvider: ProductProvider) {
        this.productProvider = productProvider
        attachChildDelegate(brandLinksBlockDelegate)
    }

    fun buildBreadcrumbItems(goods: Goods, items: MutableList<RecyclerItem>) {
        // With the flag off nothing is added to items, not even the container.
        if (productPage22Flag.value.not()) return
        // Copied into a local so the whole build works from one snapshot of the var.
        val breadcrumbs = this.breadcrumbs
        buildBreadcrumbsBlock(goods, breadcrumbs, buildConfigProvider, items)
    }

    private fun buildBreadcrumbsBlock(
        goods: Goods,
        breadcrumbs: List<BreadcrumbsModel>?,
        buildConfigProvider: BuildConfigProvider,
        items: MutableList<RecyclerItem>
    ) {
        val isZooBuild = buildConfigProvider.isZooBuild
        val onClick: (LabelItemV2.State) -> Unit = ::handleBreadcrumbClick
        val onAnalytics: (String, String) -> Unit = ::onBreadcrumbClickAnalytics
        val onBrandClick: (String, String?) -> Unit = ::onClickBrand

        val itemsList: MutableList<RecyclerItem> = mutableListOf()
        // asReversed gives a reversed view, so breadcrumbs [A, B, C] are shown as C, B, A.
        val breadcrumbsList = (breadcrumbs ?: emptyList()).asReversed()
        val verticalPadding = 8.dp
        val horizontalPadding = 4.dp

        // This is checked before the zoo case, so zoo builds also get shimmers while breadcrumbs
        // are missing. The indexed ids breadcrumb_shimmer_0 to _2 keep the three placeholders
        // distinct.
        if (breadcrumbsList.isEmpty()) {
            // add 3 label shimmers
            listOf(120, 200, 70).forEachIndexed { index, width ->
                itemsList.add(
                    ShimmerItem.State(
                        "breadcrumb_shimmer_$index",
                        width.dp.asPx,
                        24.dp.asPx,
                        R.color.base_light3,
                        DpRect(0.dp, verticalPadding, horizontalPadding, horizontalPadding),
                        verticalPadding,
                        null
                    )
                )
            }
        } else if (isZooBuild.not()) {
            // Each label's id comes from its name and its click data is its webUrl, opened through
            // handleBreadcrumbClick; no analytics event is sent on this path.
            breadcrumbsList.forEach { breadcrumb ->
                itemsList.add(
                    breadcrumbsBlockMapper.createLabelState(
                        id = "product_breadcrumb_${breadcrumb.name}",
                        labelText = breadcrumb.name,
                        data = breadcrumb.webUrl,
                        onClick = onClick
                    )
                )
            }
        } else {
            // Zoo labels are added as brand, then last category, then a combined "category brand"
            // title, and each one is skipped when its title is blank. For example, category "Food"
            // with no brand gives the combined title "Food ", which is kept. With neither, the
            // title is " ", which is blank and skipped.
            val brand = goods.getGoodsBrand()
            // Taken from the unreversed list, so this is the breadcrumb that regular builds show
            // first.
            val zooCategory = breadcrumbs?.lastOrNull()
            val goodsName = goods.getGoodsName()

            // brand
            brand?.title.orEmpty()
                .takeUnless { it.isBlank() }
                ?.let { brandTitle ->
                    breadcrumbsBlockMapper.createLabelState(
                        id = "product_breadcrumb_${brand?.title}",
                        labelText = brandTitle,
                        data = null,
                        onClick = {
                            onBrandClick.invoke(brand?.id.orEmpty(), brandTitle)
                            onAnalytics.invoke("breadcrumb", brandTitle)
                        }
                    )
                }?.also { itemsList.add(it) }

            // last zoo category
            zooCategory?.name.orEmpty()
                .takeUnless { it.isBlank() }
                ?.let { categoryTitle ->
                    breadcrumbsBlockMapper.createLabelState(
                        id = "product_breadcrumb_${zooCategory?.name}",
                        labelText = categoryTitle,
                        data = zooCategory?.webUrl,
                        onClick = { state ->
                            onClick.invoke(state)
                            onAnalytics.invoke("breadcrumb", categoryTitle)
                        }
                    )
                }?.also { itemsList.add(it) }

            // constructed category
            "${zooCategory?.name.orEmpty()} ${brand?.title.orEmpty()}"
                .takeUnless { it.isBlank() }
                ?.let { constructedTitle ->
                    val brandUrl = brand?.url.orEmpty()
                    val brandId = brand?.id.orEmpty()
                    val breadcrumbUrl = zooCategory?.webUrl.orEmpty()
                    // The link is built only when the brand url, the brand id and the category url
                    // are all non-blank; otherwise data is an empty string, not null.
                    val url = if (brandUrl.isNotBlank() && brandId.isNotBlank() && breadcrumbUrl.isNotBlank()) {
                        // The category part is the last path segment of the category URL, or the
                        // whole URL when there is no segment. "brands-" plus the brand id is
                        // appended after it.
                        val sortForBrandUrl =
                            brandUrl.X(
                                "sortforbrand",
                                Uri.parse(breadcrumbUrl).lastPathSegment ?: breadcrumbUrl
                            ) + "brands-$brandId"
                        "https://petshop.example$sortForBrandUrl"
                    } else {
                        ""
                    }
                    breadcrumbsBlockMapper.createLabelState(
                        id = "product_breadcrumb_${brand?.title}_${zooCategory?.name}",
                        labelText = constructedTitle,
                        data = url,
                        onClick = { state ->
                            onClick.invoke(state)
                            onAnalytics.invoke("breadcrumb", constructedTitle)
                        }
                    )
                }?.also { itemsList.add(it) }
        }

        // The container is added whenever the flag is on, even if every zoo label was skipped and
        // itemsList is empty.
        items.add(
            RecyclerContainerItem.State(
                itemId = "breadcrumbs_item_view",
                nestedScrollingEnabled = false,
                items = itemsList,
                backColorValue = ColorValue.Res(R.color.base_light4),
                itemMargins = DpRect(verticalPadding, horizontalPadding, verticalPadding, 0.dp),
                decorationList = listOf(
                    AdaptiveSpacingItemDecoration(horizontalPadding.asPx)
                )
            )
        )
    }

    private fun handleBreadcrumbClick(state: LabelItemV2.State) {
        // Data that is not a String, including null, makes the click a no-op.
        val link = state.data as? String
        if (link != null) {
            // Without a provider, or when it returns null, the view source falls back to
            // PRODUCT_PAGE(0).
            val from = productProvider?.getGoodsViewFrom() ?: Analytics.GoodsViewFrom.PRODUCT_PAGE(0)
            deepLink.handleWithAnalytics(link, from)
        }
    }

    private fun onBreadcrumbClickAnalytics(block: String, label: String) {
        // The trackable takes the label first and the block second, the reverse of this method's
        // parameter order.
        productAnalytics.trackBreadcrumb(
            ProductBreadcrumbTrackable(label, block)
        )
    }

    private fun onClickBrand(brandId: String, brandTitle: String?) {
        // Passes null as the third argument and marks the link as ProductLinkType.BRAND.
        brandLinksBlockDelegate.openBrandLink(brandId, brandTitle, null, ProductLinkType.BRAND)
    }
}
