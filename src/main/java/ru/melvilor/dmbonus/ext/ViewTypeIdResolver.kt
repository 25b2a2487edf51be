package ru.melvilor.dmbonus.ext

import com.melvilor.recycli.adapters.RecyclerBaseAdapter
import kotlin.reflect.KClass

/** Gives the list adapter's view type of an item state class, for sizing the recycled view pools. */
object ViewTypeIdResolver {

    /** The view type of the state's default view (else of its first registered view); -1 when none is registered. */
    fun resolve(stateClass: KClass<*>): Int {
        val name = stateClass.java.canonicalName ?: stateClass.java.name.replace('$', '.')
        val binders = RecyclerBaseAdapter.stateToBindersWrapped
        val wrapper = binders["$name#default"] ?: binders.entries.firstOrNull { it.key.startsWith("$name#") }?.value
        return wrapper?.viewType ?: -1
    }
}
