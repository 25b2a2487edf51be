/*
 * Pairs a ProductDelegate with a ScrollKeeper.Provider; generated equality compares both by their
 * own equals.
 */
package ru.melvilor.dmbonus.pageconstructor.common.model

import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

data class PageConstructorProductsData(
    val goodsDelegate: ProductDelegate,
    val scrollKeeper: ScrollKeeper.Provider
)
