/*
 * Defines two file-private constants: a query length threshold and a debounce value.
 */
package ru.melvilor.dmbonus.presentation.productsearch

private const val MIN_QUERY_LENGTH_TO_START_SEARCH = 3
private const val SEARCH_QUERY_DEBOUNCE = 100L
