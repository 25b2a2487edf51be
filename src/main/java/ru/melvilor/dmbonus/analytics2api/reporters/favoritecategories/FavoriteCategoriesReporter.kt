/*
 * Declares calls that report, toggle, remove and clear favorite categories; what each call does is
 * left to the implementing reporter.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.favoritecategories

interface FavoriteCategoriesReporter {

    fun reportCategories(categories: ArrayList<String>)

    fun clearCategories()

    fun reportCategoryToggle(key: String, value: Boolean)

    fun removeCategory(category: String)
}
