/*
 * Maps lists of values to ArrayLists of UiKitDemoRadioItem, keeping each value and deriving its
 * title; ItemMapper only forwards to these extensions.
 */
package ru.melvilor.dmbonus.uidemo.utils

import ru.melvilor.dmbonus.uidemo.delegate.base.UiKitDemoRadioItem

/**
 * A String titles itself, a Number uses toString, any other object its class simple name, and null
 * becomes "null": listOf("a", 5, null) gives "a", "5", "null".
 */
fun List<Any?>.toLabeledItems(): ArrayList<UiKitDemoRadioItem> {
    return this.map { item ->
        UiKitDemoRadioItem(
            title = when (item) {
                is String -> item
                is Number -> item.toString()
                else -> item?.javaClass?.simpleName ?: "null"
            },
            value = item
        )
    } as ArrayList<UiKitDemoRadioItem>
}

/**
 * Titles come straight from each pair's first element.
 */
fun List<Pair<String, Any?>>.fromPairs(): ArrayList<UiKitDemoRadioItem> {
    return this.map { pair ->
        UiKitDemoRadioItem(
            title = pair.first,
            value = pair.second
        )
    } as ArrayList<UiKitDemoRadioItem>
}

/** The list mappings above as called by name: ItemMapper.fromPairs(items), ItemMapper.toLabeledItems(items). */
object ItemMapper {

    fun fromPairs(items: List<Pair<String, Any?>>): ArrayList<UiKitDemoRadioItem> = items.fromPairs()

    fun toLabeledItems(items: List<Any?>): ArrayList<UiKitDemoRadioItem> = items.toLabeledItems()
}
