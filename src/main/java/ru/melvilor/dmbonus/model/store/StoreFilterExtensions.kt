/*
 * Predicates over a collection of store filters, mostly about the Shops and Poss variants; each
 * scans the elements, so an empty collection gives false from every one of them.
 */
package ru.melvilor.dmbonus.model.store

fun Collection<StoreFilter>.hasShopFilter(): Boolean = any { it is StoreFilter.Shops }

/**
 * True only when the single element is a Shops filter.
 */
fun Collection<StoreFilter>.hasOnlyShopFilter(): Boolean = size == 1 && hasShopFilter()

fun Collection<StoreFilter>.hasOtherFilters(): Boolean = any { it !is StoreFilter.Shops && it !is StoreFilter.Poss }

fun Collection<StoreFilter>.hasShopsOrPosFilter(): Boolean = any { it is StoreFilter.Shops || it is StoreFilter.Poss }

// False when there is no Poss filter at all
fun Collection<StoreFilter>.isPossNotEmpty() = (firstOrNull { it is StoreFilter.Poss } as? StoreFilter.Poss)?.let { it.count != 0 } == true
