/*
 * Exposes the resolveViewType extension as an object method that maps a RecyclerItem state class
 * to an Int.
 */
package ru.melvilor.dmbonus.ext

import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.reflect.KClass

/** PrefetchRecyclerItemDelegate's name for [resolveViewType]. */
object ViewTypeIdResolver {

    fun resolve(stateClass: KClass<out RecyclerItem>): Int = stateClass.resolveViewType()
}
