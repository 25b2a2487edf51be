/*
 * Only holds the given ResourceProvider as a public property, with no methods.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class AboutCategoriesResourceMapper(
    val resManager: ResourceProvider
)
