/*
 * Holds a build config provider for the categories mapper code.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class CategoriesConfigHolder(val config: BuildConfigProvider)
