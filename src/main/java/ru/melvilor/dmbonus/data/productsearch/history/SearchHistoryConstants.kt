/*
 * Holds a single shared integer constant for the search-history package.
 */
package ru.melvilor.dmbonus.data.productsearch.history

object SearchHistoryConstants {
    const val DEFAULT_VALUE = 0
}
