/*
 * Builds the product page's name-and-brand recycler item in one of two forms, picked by feature
 * flags. The breadcrumb form needs breadcrumbs from SeoCategoryRepository, which load
 * asynchronously. Until brandName is set it shows shimmers and launches one load from the last
 * known breadcrumb's URL path. A successful load stores the breadcrumbs and brandName and calls
 * productProvider.updateData. attachProvider must run first so that productProvider is set for
 * that call and for brand-link binding.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import android.net.Uri
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.product.data.SeoCategoryRepository
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.BrandLabelClickHandler
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.LabelItemKeyHandler
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.LabelItemValueHandler
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ShimmerItemsFactory
import ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItem
import ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItem
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ProductBrandHost(
    val brandLinksBlockDelegate: BrandLinksDelegate,
    val feature: FeatureFlagManager,
    val imageSourceMapper: SourceSelector,
    val seoCategoryNameRepository: SeoCategoryRepository,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val nameAndBrandWithBreadcrumbsMapper: ShimmerItemsFactory,
    val deepLink: GoodsDeeplinks,
    val productAnalytics: ProductReporter
) : ProductDelegateBase() {

    /**
     * Flags are read lazily. The breadcrumb layout is used only when ProductBreadcrumbs is on and
     * ProductPage22AB is off.
     */
    private val breadcrumbsEnabled by feature.lazyBooleanFlag(FeatureFlag.ProductBreadcrumbs)
    private val productPage22Enabled by feature.lazyBooleanFlag(FeatureFlag.ProductPage22AB)
    /**
     * Set only by a successful loadBreadcrumbs in the code shown. While it is null, the breadcrumb
     * row shows shimmers instead of labels.
     */
    var brandName: String? = null
    /**
     * Never reset here, so at most one breadcrumb load is launched per instance, even if it fails.
     */
    var breadcrumbsJob: Job? = null
    var breadcrumbs: List<BreadcrumbsModel>? = null

    /**
     * Stores the provider, then binds brandLinksBlockDelegate through the base class.
     */
    override fun attachProvider(productProvider: ProductProvider) {
        this.productProvider = productProvider
        bindDelegate(brandLinksBlockDelegate)
    }

    fun addBrandItem(
        goods: Goods,
        items: MutableList<RecyclerItem>
    ) {
        // goodsId holds the goods name and description holds the brand id; they are passed on as
        // name and brandId.
        val goodsId = goods.getGoodsName()
        val description = goods.getGoodsBrand()?.id ?: ""
        val url = goods.getGoodsBrand()?.pictures?.firstOrNull()?.image
        // Uses the first brand picture, run through SourceSelector and taken as webp. If any step
        // gives null, imageState is null and no brand image is shown.
        val imageSource = imageSourceMapper.selectSource(url)?.webp
        val imageBrand = imageSource?.let {
            ImageValue.Url(imageSource)
        }
        val imageState = imageBrand?.let {
            ImageState(
                value = imageBrand,
                radius = ImageRound.Radius(radius)
            )
        }

        items.add(
            if (breadcrumbsEnabled && !productPage22Enabled) {
                // This shadows the picture url. It is the path of the last breadcrumb's webUrl,
                // for example ".../catalog/shampoo" becomes "/catalog/shampoo", and it is null
                // while breadcrumbs is null.
                val url = breadcrumbs?.lastOrNull()?.webUrl?.let { web ->
                    val uri = Uri.parse(web)

                    uri.path
                }

                val breadcrumbsList = brandName?.let { name ->
                    val breadcrumbsItems = mutableListOf<LabelItem.State>()
                    // First label: the brand title. It opens the brand through onClickBrand and
                    // has no url.
                    breadcrumbsItems.add(
                        LabelItem.State(
                            id = "product_breadcrumb_${goods.getGoodsBrand()?.title}",
                            text = goods.getGoodsBrand()?.title ?: "",
                            style = LabelItem.Style.PRIMARY_ADDITIONAL,
                            minimumSize = LabelItem.Size.Size24,
                            margins = DpRectPresets.presetRect103,
                            textStyle = TextStyleToken.Regular.f70,
                            trailingImageValue = R.drawable.ic_24_arrow_short_right,
                            maxLines = 1,
                            state = BrandLabelClickHandler(
                                ::onClickBrand,
                                goods.getGoodsBrand(),
                                goods.getGoodsName(),
                                ::onBreadcrumbClickAnalytics,
                                goods.getGoodsBrand()?.title ?: ""
                            )
                        )
                    )

                    // Second label: the stored brandName. Its url is the last breadcrumb's webUrl,
                    // which onBreadcrumbClick opens.
                    breadcrumbsItems.add(
                        LabelItem.State(
                            id = "product_breadcrumb_${breadcrumbs?.lastOrNull()?.name}",
                            text = name,
                            style = LabelItem.Style.PRIMARY_ADDITIONAL,
                            minimumSize = LabelItem.Size.Size24,
                            margins = DpRectPresets.presetRect103,
                            textStyle = TextStyleToken.Regular.f70,
                            trailingImageValue = R.drawable.ic_24_arrow_short_right,
                            url = breadcrumbs?.lastOrNull()?.webUrl,
                            maxLines = 1,
                            state = LabelItemKeyHandler(
                                ::onBreadcrumbClick,
                                ::onBreadcrumbClickAnalytics,
                                name
                            )
                        )
                    )

                    // Third label: the last breadcrumb name plus the brand title. Because the text
                    // always contains a space, the filter below never removes it.
                    breadcrumbsItems.add(
                        LabelItem.State(
                            id = "product_breadcrumb_${goods.getGoodsBrand()?.title}_${breadcrumbs?.lastOrNull()?.name}",
                            text = "${breadcrumbs?.lastOrNull()?.name} ${goods.getGoodsBrand()?.title}",
                            style = LabelItem.Style.PRIMARY_ADDITIONAL,
                            minimumSize = LabelItem.Size.Size24,
                            margins = DpRectPresets.presetRect103,
                            textStyle = TextStyleToken.Regular.f70,
                            trailingImageValue = R.drawable.ic_24_arrow_short_right,
                            maxLines = 1,
                            url = (goods.getGoodsBrand()?.url ?: "").let { link ->
                                if (link.isNotEmpty() && (goods.getGoodsBrand()?.id?.isNotEmpty() == true) && breadcrumbs?.lastOrNull()?.webUrl?.isNotEmpty() == true) {
                                    // Built only when the brand url, the brand id and the last
                                    // webUrl are all non-empty. Example: brand url
                                    // "/c/sortforbrand/", webUrl ending "/shampoo" and id "42"
                                    // give the shop host + "/c/shampoo/brands-42". Otherwise the
                                    // url is empty.
                                    val seoName =
                                        Uri.parse(breadcrumbs?.lastOrNull()?.webUrl)?.lastPathSegment
                                            ?: breadcrumbs?.lastOrNull()?.webUrl ?: ""
                                    "https://shop.example" + link.replace("sortforbrand", seoName) +
                                            "brands-${goods.getGoodsBrand()?.id}"
                                } else {
                                    ""
                                }
                            },
                            state = LabelItemValueHandler(
                                ::onBreadcrumbClick,
                                ::onBreadcrumbClickAnalytics,
                                "${breadcrumbs?.lastOrNull()?.name} ${goods.getGoodsBrand()?.title}"
                            )
                        )
                    )

                    // Drops labels with empty text, for example the first label when the brand has
                    // no title.
                    breadcrumbsItems.filter { !it.text.isNullOrEmpty() }
                } ?: run {
                    // With no breadcrumb path there is nothing to load, so only placeholders are
                    // shown.
                    if(url == null) {
                        nameAndBrandWithBreadcrumbsMapper.createBreadcrumbShimmers()
                    } else {
                        // Launches only once. The load receives the current last breadcrumb name,
                        // which becomes brandName on success.
                        if(breadcrumbsJob == null) {
                            breadcrumbsJob = delegateScope.launch {
                                loadBreadcrumbs(url, breadcrumbs?.lastOrNull()?.name)
                            }
                        }
                        nameAndBrandWithBreadcrumbsMapper.createBreadcrumbShimmers()
                    }
                }

                // breadcrumbs holds either the filtered labels or the shimmer items, depending on
                // whether brandName was set.
                NameAndBrandWithBreadcrumbsItem.State(
                    id = "title_and_brand_with_breadcrumbs_item",
                    brandId = description,
                    name = goodsId,
                    imageState = imageState,
                    onClickListener = ::onClickBrand,
                    breadcrumbs = breadcrumbsList
                )
            } else {
                // Used when breadcrumbs are disabled or ProductPage22AB is on. It shows the brand
                // title directly, with no loading.
                NameAndBrandItem.State(
                    id = "title_and_brand_item",
                    brandId = description,
                    name = goodsId,
                    brandName = goods.getGoodsBrand()?.title,
                    imageState = imageState,
                    onClickListener = ::onClickBrand
                )
            }
        )
    }

    /**
     * Used as the click listener of both item forms and of the brand label.
     */
    private fun onClickBrand(brandId: String, brandTitle: String) {
        deepLink.openBrand(brandId, brandTitle)
    }

    /**
     * Labels without a url, such as the brand label, do nothing here.
     */
    private fun onBreadcrumbClick(state: LabelItem.State) {
        state.url?.let { deepLink.openUrl(it) }
    }

    /**
     * Receives the label text and its position from the label handlers and reports them through
     * ProductReporter.
     */
    private fun onBreadcrumbClickAnalytics(text: String, position: Int) {
        productAnalytics.breadcrumbClick(text, position)
    }

    /**
     * On success it replaces breadcrumbs before setting brandName, then asks the provider to
     * refresh so addBrandItem can build real labels. On failure the error goes to the
     * ErrorReporter with this host as the source, and no retry is made.
     */
    private suspend fun loadBreadcrumbs(url: String, brandName: String?) {
        seoCategoryNameRepository
            .getBreadcrumbs(url)
            .onSuccess {
                breadcrumbs = it
                this.brandName = brandName
                productProvider?.updateData()
            }
            .onFailure {
                generalExceptionHandlerDelegate.sendException(this, it)
            }
    }

    companion object {
        /**
         * Corner radius applied to the brand image in both item forms.
         */
        val radius = 8.dp
    }

}
