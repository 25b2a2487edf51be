/*
 * Holds the list of nearest stores, which may be null.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

data class NearestStoresWrapper(
    val stores: List<Store>?
)
