/*
 * Adds a vendor row to the product page, preceded by a divider, when the ShowVendor flag is on and
 * the goods carry a vendor with a non-blank id. Tapping the row opens the catalog with a text
 * search built from the query it passes back.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.api.nav.NavCatalog
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureProvider
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.product.ui.vendor.VendorBlock
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class VendorDelegate(
    private val resManager: ResourceManager,
    private val navCatalog: NavCatalog,
    feature: FeatureProvider,
) : ProductProviderDelegate() {

    /**
     * Read through value on each addVendorBlock call.
     */
    private val showVendorFlag = feature.lazyBooleanFlag(FeatureFlag.ShowVendor)

    fun addVendorBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val vendor = goods.vendor
        val showVendor = showVendorFlag.value
        val id = vendor?.id
        // All four checks must pass. For example, a vendor whose id is blank or whitespace only
        // yields null, and so does any vendor while the flag is off. The vendor id doubles as the
        // item id.
        val item = if (showVendor && vendor != null && id != null && id.isNotBlank()) {
            VendorBlock.State(
                id = id,
                title = resManager.getString(R.string.vendor_block_key),
                name = vendor.title,
                onClick = ::onBlockClicked
            )
        } else {
            null
        }

        // When there is no item, nothing is appended, not even the divider.
        if (item != null) {

            productProvider?.addDivider("vendorDivider", items)

            items.add(item)
        }
    }

    /**
     * The query becomes the filter's text search, and the catalog is opened with the product page
     * as its view origin.
     */
    private fun onBlockClicked(query: String) {
        navCatalog.openCatalog(filter = GoodsFilter(textSearch = query), viewFrom = Analytics.GoodsViewFrom.PRODUCT_PAGE(0))
    }
}
