/*
 * Diffs the two lists that RecyclerAdapter.submit sets just before each DiffUtil.calculateDiff, so
 * both lists must be set before the diff runs.
 */
package com.melvilor.recycli.adapters

import androidx.recyclerview.widget.DiffUtil

/** Compares [old] and [aNew]: the same item is the same class with the same id. */
class RecyclerDiffCallback : DiffUtil.Callback() {

    var old: List<RecyclerItem> = emptyList()
    var aNew: List<RecyclerItem> = emptyList()

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = aNew.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = aNew[newItemPosition]
        // Because the class is compared too, two items of different classes that share an id count
        // as a removal plus an insertion, not a change.
        return oldItem.javaClass == newItem.javaClass && oldItem.provideId() == newItem.provideId()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition].areContentsTheSame(aNew[newItemPosition])
}
