/*
 * Gives callers a RecyclerView, or null when there is none.
 */
package ru.melvilor.dmbonus.ui

import androidx.recyclerview.widget.RecyclerView

interface RecyclerViewProvider {
    fun provideRecyclerView(): RecyclerView?
}
