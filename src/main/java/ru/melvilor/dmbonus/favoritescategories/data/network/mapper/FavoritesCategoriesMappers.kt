/*
 * Declares an empty class with no members or behavior.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.mapper

class FavoritesCategoriesMappers {
}
