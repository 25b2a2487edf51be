/*
 * Pairs a section title with the recycler items listed under it.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import com.melvilor.recycli.adapters.RecyclerItem

class ColorSection(
    val title: String,
    val items: List<RecyclerItem>
)
