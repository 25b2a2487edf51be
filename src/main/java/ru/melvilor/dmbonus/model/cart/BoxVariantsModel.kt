/*
 * Wraps a list of Box values; box yields the first one, or null when the list is empty.
 */
package ru.melvilor.dmbonus.model.cart

import ru.melvilor.dmbonus.domain.legacy.model.goods.Box

data class BoxVariantsModel(val allBoxVariants: List<Box>) {

    @Suppress("unused")
    val box
        get() = allBoxVariants.getOrNull(0)

    val boxList
        get() = allBoxVariants

}
