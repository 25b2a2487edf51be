/*
 * Grid layout manager whose layout pass catches an IndexOutOfBoundsException thrown by the base
 * grid layout and drops it, so that pass ends quietly instead of crashing the list.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The grid counterpart of [DMSafeLinearLayoutManager]. */
open class DMSafeGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (_: IndexOutOfBoundsException) {
        }
    }
}
