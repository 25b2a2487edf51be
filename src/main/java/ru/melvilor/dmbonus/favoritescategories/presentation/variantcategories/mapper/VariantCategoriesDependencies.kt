/*
 * Bundles the resource provider and the prepositional date formatter so both can be handed over as
 * one object.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper

import ru.melvilor.dmbonus.favoritescategories.utils.PrepositionalDateFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class VariantCategoriesDependencies(
    val resManager: ResourceProvider,
    val formatter: PrepositionalDateFormatter
)
