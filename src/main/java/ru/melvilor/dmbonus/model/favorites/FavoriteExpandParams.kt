/*
 * Enumerates the expand options, and only PRODUCTS is defined.
 */
package ru.melvilor.dmbonus.model.favorites

enum class FavoriteExpandParams {
    PRODUCTS
}
