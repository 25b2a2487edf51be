/*
 * Wraps one Store in a data class with generated equality.
 */
package ru.melvilor.dmbonus.ui.storesmap

import ru.melvilor.dmbonus.domain.legacy.model.store.Store

data class StoreContainer(val store: Store)
