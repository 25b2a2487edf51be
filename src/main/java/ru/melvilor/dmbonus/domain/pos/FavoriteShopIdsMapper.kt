/*
 * Turns a list of shop ids into a map with each id as a key and null as its value; duplicate ids
 * collapse into one entry.
 */
package ru.melvilor.dmbonus.domain.pos

import io.reactivex.rxjava3.functions.Function

object FavoriteShopIdsMapper: Function<List<String>, Map<String, String?>> {
    override fun apply(it: List<String>): Map<String, String?> {
        val map = HashMap<String, String?>()
        it.forEach { value ->
            map[value] = null
        }
        return map
    }

}
