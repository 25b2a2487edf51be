package ru.melvilor.dmbonus.uidemo.utils

import ru.melvilor.dmbonus.uidemo.delegate.base.RadioItem2

/**
 * Labels strings as they are, numbers by toString (42 gives "42"), other objects by class simple
 * name and null as "null"; value keeps the original item.
 */
fun List<Any?>.toLabeledItems(): ArrayList<RadioItem2> {
    return this.map { item ->
        RadioItem2(
            label = when (item) {
                is String -> item
                is Number -> item.toString()
                else -> item?.javaClass?.simpleName ?: "null"
            },
            value = item
        )
    } as ArrayList<RadioItem2>
}

fun List<Pair<String, Any?>>.fromPairs(): ArrayList<RadioItem2> {
    return this.map { pair ->
        RadioItem2(
            label = pair.first,
            value = pair.second
        )
    } as ArrayList<RadioItem2>
}

/** The list mappings above as called by name: ItemMapper.fromPairs(items), ItemMapper.toLabeledItems(items). */
object ItemMapper {

    fun fromPairs(items: List<Pair<String, Any?>>): ArrayList<RadioItem2> = items.fromPairs()

    fun toLabeledItems(items: List<Any?>): ArrayList<RadioItem2> = items.toLabeledItems()
}
