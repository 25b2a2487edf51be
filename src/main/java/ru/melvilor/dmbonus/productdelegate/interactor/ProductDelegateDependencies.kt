/*
 * Groups the product navigator, a resource provider and the min order quantity interactor into one
 * constructor argument.
 */
package ru.melvilor.dmbonus.productdelegate.interactor

import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ProductDelegateDependencies(
    val navProduct: ProductNavigator,
    val resManager: ResourceProvider,
    val minOrderQuantityInteractor: MinOrderQuantityInteractor,
)
