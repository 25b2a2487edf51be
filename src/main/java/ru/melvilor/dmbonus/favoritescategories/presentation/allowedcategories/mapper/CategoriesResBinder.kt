/*
 * Holds a resource provider for binding category resources.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CategoriesResBinder(val resManager: ResourceProvider)
