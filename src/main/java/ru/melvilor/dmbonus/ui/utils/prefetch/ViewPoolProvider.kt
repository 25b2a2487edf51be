/*
 * Process-wide registry that lets RecyclerViews share view pools by string key. Clearing a key
 * both unregisters its pool and empties it.
 */
package ru.melvilor.dmbonus.ui.utils.prefetch

import androidx.recyclerview.widget.RecyclerView

object ViewPoolProvider {

    private val pools = mutableMapOf<String, RecyclerView.RecycledViewPool>()

    /**
     * Registering an existing key replaces the old pool without clearing it.
     */
    fun register(key: String, pool: RecyclerView.RecycledViewPool) = pools.set(key, pool)

    fun get(key: String): RecyclerView.RecycledViewPool? = pools[key]

    fun clear(key: String) {
        pools.remove(key)?.clear()
    }

}
