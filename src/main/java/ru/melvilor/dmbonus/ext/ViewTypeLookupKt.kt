@file:JvmName("ViewTypeLookupKt")

package ru.melvilor.dmbonus.ext

import com.melvilor.recycli.adapters.RecyclerBaseAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.reflect.KClass

/*
    Позволяет по KClass получать viewType.
 */
fun KClass<out RecyclerItem>.resolveViewType() = RecyclerBaseAdapter.stateToBindersWrapped[
    "${java.canonicalName}#default"
]?.viewType.orZero()
