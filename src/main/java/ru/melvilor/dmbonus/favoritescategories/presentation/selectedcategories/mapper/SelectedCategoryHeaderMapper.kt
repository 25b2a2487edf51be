/*
 * Exposes a resource provider and a date formatter. The delegate reads both directly to build the
 * header title and the bonus text.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper

import ru.melvilor.dmbonus.favoritescategories.utils.PrepositionalDateFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SelectedCategoryHeaderMapper(
    val resManager: ResourceProvider,
    val formatter: PrepositionalDateFormatter
)
