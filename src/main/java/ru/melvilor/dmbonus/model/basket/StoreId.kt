/*
 * Pairs a store id with an optional assembly slot; both may be null.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.domain.legacy.model.store.AssemblySlot

data class StoreId(
    val id: String?,
    val assembly_slot: AssemblySlot? = null
)
