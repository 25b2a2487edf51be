/*
 * Holds a set of ProductUniqueId values, so each id appears at most once.
 */
package ru.melvilor.dmbonus.model.cart

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

data class DefaultVariantsModel(val idsSet: Set<ProductUniqueId>)
