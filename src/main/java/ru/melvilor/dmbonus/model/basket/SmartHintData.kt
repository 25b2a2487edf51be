/*
 * Bundles a SmartHint with a Store and a StoreToVariants value, none of them nullable.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.model.store.Store

data class SmartHintData(val smartHint : SmartHint,
                         val store : Store,
                         val storeToVariants: StoreToVariants)
