/*
 * Adds a gray notice that prices may differ to the product page's item list, unless the combined
 * product description flag is enabled.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class PricesDifferDelegate(
    val resManager: ResourceProvider,
    feature: FeatureFlagManager,
) : ProductProviderDelegate() {

    private val combinedDescriptionFlag by feature.lazyBooleanFlag(FeatureFlag.CombinedProductDescription)

    /**
     * Appends to the end of the given list, so the notice's position depends on what callers added
     * before.
     */
    fun addPricesDifferItem(goods: Goods, items: MutableList<RecyclerItem>) {
        if (combinedDescriptionFlag) return // invisible

        // The style comes from the ui module's resources and the text from the zoo module's, hence
        // the fully qualified R.
        items.add(TitleItem.State(
            id = "Prices_May_Differ",
            padding = DpRectPresets.presetRect066,
            style = R.style.SimpleText14Gray,
            maxLines = 3,
            text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.prices_may_differ)
        ))
    }
}
